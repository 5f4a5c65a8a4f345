package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    private static final int STATE_FLAG = 16;

    private int stateFlags = 0;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.iIll(new byte[]{},
            new byte[]{});

    private final AdPositionLoader adManager;
    private final String positionId;
    public String activeKey;


    private MultiAdListener adCache;
    private AdState adPool;
    private long lastLoadTime;

    private AdLoader currentLoader = null;
    private AdWaterfall adResult2;
    private AdCacheRegistry adRequest2;
    private long startTime2;
    private int priority;
    private boolean active;
    private String adPosId;
    private final AtomicBoolean destroyed2;
    private boolean cancelled;
    private boolean destroyed = false;
    private AdListener3 adListener;
    private String logTag;

    // 清除 flag 位状态
    private void clearFlags(int flag) {
        stateFlags = stateFlags & (~flag);
    }

    public static String setAdPosId(AdLoadController controller, String adPosId) {
        controller.adPosId = adPosId;
        return adPosId;
    }

    public static boolean setActive(AdLoadController controller, boolean active) {
        controller.active = active;
        return active;
    }

    private void showCurrentAd(PositionConfigBean positionConfigBean) {
        if (currentLoader != null && adResult2 != null) {
            currentLoader.setWaterfall(adResult2);
            if (currentLoader.getDialogStyle() != null) {
                final int styleType = currentLoader.getDialogStyle().getStyleType();
                currentLoader.applyStyle(styleType);
            } else {
                LogUtils2.logInfoLocal(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                        StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logInfoLocal(StringDecoder.iIll(new byte[]{}, new byte[]{}),
                    StringDecoder.iIll(new byte[]{}, new byte[]{}) + currentLoader
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adResult2);
        }
    }

    public static String getLogTag(AdLoadController controller) {
        return controller.logTag;
    }

    private void releaseLoader(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        adLoader.cancel();
        adLoader.destroy();
    }

    /**
     * 从本地缓存中取出广告，返回优胜的 AdLoader 对象。
     * @param positionConfigBean 广告位配置
     * @param isCacheAd 是否缓存广告
     */
    
    private AdLoader requestAd(PositionConfigBean positionConfigBean, boolean isCacheAd) {
        String localAdKey = getPositionId();
        String dialogStyle = getDisplayStyleString();
        String adSource = getDisplayKindString();
        boolean hasShow = getCallback() != null && getCallback().hasShown();

        AdLoader localDialogStyleAd = null;
        if (!hasShow && DialogStyleAdManager.getInstance().canRequestLocal(positionId, positionConfigBean)) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            localDialogStyleAd = LocalAdCache.dialogStyle().pollDialogStyleAd(dialogStyle, false);

            if (localDialogStyleAd != null) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localDialogStyleAd.getSourceName());
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localDialogStyleAd.getEcpm());
            } else {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
                DialogStyleAdManager.getInstance().onLocalRequestFailed(dialogStyle);
            }
        } else if (hasShow) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        AdLoader localFeedAdmAd = LocalAdCache.feedAdm().pollFeedAdmAd(
                adSource,
                getDefaultPositionId(),
                getSourceKey(),
                false);
        boolean longLocalAdmSupported = LocalAdCache.feedAdm().isFeedAdmSupported(localAdKey, adSource);

        if (localFeedAdmAd != null) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdmAd.getSourceName());
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdmAd.getEcpm());
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        AdLoader localFeedAdLoader = null;
        if (positionConfigBean.isEnableCache()) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            localFeedAdLoader = LocalAdCache.feedStyle().pollFeedStyleAd(localAdKey);

            if (localFeedAdLoader != null) {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdLoader.getSourceName());
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + localFeedAdLoader.getEcpm());
            } else {
                LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        AdLoader loadWinner = pickHigherEcpm(localFeedAdLoader, pickHigherEcpm(localDialogStyleAd, localFeedAdmAd));

        if (localDialogStyleAd == null && localFeedAdLoader == null && !longLocalAdmSupported) {
            LogUtils2.logDebug(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            loadWinner = null;
        }

        if (loadWinner != null) {
            if (localDialogStyleAd != null && loadWinner != localDialogStyleAd) {
                localDialogStyleAd.getStatistics().setEcpm(localDialogStyleAd.getEcpm());
                double winnerEcpm = loadWinner.getEcpm();
                localDialogStyleAd.getStatistics().setWinnerEcpm(winnerEcpm);
            }

            LogUtils2.logInfoLocal(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + loadWinner.getSourceName());

            if (!isCacheAd) {
                loadWinner.consume();
            }

            if (loadWinner.isDialogStyle()) {
                activeKey = dialogStyle;
            }
            if (loadWinner.isFeedAdm()) {
                activeKey = adSource;
            }

            activeKey = localAdKey;

            return loadWinner;
        }

        return null;
    }

    public static int setPriority(AdLoadController controller, int priority) {
        controller.priority = priority;
        return priority;
    }

    private void showAd(Activity activity, int styleType) {
        if (!isDestroyed()) {
            AdWaterfall waterfall = this.adResult2;
            if (waterfall != null) {
                adManager.onShow(this, positionId, waterfall.getShowingLoader());
                AdShowRecorder.recordShow(positionId, this.adResult2.getShowingLoader());
                this.adResult2.show(activity, styleType);
            }
        }
    }

    public static void dispatchError(AdLoadController controller, AdError2 error) {
        controller.loadAdInBackground(error);
    }

    private void scheduleRetry(AdLoader adLoader) {
        adManager.requestAd(this);

        if (destroyed2.get()) {
            loadAdInBackground(new AdError2(500, StringDecoder.iIll(new byte[]{}, new byte[]{})));
        }
    }

    public static MultiAdListener getAdCache(AdLoadController controller) {
        return controller.adCache;
    }

    public static void invokeStartLoad(AdLoadController controller, PositionConfigBean positionConfigBean, AdLoader adLoader) {
        controller.startLoad(positionConfigBean, adLoader);
    }

}
