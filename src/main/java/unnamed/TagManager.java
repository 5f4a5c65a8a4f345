package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** The user's tags that the reports carry: the channel's tag now, and the ones the app stored before. */
public final class TagManager {

    public interface Callback {
        void onResult(boolean changed);
    }

    private static final TagManager INSTANCE = new TagManager();
    private final Set<String> tags = new HashSet<>();

    public static TagManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentTag() {
        return AppBootstrap.getChannel();
    }

    /** Reads the stored tags into memory, then calls back whether any was new. */
    public void fetchTags(Context context, Callback callback) {
        Set<String> stored = context.getSharedPreferences("tags", Context.MODE_PRIVATE).getStringSet("tags", new HashSet<>());
        boolean changed;
        synchronized (tags) {
            changed = tags.addAll(stored);
        }
        callback.onResult(changed);
    }

    public Set<String> getTags() {
        synchronized (tags) {
            return new HashSet<>(tags);
        }
    }
}
