package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Decides whether a position may take a pooled dialog-style ad instead of loading one. */
public final class DialogStyleAdManager {
    private static final DialogStyleAdManager INSTANCE = new DialogStyleAdManager();

    public static DialogStyleAdManager getInstance() {
        return INSTANCE;
    }

    /** A position whose configuration lets it use cached ads may take one. */
    public boolean canRequestLocal(String positionId, PositionConfigBean config) {
        return config != null && config.isEnableCache();
    }

    public void onLocalRequestFailed(String style) {
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), style);
    }
}
