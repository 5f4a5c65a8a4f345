// Stand-in for the device-risk SDK (cn.zenbedex.mobrisk, not served by a registry here), which collects the device's
// traits into a "black box" token that the app hands to its server. Here the token is made from the device's build
// and the options given at init, and it answers through the callback at once; before init it is empty.
package cn.zenbedex.mobrisk;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TDRisk {
    public static final String COUNTRY_CN = "cn";

    private static String blackBox = "";

    public static void initWithOptions(Context context, Builder options) {
        String traits = options.partnerCode + '|' + options.appKey + '|' + options.country + '|' + context.getPackageName()
                + '|' + Build.FINGERPRINT;
        blackBox = Base64.encodeToString(traits.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getBlackBox() {
        return blackBox;
    }

    public static void getBlackBox(TDRiskCallback callback) {
        callback.onEvent(blackBox);
    }

    public static class Builder {
        private String partnerCode;
        private String appKey;
        private String country;

        public Builder partnerCode(String code) {
            partnerCode = code;
            return this;
        }

        public Builder appKey(String key) {
            appKey = key;
            return this;
        }

        public Builder country(String countryCode) {
            country = countryCode;
            return this;
        }

        /** The stand-in reads no package list. */
        public Builder disableInstallPackageList() {
            return this;
        }

        /** The stand-in reads no sensors. */
        public Builder disableSensor() {
            return this;
        }
    }
}
