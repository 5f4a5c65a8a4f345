package unnamed;
import android.content.Context;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdLoadController {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 广告加载状态标志位
    private static final int FLAG_1 = 1;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_16 = 16;
    private static final int FLAG_32 = 32;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;
    private static final int FLAG_256 = 256;
    private static final int FLAG_2048 = 2048;

    private Context context;
    private String adPosId;
    private String adPosId2;

    public String activeKey;

    private long lastLoadTime2;

    private AdWaterfall adResult2;
    private long lastLoadTime;

    public static class LoadCallback implements AdListener3 {

        private final String adPosId;
        private final AdLoadController controller;

        @Override
        public void onError(int errorCode, String message) {
            long startTime = System.currentTimeMillis();
            if (controller == null || controller.isLoading()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (getListener(controller) != null) {
                getListener(controller).onError(errorCode, message);
            }

            CacheEntry cacheEntry = controller.getSlotCache(adPosId);
            long slotStartTime = cacheEntry.getTimestamp();

            // 错误日志记录
            if (errorCode == -2) {
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + message
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logErrorLocal(null, getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + message);
            }

            long elapsed = SystemClock.uptimeMillis() - slotStartTime;
            LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);

            // 埋点上报
            SessionRecord reportData = new SessionRecord();
            reportData.setIndex2(controller.hashCode());
            reportData.setAppId(adPosId);
            reportData.setSlotId(getAdSlotId(controller));
            reportData.setHoldMillis(slotStartTime);
            if (controller.isFlagSet64()) {
                reportData.setTimeout(getLoadTimeout(controller));
            } else {
                reportData.setTimeout(SystemClock.uptimeMillis());
            }

            if (controller.isTimedOut()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet64()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus1024()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet256()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.hasStatus512()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (controller.isFlagSet2048()) {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                reportData.setAppVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            reportData.setWidth(errorCode);
            reportData.setOwner(message);
            reportData.setStatusBinary(controller.getStatusBinary());

            if (getConfigHolder(controller) != null) {
                reportData.setMetadata(getConfigHolder(controller).getExtras());
            }
            EventReporter3.reportFull2(reportData);

            EventReporter4.getInstance(getContext(controller)).reportAdError(3, getAdSlotId(controller), "", "", message);

            ThreadUtils2.postToMainThread(() -> failWithMessage(message));

            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void failWithMessage(String message) {
            long startTime = System.currentTimeMillis();
            controller.appendLog(message);
            if (getAdCache(controller) != null) {
                getAdCache(controller).onAdFailed(message);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



        private void failWithPosition(PositionConfigBean config) {
            long startTime = System.currentTimeMillis();
            controller.appendLog(config.getAdPosName());
            if (getAdCache(controller) != null) {
                getAdCache(controller).onAdFailed(config.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void reportLoadFailure() {
            long startTime = System.currentTimeMillis();
            if (controller.isTimedOut()) {
                LogUtils2.logInfoLocal(getLogTag(controller), StringDecoder.decode(new byte[]{}, new byte[]{}));
                controller.markLoading(adPosId);
            }
            if (getAdCache(controller) != null) {
                getAdCache(controller).onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlotId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470205L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
