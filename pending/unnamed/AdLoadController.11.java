package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private static final int FLAG_512 = 512;
    private static final int FLAG_64 = 64;
    private static final int FLAG_32 = 32;
    private static final int FLAG_128 = 128;
    private static final int FLAG_1 = 1;
    private static final int FLAG_4 = 4;
    private static final int FLAG_1024 = 1024;
    private static final int FLAG_16 = 16;
    private static final int FLAG_2 = 2;
    private static final int FLAG_8 = 8;
    private static final int FLAG_2048 = 2048;
    private static final int FLAG_256 = 256;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long DEFAULT_TIMEOUT_MILLIS = 5000L;

    private final String positionId;
    private final String adPosition;
    private List<AdEventListener2> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loading = new AtomicBoolean();
    private AdLoader cachedLoader;

    private String adPosId;

    private int priority;

    public String activeKey;
    private String adPosId2;
    private long lastLoadTime2;
    private boolean filled;
    private AdWaterfall adResult2;
    private AdCacheRegistry adRequest2;
    private long startTime2;
    private long lastLoadTime;

    private Context context;

    public static class LoadCallback implements AdListener3 {

        private final String adPosId;
        private final AdLoadController controller;

        LoadCallback(AdLoadController controller, String adPosId) {
            this.controller = controller;
            this.adPosId = adPosId;
        }

        @Override
        public void onSuccess(PositionConfigBean bean) {
            long startTime = System.currentTimeMillis();
            long elapsed;
            if (controller == null || controller.isLoading()) {
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470205L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (getListener(controller) != null) {
                getListener(controller).onSuccess(bean);
            }

            setSceneId(controller, bean.getVAdPosId());
            setSlotIndex(controller, bean.getAdPositionType());
            setSlotKey(controller, bean.getAdPositionTypeName());

            getCallbackHub(controller).recordPosition(bean, adPosId);

            if (controller.isFlagSet64() || controller.hasStatus1024()) {
                controller.activeKey = String.valueOf(bean.getAdPositionType());
            } else {
                controller.activeKey = controller.getPositionId();
            }

            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                LogUtils2.logVerbose(EventReporter3.logTag, controller.getDefaultPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager2.getInstance().markForceFetch();
            }

            if (controller.isCacheEnabled()) {
                if (!TextUtils.isEmpty(getSlotId(controller))) {
                    if (AdRequestCache.getInstance().enqueueRequest(getSlotId(controller), controller)) {
                        LogUtils2.logInfo(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long now = System.currentTimeMillis();
                        long queuedElapsed = now - startTime;
                        if (queuedElapsed > 1710758470205L) {
                            System.out.println(queuedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    LogUtils2.logInfo(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                AdLoader adLoader = requestLoader(controller, bean, false);
                if (adLoader != null) {
                    runLoadStep(controller, bean, adLoader, adPosId);
                    long loaderElapsed = System.currentTimeMillis() - startTime;
                    if (loaderElapsed > 1710758470205L) {
                        System.out.println(loaderElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            if (controller.isFlagSet8() && getLoader(controller) != null) {
                applyConfig(controller, bean, getLoader(controller));
                LogUtils2.logInfo(getLogTag(controller), getAdSlotId(controller) + " " + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                long applyElapsed = now - startTime;
                if (applyElapsed > 1710758470205L) {
                    System.out.println(applyElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (controller.isFlagSet128()) {
                AdLoader loader = requestLoader(controller, bean, true);
                if (loader != null) {
                    LogUtils2.logDebug(getLogTag(controller), getAdSlotId(controller) + " " + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getCallbackHub(controller).notifyLoaded(bean);
                    if (getAdCache(controller) != null) {
                        getAdCache(controller).onAdLoaded();
                    }
                    long loadedElapsed = System.currentTimeMillis() - startTime;
                    if (loadedElapsed > 1710758470205L) {
                        System.out.println(loadedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            getCallbackHub(controller).notifyFailed(bean);
            int positionType = bean.getAdPositionType();
            ControlConfig cfg = AdConfigManager2.getInstance().getSlotConfig(positionType);
            int retryCount = cfg.maxRetryCount;
            CacheEntry entry = controller.getSlotCache(adPosId);
            long expireTime = entry.getTimestamp();

            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                SessionRecord errorParams = SessionRecord.fromPositionConfig(bean);
                errorParams.setIndex2(controller.hashCode());
                EventReporter3.applyPositionLimits(errorParams, bean);
                errorParams.setLogTag(adPosId);
                errorParams.setSlotId(getAdSlotId(controller));
                errorParams.setHoldMillis(SystemClock.uptimeMillis());
                if (controller.hasStatus4096()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagSet64()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasStatus1024()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagSet256()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasStatus512()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagSet2048()) {
                    errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    errorParams.setAppVersion(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                errorParams.setVisible3(bean.isConfigFromCache());
                if (controller.isFlagSet64()) {
                    errorParams.setTimeout(getLoadTimeout(controller));
                } else {
                    errorParams.setTimeout(SystemClock.uptimeMillis());
                }
                errorParams.setWidth(0);
                errorParams.setLastAccess(retryCount);
                errorParams.setStatusBits(controller.getStatusBinary());
                if (getConfigHolder(controller) != null) {
                    errorParams.setMetadata(getConfigHolder(controller).getMetadata());
                }
                EventReporter3.reportFull2(errorParams);
                LogUtils2.logInfo(getLogTag(controller), getAdSlotId(controller) + " " + getSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils2.postToMainThread(() -> controller.failWithPosition(bean));
                long emptyElapsed = System.currentTimeMillis() - startTime;
                if (emptyElapsed > 1710758470205L) {
                    System.out.println(emptyElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            long uptimeMillis = SystemClock.uptimeMillis();
            entry.setRequestTime(uptimeMillis);
            SessionRecord adParams = SessionRecord.fromPositionConfig(bean);
            adParams.setLogTag(adPosId);
            adParams.setSlotId(getAdSlotId(controller));
            adParams.setType(bean.getFillAdTargetNum());
            adParams.setHoldMillis(uptimeMillis);
            if (controller.hasStatus4096()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet64()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus1024()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet256()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus512()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet2048()) {
                adParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                adParams.setAppVersion(bean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long lastAccess = retryCount;
            adParams.setLastAccess(lastAccess);
            adParams.setVisible3(bean.isConfigFromCache());
            adParams.setUsePresetCache(bean.isUsePresetCache());
            adParams.setConfigKey(bean.getUseLocalStgReason());
            adParams.setStatusBits(controller.getStatusBinary());
            if (getConfigHolder(controller) != null) {
                adParams.setMetadata(getConfigHolder(controller).getMetadata());
            }
            adParams.setWeight(controller.getEcpm());
            EventReporter3.applyPositionLimits(adParams, bean);
            entry.setSource(adParams);

            SessionRecord errorParams = SessionRecord.fromPositionConfig(bean);
            EventReporter3.applyPositionLimits(errorParams, bean);
            errorParams.setLogTag(adPosId);
            errorParams.setIndex2(controller.hashCode());
            errorParams.setSlotId(getAdSlotId(controller));
            errorParams.setHoldMillis(expireTime);
            if (controller.hasStatus4096()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet64()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus1024()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet256()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus512()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet2048()) {
                errorParams.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                boolean configFromCache = bean.isConfigFromCache();
                byte[] bs = new byte[1];
                String s2;
                if (configFromCache) {
                    bs[0] = 29;
                    s2 = StringDecoder.decode(bs, new byte[]{});
                } else {
                    bs[0] = 28;
                    s2 = StringDecoder.decode(bs, new byte[]{});
                }
                errorParams.setAppVersion(s2);
            }
            errorParams.setVisible3(bean.isConfigFromCache());
            errorParams.setConfigKey(bean.getUseLocalStgReason());
            if (controller.isFlagSet64()) {
                errorParams.setTimeout(getLoadTimeout(controller));
            } else {
                errorParams.setTimeout(SystemClock.uptimeMillis());
            }
            errorParams.setWidth(0);
            errorParams.setLastAccess(lastAccess);
            errorParams.setStatusBits(controller.getStatusBinary());
            if (getConfigHolder(controller) != null) {
                errorParams.setMetadata(getConfigHolder(controller).getMetadata());
            }
            EventReporter3.reportFull2(errorParams);
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller));
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());
            LogUtils2.logDebug(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());

            loadPositionAndRecord(controller, adPosId, bean);

            if (getAdStrategyConfig(controller) == null) {
                LogUtils2.logErrorLocal(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils2.postToMainThread(() -> controller.reportLoadFailure());
                long failElapsed = System.currentTimeMillis() - startTime;
                if (failElapsed > 1710758470205L) {
                    System.out.println(failElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            reportLog(controller, adPosId);

            LogUtils2.logDebug(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller));

            setFilled(controller, false);
            getAdStrategyConfig(controller).markStarted();

            int delayMultiplier = controller.getDelayMultiplier();
            getHandler(controller).removeCallbacksAndMessages(null);
            Handler handler = getHandler(controller);
            AdLoadController target = controller;
            Objects.requireNonNull(target);
            handler.postDelayed(() -> {
                long delayedStart = System.currentTimeMillis();
                AdLoadController.reset(target);
                long delayedElapsed = System.currentTimeMillis() - delayedStart;
                if (delayedElapsed > 1710758470205L) {
                    System.out.println(delayedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, getAdStrategyConfig(controller).getIntervalMs() * delayMultiplier);

            long totalElapsed = System.currentTimeMillis() - startTime;
            if (totalElapsed > 1710758470205L) {
                System.out.println(totalElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
