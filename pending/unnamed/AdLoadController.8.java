package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController {
    private static final int FLAG_8 = 8;
    private final AdPositionLoader adManager;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private AdResultHolder adResult;
    private AdWaterfall adResult2;
    public String activeKey;
    private AdLoader currentLoader = null;
    private StringBuilder logBuffer;
    private AdLoader cachedLoader;
    private NotificationInfo adRequest;
    private boolean cancelled;
    private long lastLoadTime2;
    private final String positionId;

    public synchronized void loadFromSlot(String slotKey) {
        long startTimeLocal = System.currentTimeMillis();
        boolean handled = false;
        CacheEntry slotCache = getSlotCache(slotKey);
        boolean isCaching = slotCache.isCaching();
        int slotIndex = slotCache.getSlotIndex();
        int sid = slotCache.getSid();
        int resId = slotCache.getResId();
        String pageApi = slotCache.getPageApi();
        SessionRecord recordIntl = slotCache.getSessionRecord();
        int pageSource = recordIntl.getPageSource();
        boolean isEnableLoadPrecache = recordIntl.isEnableLoadPrecache();
        String adjustViewKey = recordIntl.getAdjustViewKey();
        recordIntl.setLoadState(adManager.getLoadState());
        if (!isCaching) {
            AdLoader adLoader = getCurrentLoader();
            long startTime = recordIntl.getStartTime();
            long endTime = SystemClock.uptimeMillis();
            // Prefer the held loader for this slot when it beats the current one
            if (currentLoader != null && currentLoader.ii1iIIIiI1().equals(slotKey)) {
                if (adLoader == null || (adLoader.getPriority() < currentLoader.getPriority())) {
                    adLoader = currentLoader;
                    LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}) + positionId, StringCodec.decode(new byte[]{}, new byte[]{}) + adLoader.lill1());
                }
            }
            SessionRecord sessionRecord;
            if (adLoader != null) {
                if (!adLoader.IIiil() || adLoader.ii1iIIIiI1().equals(slotKey)) {
                    sessionRecord = adLoader.getStatistics();
                    sessionRecord.setAdSourceId(adLoader.lill1());
                    if (isFlagSet1()) {
                        sessionRecord.setCachedPath(adLoader.lill1());
                        sessionRecord.setCachedSourceType(adLoader.IlIli().l1ilIll1());
                        sessionRecord.setCachedEcpm(adLoader.getPriority());
                        sessionRecord.setCachedExtra(adLoader.getStatistics().getExtra());
                        sessionRecord.setCachedElapsed(adLoader.getCacheTime() - adRequest.getStartElapsed());
                    }
                } else {
                    sessionRecord = recordIntl;
                    StringCodec.decode(new byte[]{}, new byte[]{});
                    LogUtils2.logInfoLocal(StringCodec.decode(new byte[]{}, new byte[]{}) + positionId, StringCodec.decode(new byte[]{}, new byte[]{}));
                    if (isFlagSet1()) {
                        sessionRecord.setCachedPath(recordIntl.getAdSourceId());
                        sessionRecord.setCachedSourceType(recordIntl.getSourceType());
                        sessionRecord.setCachedEcpm(recordIntl.getEcpm());
                        sessionRecord.setCachedExtra(recordIntl.getExtra());
                        sessionRecord.setCachedElapsed(SystemClock.elapsedRealtime() - adRequest.getStartElapsed());
                    }
                }
                LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}) + positionId, StringCodec.decode(new byte[]{}, new byte[]{}) + sessionRecord.getAdSourceId() + StringCodec.decode(new byte[]{}, new byte[]{}) + sessionRecord.getAdPositionType() + StringCodec.decode(new byte[]{}, new byte[]{}) + sessionRecord.getEcpm());
                StatusRecord request = createStatusRecord();
                fillState(sessionRecord, request);
                if (isFlagSet1()) {
                    sessionRecord.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                    sessionRecord.setRequestId(adRequest.getRequestId());
                    sessionRecord.setRequestTime(adRequest.getRequestTime());
                    sessionRecord.setRequestScene(adRequest.getScene());
                    sessionRecord.setRequestSessionId(adRequest.getSessionId());
                } else if (isFlagSet64()) {
                    sessionRecord.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus1024()) {
                    sessionRecord.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet256()) {
                    sessionRecord.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus512()) {
                    sessionRecord.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet2048()) {
                    sessionRecord.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                }
                if (adLoader.li1iI() != null) {
                    sessionRecord.setLoaderHash(adLoader.li1iI().hashCode());
                }
                int fromType = recordIntl.getFromType();
                sessionRecord.setFromType(fromType);
                sessionRecord.setSlotIndex(slotIndex);
                sessionRecord.setSid(sid);
                sessionRecord.setResId(resId);
                sessionRecord.setPageApi(pageApi);
                sessionRecord.setPageSource(pageSource);
                sessionRecord.setEnableLoadPrecache(isEnableLoadPrecache);
                sessionRecord.setAdjustViewKey(adjustViewKey);
                long cacheTime = slotCache.getCacheTime();
                long takeUpTime = endTime - cacheTime;
                if (takeUpTime <= 0) {
                    takeUpTime = SystemClock.uptimeMillis() - cacheTime;
                }
                adManager.recordTakeUpTime(takeUpTime);
                LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}) + sessionRecord.getAdSourceId() + StringCodec.decode(new byte[]{}, new byte[]{}) + takeUpTime);
                LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
                final long takeupTimeF = takeUpTime;
                EventReporter3.reportTraceDetailed(sessionRecord, cacheTime, endTime, takeupTimeF);
                slotCache.setHandled(true);
                if (slotCache.isPendingNotify()) {
                    slotCache.setPendingNotify(false);
                    adManager.notifyWaterfall(adResult2);
                }
                SessionRecord recordFinal = adLoader.getStatistics();
                BidRecordCache.getInstance().putBid(true, recordFinal.getRequestKey(), adLoader.IIliiiI1l1(), recordFinal.getAdPositionType(), adLoader.lill1(), adLoader.IIi1il1(), recordFinal.getAdPositionId(), recordFinal.getSourceType(), false, System.currentTimeMillis());
            } else {
                StatusRecord request = createStatusRecord();
                fillState(recordIntl, request);
                if (isFlagSet1()) {
                    recordIntl.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet64()) {
                    recordIntl.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus1024()) {
                    recordIntl.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet256()) {
                    recordIntl.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (hasStatus512()) {
                    recordIntl.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagSet2048()) {
                    recordIntl.setCacheSource(StringCodec.decode(new byte[]{}, new byte[]{}));
                }
                recordIntl.setLoaderHash(this.hashCode());
                recordIntl.setSlotIndex(slotIndex);
                recordIntl.setSid(sid);
                recordIntl.setResId(resId);
                recordIntl.setPageApi(pageApi);
                recordIntl.setEndTime(SystemClock.uptimeMillis());
                long traceKey = startTime;
                final long endTimeF = endTime;
                final long takeupTime2 = recordIntl.getTakeUpTime();
                EventReporter3.reportTraceDetailed(recordIntl, traceKey, endTimeF, takeupTime2);
                LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}) + positionId + StringCodec.decode(new byte[]{}, new byte[]{}) + recordIntl.getTakeUpTime());
                LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
                adManager.recordTakeUpTime(recordIntl.getTakeUpTime());
                slotCache.setHandled(true);
                if (slotCache.isPendingNotify()) {
                    slotCache.setPendingNotify(false);
                    adManager.notifyWaterfall(adResult2);
                }
            }
            handled = true;
        } else {
            LogUtils2.logDebug(StringCodec.decode(new byte[]{}, new byte[]{}) + positionId, StringCodec.decode(new byte[]{}, new byte[]{}));
            handled = false;
        }
        setActiveKey(activeKey);
        if (handled) {
            showCurrentAd(null);
        }
        long now2 = System.currentTimeMillis();
        long timeCost = now2 - startTimeLocal;
        // Reports unusually slow calls
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void initWithListener(AdResultHolder adResultHolder) {
        long startTime = System.currentTimeMillis();
        resetStateFlags();
        this.adResult = adResultHolder;
        addStateFlag(1024);
        loadAd();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getRecordedTime(String id) {
        long startTime = System.currentTimeMillis();
        long time = adManager.getStartTime(id);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    public String appendLog(String logInfo) {
        long startTime = System.currentTimeMillis();
        String logText;
        if (!AppBootstrap.isDebugConfig()) {
            logText = StringCodec.decode(new byte[]{}, new byte[]{});
        } else {
            if (logBuffer == null) {
                logBuffer = new StringBuilder("");
            }
            logBuffer.append(logInfo);
            logBuffer.append("\n");
            logText = logBuffer.toString();
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logText;
    }

    public void resetState() {
        long startTime = System.currentTimeMillis();
        resetStateFlags();
        addStateFlag(2048);
        addStateFlag(2);
        loadAd();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1710758470206L) {
            System.out.println(timeCost + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }
}
