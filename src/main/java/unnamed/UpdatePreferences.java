/*
 * Keeps ignored update version numbers in a private SharedPreferences file, stored as the text
 * form of a List under one key. getIgnoredVersions parses that text back into a mutable list, and
 * addIgnoredVersion reads, appends and writes it back. Example: versions 3 then 5 are saved as
 * "[3, 5]", which reads back as ["3", "5"].
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdatePreferences {

    private static final String PREFERENCE_NAME = "update_preference";

    private static SharedPreferences getPreferences() {
        @SuppressWarnings("UnnecessaryLocalVariable") final Context context = ActivityStack.getInstance().getAppContext();
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static List<String> getIgnoredVersions() {
        String str = getPreferences().getString("ignoreVersions", "");
        // With nothing stored, the result is a new empty list that callers may modify.
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        else {
            // List.toString() separates entries with ", ", so spaces are stripped as well
            str = str.replace("[", "").replace("]", "").replace(" ", "");
            String[] s = str.split(",");
            return new ArrayList<>(Arrays.asList(s));
        }
    }

    public static void addIgnoredVersion(int version) {
        final List<String> list = getIgnoredVersions();
        // A version already present is not written again, so each number is stored at most once.
        if (!list.contains(String.valueOf(version))) {
            list.add(String.valueOf(version));
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            getPreferences().edit().putString("ignoreVersions", list.toString()).apply();
        }
    }

}
