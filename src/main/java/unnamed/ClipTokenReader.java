/*
 * Looks up a per-key string value from three sources: the first clipboard item, a token kept in a
 * storage entry with the device id as fallback, and the first row of a content provider query. The
 * clipboard and provider readers split their text into exactly two parts and return the second
 * only when the first equals the key, or an empty string otherwise. getToken resolves its value
 * once and caches it in a static field behind double-checked locking. Every method measures its
 * own elapsed milliseconds and prints them when they exceed a fixed threshold.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipTokenReader {

    /**
     * Volatile so the unlocked null check sees a value fully published inside the lock; shared
     * across all keys, so the first resolved token is returned for every later key.
     */
    private static volatile String cachedToken;
    /**
     * Decoded once at class load; the same separator builds the lookup pattern, splits the matched
     * line and joins the line appended on fallback.
     */
    private static final String tokenSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed to FileUtils2 for both the read and the append, so the fallback writes to the entry
     * the lookup reads.
     */
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String readClipboardValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        String result = null;
        // The cast throws ClassCastException if the decoded service name yields anything but a
        // ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Only the first item is read, and getText is null for items without text, which
                // leaves result null.
                CharSequence text = clip.getItemAt(0).getText();
                if (text != null) {
                    String clipString = text.toString();
                    // split treats its argument as a regex and drops trailing empty strings, so
                    // text ending in the separator gives one part and is rejected.
                    String[] parts = clipString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parts != null && parts.length == 2) {
                        String keyInClip = parts[0];
                        // Example: parts ["abc", "123"] with key "abc" gives "123"; key "xyz" or
                        // three parts give "".
                        if (!TextUtils.isEmpty(keyInClip) && keyInClip.equals(key)) {
                            result = parts[1];
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758470704L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result != null ? result : "";
    }

    public static String getToken(Context context, String key) {
        long startTime = System.currentTimeMillis();
        try {
            // Once cachedToken is non-null, even an empty string, later calls skip storage; a null
            // device id leaves it null so the next call retries.
            if (cachedToken == null) {
                synchronized (ClipTokenReader.class) {
                    if (cachedToken == null) {
                        String separator = tokenSeparator;
                        String prefix = key + separator;
                        String storageKeyLocal = storageKey;
                        // Look for a stored "key<separator>value" entry first
                        String content = FileUtils2.readExternalFile(context, storageKeyLocal);
                        // The key is inserted without quoting, so any regex syntax in it changes
                        // what the pattern matches.
                        String patternStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + StringDecoder.decode(new byte[]{}, new byte[]{});

                        Pattern pattern = Pattern.compile(patternStr);
                        Matcher matcher = pattern.matcher(content);
                        // Only the first match is used if the key was stored more than once.
                        if (matcher.find()) {
                            String line = matcher.group();
                            if (!TextUtils.isEmpty(line)) {
                                line = line.replace("\n", "");
                                String[] parts = line.split(separator);
                                // Only parts[1] is kept, so text after a second separator is
                                // dropped.
                                if (parts.length >= 2) {
                                    cachedToken = parts[1];
                                }
                            }
                        }
                        // Nothing stored: use the device id and persist it for later lookups
                        if (TextUtils.isEmpty(cachedToken)) {
                            cachedToken = DeviceInfo3.getAndroidId(context);
                            if (!TextUtils.isEmpty(cachedToken)) {
                                // Appended with a trailing newline so the next lookup finds this
                                // line instead of asking for the device id again.
                                FileUtils2.appendTextToStorage(context, storageKeyLocal, key + separator + cachedToken, "\n");
                            }
                        }
                    }
                }
            }
            // Can be null when nothing was stored and the device id lookup returned null.
            return cachedToken;
        } finally {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1710758470704L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Queries the first row of a decoded content URI and applies the same two-part key rule to one
     * column; any exception is printed and "" returned.
     */
    public static String readProviderValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        uri = Uri.withAppendedPath(uri, "");
        String result = "";
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String columnName = StringDecoder.decode(new byte[]{}, new byte[]{});
                // A missing column throws IllegalArgumentException and a null value throws
                // NullPointerException on split; both land in the catch and leave result "".
                String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
                String[] parts = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (parts != null && parts.length == 2) {
                    String keyInProvider = parts[0];
                    if (!TextUtils.isEmpty(keyInProvider) && keyInProvider.equals(key)) {
                        result = parts[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on both success and exception.
            if (cursor != null) {
                cursor.close();
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1710758470704L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
