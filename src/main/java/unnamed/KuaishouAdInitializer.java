/*
 * Initializes the Kuaishou ad SDK (KsAdSDK) as a LoadableComponent. performLoad reads the app id,
 * the app key and an optional third list entry used as the web key from AdSdkConfig. It falls back
 * to the first list entry when the id is empty, and logs an error and returns without initializing
 * when no id remains. Otherwise it builds an SdkConfig whose custom controller answers the SDK's
 * device and permission queries, then marks the component initialized. logStatus forwards the
 * status flag as the SDK's personalized-recommendation switch, and every method wraps its work in
 * the same elapsed-time print as the other services.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/**
 * 快手广告 SDK
 */
public class KuaishouAdInitializer extends LoadableComponent {
    @Override
    public boolean isRestricted(int source) {
        long timer = System.currentTimeMillis();
        // Only sources 1 and 2 are restricted; for example source 3 gives false.
        boolean result = source == 1 || source == 2;
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758469837L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String resolveLabel() {
        long timer = System.currentTimeMillis();
        // Decoded anew on every call rather than cached.
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758469837L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public void performLoad(Context context, AdSdkConfig config) {
        long timer = System.currentTimeMillis();

        // The same decoded key selects both the single app id and the id list, so both lookups
        // refer to one entry in the config.
        String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        String appId = config.getAppId(listKey);
        String appKey = config.getAppKey();
        List<String> keys = config.getAppIdList(listKey);
        // Index 2 of the list is used as the web key: a list of three entries yields its third,
        // while a list of two yields null, which later becomes "".
        String appWebKey = keys.size() > 2 ? keys.get(2) : null;
        // appId 为空时取列表中的第一个
        if (TextUtils.isEmpty(appId)) {
            // Re-reads the list and checks it for null and emptiness before taking index 0; an
            // empty list leaves appId empty.
            List<String> list = config.getAppIdList(listKey);
            if (list != null && list.size() > 0) {
                appId = list.get(0);
            }
        }
        // Returning here skips setInitialized, so the component stays uninitialized when no app id
        // can be found.
        if (TextUtils.isEmpty(appId)) {
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timer2 = System.currentTimeMillis() - timer;
            if (timer2 > 1710758469837L) {
                System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null app key or web key is replaced with "" before reaching the builder; the app name
        // and debug flag come straight from config, and notifications are always enabled.
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(config.getAppName()).showNotification(true).debug(config.isDebug())
                .appKey(appKey == null ? "" : appKey).appWebKey(appWebKey == null ? "" : appWebKey).customController(new KsCustomController() {
                    @Override
                    public String getAndroidId() {
                        long timer = System.currentTimeMillis();
                        // The SDK's Android-id request is answered by DeviceInfo3.getDeviceId, so
                        // the value depends on that helper's rules.
                        String result = DeviceInfo3.getDeviceId(context);
                        long timer2 = System.currentTimeMillis() - timer;
                        if (timer2 > 1710758469837L) {
                            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }

                    @Override
                    public String getImei() {
                        long timer = System.currentTimeMillis();
                        String result = DeviceInfo3.getImei(context);
                        long timer2 = System.currentTimeMillis() - timer;
                        if (timer2 > 1710758469837L) {
                            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        // Returning false tells the SDK not to read phone state on its own; the
                        // IMEI it gets comes only from getImei.
                        long timer = System.currentTimeMillis();
                        long timer2 = System.currentTimeMillis() - timer;
                        if (timer2 > 1710758469837L) {
                            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public boolean canUseOaid() {
                        // With OAID access denied to the SDK, getOaid below supplies the value
                        // cached by AppBootstrap's cache holder.
                        long timer = System.currentTimeMillis();
                        long timer2 = System.currentTimeMillis() - timer;
                        if (timer2 > 1710758469836L) {
                            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public String getOaid() {
                        long timer = System.currentTimeMillis();
                        String result = AppBootstrap.getCacheHolder().getOaid();
                        long timer2 = System.currentTimeMillis() - timer;
                        if (timer2 > 1710758469836L) {
                            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                    @Override
                    public boolean canReadInstalledPackages() {
                        // The SDK is told it may not read the installed-package list.
                        long timer = System.currentTimeMillis();
                        long timer2 = System.currentTimeMillis() - timer;
                        if (timer2 > 1710758469837L) {
                            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                }).build());
        // Reached only after KsAdSDK.init returns, so a throwing init leaves the component
        // unmarked.
        setInitialized();
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758469837L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logStatus(boolean status) {
        long timer = System.currentTimeMillis();
        // The base class handles the status first, then the same flag toggles the SDK's
        // personalized recommendations.
        super.logStatus(status);
        KsAdSDK.setPersonalRecommend(status);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758469837L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int source) {
        // Returns false for every source, independent of isRestricted.
        long timer = System.currentTimeMillis();
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758469837L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
