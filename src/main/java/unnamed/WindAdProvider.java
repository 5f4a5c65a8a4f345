/*
 * Starts the WindAds SDK as a LoadableComponent. performLoad resolves appId and appKey from
 * AdSdkConfig, falling back to the first two entries of an id list. If either value is still
 * empty, it logs an error and returns without initializing. Otherwise it starts the SDK with a
 * controller that supplies IMEI and OAID and denies app-list and phone-state use, then marks the
 * component initialized. The getters expose whatever performLoad resolved, which is null before it
 * runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

import java.util.List;

public class WindAdProvider extends LoadableComponent {

    public static final String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only by performLoad. On the failure path these can keep a partial result, for example an
     * appId with an empty appKey.
     */
    private String appId;
    private String appKey;

    public String getAppId() {
        long startTime = System.currentTimeMillis();
        String result = appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String result = appKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public boolean isCompatible(int i) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    @Override
    public boolean isRestricted(int i) {
        long startTime = System.currentTimeMillis();
        // True only for the values 2 and 3.
        boolean result = i == 2 || i == 3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void performLoad(final Context context, AdSdkConfig adConfig2) {
        long startTime = System.currentTimeMillis();
        // The same key serves both the direct lookup and the list fallback.
        String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        appId = adConfig2.getAppId(configKey);
        appKey = adConfig2.getAppKey();
        // 未单独配置时从平台配置列表中取 [appId, appKey]
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            List<String> keys = adConfig2.getAppIdList(configKey);
            // The fallback needs at least two entries. A one-element list is ignored, entries
            // after index 1 are unused, and both fields are overwritten even if one was already
            // set.
            if (keys != null && keys.size() > 1) {
                appId = keys.get(0);
                appKey = keys.get(1);
            }
        }

        // This early return skips setInitialized, so the component stays uninitialized and the SDK
        // is never started.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470532L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        WindAds ads = WindAds.sharedAds();
        WindAdOptions options = new WindAdOptions(appId, appKey);
        // The SDK calls these callbacks later, and they use the Context captured from this
        // performLoad call.
        options.setCustomController(new WindCustomController() {
            @Override
            public String getDevImei() {
                long startTime = System.currentTimeMillis();
                // Reads the IMEI again on each SDK request rather than caching it.
                String result = DeviceInfo3.getImei(context);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470532L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            @Override
            public String getDevOaid() {

                long startTime = System.currentTimeMillis();
                String result = AppBootstrap.getCacheHolder().getOaid();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470532L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            @Override
            public boolean isCanUseAppList() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470532L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Both permission callbacks answer false, so the device ID reaches the SDK only
                // through getDevImei and getDevOaid.
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470532L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
        });
        ads.startWithOptions(context, options);
        // Runs only after startWithOptions returns, so an exception thrown there leaves the
        // component unmarked.
        setInitialized();

        // Logs the label together with the resolved appId and appKey.
        LogUtils2.logInfoLocal(null, resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String resolveLabel() {
        long startTime = System.currentTimeMillis();
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470532L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return label;
    }
}
