/*
 * Assembles JSON report bodies describing the device, app and user, plus small helpers for
 * wrapping and reading JSON and for picking status strings. buildDeviceInfo gathers identifiers,
 * Build fields and AppConfigProvider values into a fresh object, and wrapWithDeviceInfo attaches
 * that object to a caller's payload and then nests the result one level deeper through wrapObject.
 * Methods that need settings look up AppConfigProvider (and UserService) through ServiceLocator on
 * each call, so the class keeps no mutable state and needs no call order beyond those services
 * being available. Every JSON key and fixed text comes from StringDecoder.decode. Every method
 * times itself and prints the elapsed milliseconds to standard output only when they exceed a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报设备数据
 */
public class DeviceReportBuilder {


    /**
     * Both this and DEFAULT_MODE hold 0, so a mode compared against either constant matches both.
     */
    @Deprecated
    public static final int LEGACY_MODE = 0;
    public static final int DEFAULT_MODE = 0;


    /**
     * Adds the device object from buildDeviceInfo to payload and returns the result of wrapObject,
     * so the caller gets an outer object that holds payload under one decoded key, with the device
     * data inside payload under another.
     */
    public static JSONObject wrapWithDeviceInfo(JSONObject payload, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // This writes into the caller's payload itself, so the caller's object also gains the
            // device field; if put throws, the exception is printed and wrapping still goes ahead
            // without the device field.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // wrapObject returns a new outer object when its put succeeds, or payload unchanged when
        // it fails, so the result always contains the payload data.
        JSONObject result = wrapObject(payload);
        long elapsed = System.currentTimeMillis() - startTime;
        // The message is printed only when the measured time exceeds the fixed threshold;
        // otherwise the timing has no visible effect.
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Puts the array under a decoded key in a new object; if put throws, the exception is
     * swallowed and an empty object is returned rather than null.
     */
    public static JSONObject wrapArray(JSONArray array) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (Exception ignored) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Chooses one decoded status string by the config's timeout value: 0, 2 and 3 each have their
     * own branch, and any other value, such as 1 or a negative number, falls to the last branch.
     */
    public static String getStateTextA() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = loadConfig();
        // getTimeoutMillis is called again for each comparison, so a timeout of 3 means three
        // calls before the third branch is taken.
        if (config.getTimeoutMillis() == 0) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 2) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 3) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        }
    }

    /**
     * Returns the child object stored under a decoded key, or null when obj is null, the key is
     * absent, or its value is not a JSONObject, since optJSONObject returns null in those cases
     * instead of throwing.
     */
    @Nullable
    public static JSONObject getNestedObject(JSONObject obj) {
        long startTime = System.currentTimeMillis();
        JSONObject result = obj == null ? null : obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Nests obj one level down: the new object holds obj under a decoded key.
     */
    public static JSONObject wrapObject(JSONObject obj) {
        long startTime = System.currentTimeMillis();
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            // obj is reassigned only after put succeeds, so when put throws, the unwrapped input
            // is returned instead of an empty wrapper.
            obj = extra;
        } catch (Exception ignored) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Uses the same branching on the timeout value as getStateTextA, with 0, 2, 3 and all other
     * values each returning their own decoded string.
     */
    public static String getStateTextB() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = loadConfig();
        if (config.getTimeoutMillis() == 0) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 2) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 3) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        }
    }

    /**
     * Branches on the timeout value like the other state-text methods, reading getTimeoutMillis
     * again for each comparison.
     */
    public static String getStateTextC() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = loadConfig();
        if (config.getTimeoutMillis() == 0) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 2) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 3) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        }
    }

    /**
     * Same four-way choice on the timeout value as the other state-text methods; values outside 0,
     * 2 and 3 reach the final branch.
     */
    public static String getStateTextD() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = loadConfig();
        if (config.getTimeoutMillis() == 0) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 2) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 3) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        }
    }

    /**
     * Fetches AppConfigProvider from ServiceLocator for the state-text methods; the lookup runs on
     * every call, so whatever instance the locator holds at that moment is used.
     */
    private static AppConfigProvider loadConfig() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = ServiceLocator.get(AppConfigProvider.class);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }


    /**
     * Returns the configured Android ID, or the DeviceInfo3 device ID when the configured one is
     * null or empty, because TextUtils.isEmpty treats both the same.
     */
    public static String resolveDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = ServiceLocator.get(AppConfigProvider.class);
        String deviceId = config.getAndroidId();
        // The fallback runs only when the config has no ID, so a non-empty configured value always
        // wins; the returned ID is not encoded, unlike the copies buildDeviceInfo stores.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo3.getDeviceId(context);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    public static String getStateTextE() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = loadConfig();
        if (config.getTimeoutMillis() == 0) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 2) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 3) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        }
    }

    public static String getStateTextF() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = loadConfig();
        if (config.getTimeoutMillis() == 0) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 2) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 3) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        }
    }

    public static String getStateTextG() {
        long startTime = System.currentTimeMillis();
        AppConfigProvider config = loadConfig();
        if (config.getTimeoutMillis() == 0) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 2) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else if (config.getTimeoutMillis() == 3) {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        } else {
            String stateText = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470686L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stateText;
        }
    }

    /**
     * Builds a plain concatenated string with no hashing: key, salt and nonce, then one of two
     * decoded suffixes, a decoded separator and the current time in milliseconds, so two calls in
     * different milliseconds give different results for the same inputs.
     */
    public static String buildSignedToken(String key, String salt, String nonce) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        // StringBuilder.append writes the text "null" for a null String argument, so null inputs
        // still yield a token.
        builder.append(key).append(salt).append(nonce);
        // The search covers the whole combined key, salt and nonce text, so a marker in any of the
        // three selects the second suffix.
        if (builder.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The timestamp is read here, after the suffix is chosen, and is appended as decimal
        // digits.
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());
        String token = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Returns an empty object when context is null; otherwise fills fields in a fixed order, and
     * any exception outside the two inner try blocks ends the filling and leaves only the fields
     * added before it.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject info = new JSONObject();
        AppConfigProvider config = ServiceLocator.get(AppConfigProvider.class);
        UserService userService = ServiceLocator.get(UserService.class);
        // Everything below also runs inside the outer try, so a missing AppConfigProvider, which
        // makes the config call throw, is caught and printed, and an empty object comes back.
        if (context != null) {
            try {
                String receiverAccount = "";
                String androidId;
                // When download confirmation is enabled, a fixed decoded text replaces the real
                // Android ID, and neither the config ID nor the DeviceInfo3 ID is read.
                if (config.isDownloadConfirmEnabled()) {
                    androidId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    androidId = config.getAndroidId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = DeviceInfo3.getDeviceId(context);
                    }
                }
                try {
                    String encodedId;
                    // The ID is stored in two forms under two keys: TextCodec-encoded here and
                    // Convert.convertId-converted below; an empty ID yields empty strings under
                    // both keys instead of leaving them out.
                    if (!TextUtils.isEmpty(androidId)) {
                        encodedId = TextCodec.encode(androidId);
                    }
                    else {
                        encodedId = "";
                    }
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedId);
                    String convertedId;
                    // A failure in either conversion is caught just below, so the remaining fields
                    // are still collected; if the first put has already run, its key stays in the
                    // object.
                    if (!TextUtils.isEmpty(androidId)) {
                        convertedId = Convert.convertId(androidId);
                    }
                    else {
                        convertedId = "";
                    }
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), convertedId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // meid starts empty so a failure inside DeviceInfo3.getImei or TextCodec.encode
                // leaves no partial value, and the catch keeps the rest of the report going.
                String meid = "";

                try {
                    // A null or empty result is normalised to an empty string before storing, so
                    // this key is present whenever the put is reached.
                    meid = DeviceInfo3.getImei(context);
                    if (!TextUtils.isEmpty(meid)) {
                        meid = TextCodec.encode(meid);
                    } else {
                        meid = "";
                    }
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), meid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both the key and the value here are fixed decoded texts, so this field does not
                // depend on the device.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getChannelId());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getOperatorName());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getCountryCode());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getOsVersion());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSDKVersionCode());
                // The version name is read through AppUtils2 for this app's own package,
                // separately from the version code that the config supplies on the next put.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AppUtils2.getVersionName(context, context.getPackageName()));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppVersionCode());
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId());
                try {
                    // The MAC address is added only when non-empty and then TextCodec-encoded;
                    // when empty, its key is left out entirely rather than stored as an empty
                    // string.
                    receiverAccount = config.getMacAddress();
                    if (!TextUtils.isEmpty(receiverAccount)) {
                        receiverAccount = TextCodec.encode(receiverAccount);
                        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), receiverAccount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String ua = config.getUserAgent();
                // An empty user agent is stored as an empty string; otherwise it is URL-encoded
                // with a decoded charset name, and an UnsupportedEncodingException for that name
                // stops the filling through the outer catch, so no Build fields are added.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(ua) ? "" : URLEncoder.encode(ua, StringDecoder.decode(new byte[]{}, new byte[]{})));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // The device ID is added only when the config returns a non-empty value, so the
                // key is absent rather than blank otherwise.
                if (!TextUtils.isEmpty(config.getDeviceId())) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getDeviceId());
                }
                // A user ID is added only when both UserService and its UserInfo exist, so
                // logged-out or unregistered cases simply omit the key.
                if (null != userService) {
                    UserInfo userInfo = userService.getUserInfo();
                    if(null != userInfo) {
                        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                    }
                }
                // The timeout value is put last, so it is missing whenever any earlier step in
                // this try block threw.
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getTimeoutMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Timing covers the whole fill, including the ServiceLocator lookups and device queries
        // above.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470686L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }


}
