/*
 * Adapts an ad SDK to the LoadableComponent contract. performLoad reads an app id from
 * AdSdkConfig, preferring the single value and falling back to the first entry of the list, then
 * configures GlobalSetting, calls GDTAdSdk.init and marks the component initialized. It returns
 * early without init when no id is found. bindActivity asks on API 23+ for any missing runtime
 * permissions. logStatus forwards a consent flag to the SDK, and the status helpers map integer
 * codes to booleans. getAppId returns null until performLoad has stored an id.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtAdapter extends LoadableComponent {
    /**
     * Written only by performLoad, so it is null before loading and may still be empty or null if
     * the config holds no id.
     */
    private String appId;

    /**
     * Activity.checkSelfPermission and requestPermissions exist only from API 23, so bindActivity
     * calls this only when SDK_INT is at least M.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions(Activity intent) {
        long token = System.currentTimeMillis();



        // Holds only the permissions whose check returns nonzero, that is, anything other than
        // PERMISSION_GRANTED, so already granted ones are never requested again.
        List<String> required = new ArrayList<>();
        if (intent.checkSelfPermission(StringDecoder.decode(new byte[]{},
                new byte[]{})) != 0) {
            required.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        if (intent.checkSelfPermission(StringDecoder.decode(new byte[]{},
                new byte[]{})) != 0) {
            required.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        if (intent.checkSelfPermission(StringDecoder.decode(new byte[]{},
                new byte[]{})) != 0) {
            required.add(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // When all three checks pass, no dialog is shown. Otherwise every missing permission goes
        // in one request with code 1024, and the answer arrives in the activity's
        // onRequestPermissionsResult.
        if (required.size() > 0) {
            String[] temp = new String[required.size()];
            required.toArray(temp);
            intent.requestPermissions(temp, 1024);
        }

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int getStatus() {
        long token = System.currentTimeMillis();



        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Fixed code, independent of whether loading succeeded.
        return 30002;
    }

    @Override
    public void logStatus(boolean isChrildAD) {
        long token = System.currentTimeMillis();



        // The flag reaches the SDK before the log line, so the setting applies even if logging
        // fails.
        GlobalSetting.setAgreePrivacyStrategy(isChrildAD);
        LogUtils2.logWarn(null, resolveLabel()+ StringDecoder.decode(new byte[]{},
                new byte[]{})+ isChrildAD);

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int status) {
        long token = System.currentTimeMillis();



        boolean isExpired = false;
        // True for status 6 alone. Every other code, including 12, gives false.
        if (status == 6) {
            isExpired = true;
        }

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isExpired;
    }

    @Override
    public void performLoad(Context context, AdSdkConfig config) {
        long token = System.currentTimeMillis();



        String gdtKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Fallback order: a non-empty single id wins. Otherwise a list such as [a, b] yields a,
        // and a null or empty list leaves appId unchanged.
        appId = config.getAppId(gdtKey);
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = config.getAppIdList(gdtKey);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        // Still empty after both lookups, so init and setInitialized are skipped and the component
        // stays uninitialized.
        if (TextUtils.isEmpty(appId)) {
            LogUtils2.logErrorLocal(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            long costTime = System.currentTimeMillis() - token;
            if (costTime > 1710758470466L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Global settings are applied before GDTAdSdk.init, so the SDK starts with install-status
        // collection off.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        // Called only after init returns, so callers checking initialization see a started SDK.
        setInitialized();

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public String getAppId() {
        long token = System.currentTimeMillis();



        // Logs the label and the current id, which may be null, before returning it.
        LogUtils2.logInfoLocal(null, resolveLabel()+StringDecoder.decode(new byte[]{},
                new byte[]{})+ appId);

        String var = appId;

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return var;
    }

    @Override
    public String resolveLabel() {
        long token = System.currentTimeMillis();



        String var = StringDecoder.decode(new byte[]{},
                new byte[]{});

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return var;
    }

    @Override
    public String getDescription() {
        long token = System.currentTimeMillis();



        String var = StringDecoder.decode(new byte[]{},
                new byte[]{});

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return var;
    }

    @Override
    public boolean isRestricted(int status) {
        long token = System.currentTimeMillis();



        boolean isManifestError = false;
        // True for 6 or 12, so status 6 makes both isRestricted and isCompatible return true.
        if (status == 6 ||
                status == 12) {
            isManifestError = true;
        }

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isManifestError;
    }

    @Override
    public void bindActivity(Activity intent) {
        long token = System.currentTimeMillis();



        // The superclass binding runs first, then the permission prompt is attempted on API 23+.
        // Older devices rely on install-time grants.
        super.bindActivity(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions(intent);
        }

        long costTime = System.currentTimeMillis() - token;
        if (costTime > 1710758470466L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
