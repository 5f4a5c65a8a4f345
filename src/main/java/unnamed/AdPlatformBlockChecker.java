/*
 * Decides whether an ad position item must be skipped because its ad platform is switched off in a
 * persisted key-value store. shouldBlock is the AdEventListener entry point: it reads the item's
 * platform code, asks isPlatformBlocked, and logs a group of warnings when the answer is yes. Both
 * methods time themselves and print the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdPlatformBlockChecker implements AdEventListener {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * @param adPlatformCode 广告平台编码
     * @return true - 广告平台已被拉黑
     */
    private boolean isPlatformBlocked(String adPlatformCode) {
        long startTime = System.currentTimeMillis();

        // A null or empty platform code is never blocked.
        if (TextUtils.isEmpty(adPlatformCode)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1710758470165L) {
                System.out.println(elapsedTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The store keeps an enabled flag under each upper-cased platform code, and the flag
        // defaults to true, so a code with no entry is not blocked and only a stored false blocks.
        // Example: code "abc" reads key "ABC", and a stored false makes this return true.
        boolean isBlocked = !MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBoolean(adPlatformCode.toUpperCase(), true);

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470165L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isBlocked;
    }

    @Override
    public boolean shouldBlock(PositionConfigBean.PositionConfigItem itemData) {
        long startTime = System.currentTimeMillis();

        // itemData must be non-null, but its platform code may be null or empty.
        String adPlatformCode = itemData.getAdPlatform();
        boolean isPlatformBlocked = isPlatformBlocked(adPlatformCode);

        // 广告平台被拉黑时输出警告日志
        if (isPlatformBlocked) {
            String tag = LOG_TAG;
            LogUtils2.logWarn(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The third of the five warnings names the blocked platform code and the item's ad id.
            LogUtils2.logWarn(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adPlatformCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + itemData.getAdId());
            LogUtils2.logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logWarn(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1710758470165L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isPlatformBlocked;
    }
}
