package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local pools of loaded ads kept by display kind: dialog-style ads by style, feed ads by kind, position and type,
 * feed-style ads by position. A request takes a pooled ad out before it loads a new one.
 */
public final class LocalAdCache {
    private static final LocalAdCache DIALOG_STYLE = new LocalAdCache();
    private static final LocalAdCache FEED_ADM = new LocalAdCache();
    private static final LocalAdCache FEED_STYLE = new LocalAdCache();

    private final Map<String, AdLoader> ads = new ConcurrentHashMap<>();

    private LocalAdCache() {
    }

    public static LocalAdCache dialogStyle() {
        return DIALOG_STYLE;
    }

    public static LocalAdCache feedAdm() {
        return FEED_ADM;
    }

    public static LocalAdCache feedStyle() {
        return FEED_STYLE;
    }

    /** The pooled ad of the style; it stays in the pool when {@code keep}. */
    public AdLoader pollDialogStyleAd(String style, boolean keep) {
        return poll(style, keep);
    }

    public AdLoader pollFeedAdmAd(String kind, String positionId, String type, boolean keep) {
        return poll(kind + positionId + type, keep);
    }

    /** Whether the pool holds a feed ad of the kind for the position. */
    public boolean isFeedAdmSupported(String positionId, String kind) {
        for (String key : ads.keySet()) {
            if (key.startsWith(kind + positionId)) {
                return true;
            }
        }
        return false;
    }

    public AdLoader pollFeedStyleAd(String positionId) {
        return poll(positionId, false);
    }

    private AdLoader poll(String key, boolean keep) {
        if (key == null) {
            return null;
        }
        AdLoader loader = keep ? ads.get(key) : ads.remove(key);
        return loader != null && loader.isValid() && !loader.isExpired() ? loader : null;
    }
}
