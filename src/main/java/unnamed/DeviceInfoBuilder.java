/*
 * Assembles JSON payloads of device, app and user fields for outgoing requests, and builds strings
 * that join a vendor tag, path or hex value, flags and the current time. buildDeviceInfo either
 * builds a new object on each call or, when the static enabled switch is set, hands off to
 * getCachedDeviceInfo. That method fills the fixed fields once into a shared static object,
 * refreshes the changing fields on each call and returns a copy. Both paths end by adding a
 * timestamp and a lowercase MD5 signature over a string holding the app key, the device id when
 * requested, and that same timestamp. The identifier getters return values only when the user's
 * saved flag is set, and in debug mode they may return an override read from local key-value
 * storage.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {

    /**
     * Sends buildDeviceInfo down the cached path when true; it is written by setEnabled and read
     * without holding any lock.
     */
    private static boolean enabled;
    /**
     * Encoded device id reused across cached builds; it is recomputed only while empty, so
     * clearing it forces a fresh encoding on the next cached build.
     */
    private static String cachedDeviceId;
    private static StringBuilder cacheBuilder;
    /**
     * Shared payload created lazily by getCachedDeviceInfo and changed only inside that
     * synchronized method; callers normally receive a copy rather than this object.
     */
    private static JSONObject cachedInfo;

    /**
     * Passes needId as true, so the encoded id is always requested and, when includeRawId is true,
     * the raw id is stored as well.
     */
    public static JSONObject buildDeviceInfoPlain(Context context, boolean includeRawId) {
        return buildDeviceInfo(context, includeRawId, true);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void clearCachedDeviceId() {
        // The empty string counts as empty for TextUtils.isEmpty just as null does, so the next
        // cached build encodes the id again.
        cachedDeviceId = "";
    }

    /**
     * When flag is set, returns the ad settings value if it is non-empty and otherwise a fixed
     * decoded default; when flag is clear, returns the constant whatever the settings hold.
     */
    public static String getVendorTag(boolean flag) {
        if (flag) {
            String value = AdSettings.getInstance().getValue();
            if (!value.isEmpty()) {
                return value;
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StatConstants.statConst01;
    }

    /**
     * One specific settings value is swapped for another before the emptiness check; an empty
     * value or a clear flag falls through to the constant.
     */
    public static String getVendorName(boolean flag) {
        if (flag) {
            String value = AdSettings.getInstance().getValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!value.isEmpty()) {
                return value;
            }
        }
        return StatConstants.statConst01;
    }

    /**
     * Each of the three match checks compares the tag chosen for the current debug mode with its
     * own decoded string.
     */
    public static boolean isVendorMatchA() {
        return getVendorTag(Flags.isDebugMode).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isVendorMatchB() {
        return getVendorTag(Flags.isDebugMode).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isVendorMatchC() {
        return getVendorTag(Flags.isDebugMode).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Substrings are tested in order and the first match decides the result, so a value that
     * contains several of them maps by the earliest test; no match, an empty value or a clear flag
     * all yield the same constant.
     */
    public static String resolveVendorTag(boolean flag) {
        if (flag) {
            String value = AdSettings.getInstance().getValue();
            if (!value.isEmpty()) {
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    return StatConstants.statConst02;
                }
            }
        }

        return StatConstants.statConst02;
    }

    public static String getStoredValue() {
        return MediaStoreKv.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * The flag is ignored and the result does not depend on settings, unlike getVendorTag.
     */
    public static String getDefaultTag(boolean flag) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Plain prefixing, e.g. a tag "x" and a path "/a" give "x/a".
     */
    public static String withVendorTag(String path, boolean flag) {
        return getVendorTag(flag) + path;
    }

    /**
     * Returns the empty string when the saved flag is off, so payload fields built from it are
     * present but empty.
     */
    public static String getDeviceId(Context context) {
        if (UserSettings.getInstance().getSavedFlag()) {
            // debug builds may override the value from local storage
            if (Flags.isDebugMode) {
                String stored = MediaStoreKv.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(stored)) {
                    return stored;
                }
            }
            // Reached outside debug mode, or in debug mode when no non-empty override is stored.
            return DeviceInfo.getChannelId(context);
        }
        return "";
    }

    /**
     * Release builds report the constant version; debug builds read the number from user settings
     * instead.
     */
    public static int getDeviceVersionCode() {
        if (!Flags.isDebugMode) {
            return StatConstants.Settings2.appVersion;
        }
        return UserSettings.getInstance().readIntSetting();
    }

    public static String getCachedProviderId() {
        return ComponentManager.Companion.getInstance().getUserService().getProviderId();
    }

    /**
     * Gated like getDeviceId: empty when the saved flag is off, a stored override in debug mode if
     * one exists, otherwise the provider's OAID.
     */
    public static String getOaid(Context context) {
        if (UserSettings.getInstance().getSavedFlag()) {
            // debug builds may override the value from local storage
            if (Flags.isDebugMode) {
                String stored = MediaStoreKv.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(stored)) {
                    return stored;
                }
            }
            return ComponentManager.Companion.getInstance().getDeviceProvider().getMdidInfo().getOaid();
        }
        return "";
    }

    /**
     * A null context gives an empty object; a JSONException stops filling partway and returns
     * whatever fields were already put.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean includeRawId, boolean needId) {
        if (enabled) {
            return getCachedDeviceInfo(context, includeRawId, needId);
        }
        long start = SystemClock.elapsedRealtime();
        JSONObject body = new JSONObject();
        if (context != null) {
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceVersionCode());
                // The raw id is written only when both flags are true, so buildBasicDeviceInfo,
                // which passes false, leaves it out.
                if (includeRawId && needId) {
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if (needId) {
                    // If encoding throws, the same key receives the raw id instead, so the field
                    // is present whenever needId is true.
                    try {
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                ComponentManager.Companion.getInstance().getDeviceProvider().encodeDeviceId(getDeviceId(context)));
                    } catch (Exception e) {
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(context));
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getUserService().getUserId());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four fields are filled with the fixed value -1.
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatConstants.Settings2.appKey);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getScreenResolution(context));
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedProviderId());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getNetworkType(context));
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getSimOperator(context));

                // OAID and CDID are each added only when the provider reports them as non-null;
                // the OAID value itself comes from getOaid, so it may be empty or a debug
                // override.
                MdidInfoBean mdInfoDos = ComponentManager.Companion.getInstance().getDeviceProvider().getMdidInfo();
                if (mdInfoDos != null) {
                    if (mdInfoDos.getOaid() != null) {
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid(context));
                    }

                    if (mdInfoDos.getCdid() != null) {
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdInfoDos.getCdid());
                    }
                }

                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ScreenUtils.getInstance().getDisplayInfo(AppHelper.getApplication().getResources()));
                // The same timestamp goes into the payload and into the signed string, so a
                // receiver holding the app key can recompute the hash.
                long timestamp = System.currentTimeMillis();
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                // signature: md5 over the product key, device id and timestamp
                StringBuilder signSource = new StringBuilder();
                signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signSource.append(StatConstants.Settings2.appKey);
                signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without needId the id segment is left out, which changes the hashed string and
                // therefore the signature.
                if (needId) {
                    signSource.append(getDeviceId(context));
                }

                signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signSource.append(timestamp);
                signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Lowercasing gives the hex digest one fixed letter case.
                String sign = Md5Utils.md5(signSource.toString()).toLowerCase();
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                // Fields put before the exception stay in the returned object.
                e.printStackTrace();
            }
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // elapsed time message, built but not used
        String costMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - start);

        return body;
    }

    /**
     * Synchronized on the class, so concurrent calls take turns reading and changing the shared
     * cachedInfo. A null context skips all filling.
     */
    public static synchronized JSONObject getCachedDeviceInfo(Context context, boolean includeRawId, boolean needId) {
        long start = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // static fields are collected only once
                if (cachedInfo == null) {
                    // Fixed fields such as model, versions, channel, app key, time zone,
                    // resolution and manufacturer are read only on this first fill and never
                    // refreshed.
                    cachedInfo = new JSONObject();
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceVersionCode());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatConstants.Settings2.appKey);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getScreenResolution(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }

                // Removing the key before the conditional put means a call without includeRawId
                // drops the raw id that an earlier call left in the shared object.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeRawId && needId) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }

                // The encoded-id key is removed first for the same reason, so a call with needId
                // false leaves no stale value behind.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (needId) {
                    String deviceId = getDeviceId(context);
                    try {
                        // Encodes only while the cache is empty and a non-empty id exists, so
                        // later calls reuse the first encoding even if getDeviceId changes, until
                        // clearCachedDeviceId runs.
                        if (TextUtils.isEmpty(cachedDeviceId) && !TextUtils.isEmpty(deviceId)) {
                            cachedDeviceId = ComponentManager.Companion.getInstance().getDeviceProvider().encodeDeviceId(deviceId);
                        }

                        // If the cache is still null, org.json treats putting a null value as
                        // removing the key, so the field is then absent.
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedDeviceId);
                    } catch (Exception e) {
                        // If encoding throws, the raw id is stored under the encoded-id key, and
                        // the cache stays as it was.
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                    }
                }

                // The user id and the provider id are written only while their fields are empty,
                // so once set they persist across calls and are not refreshed.
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            ComponentManager.Companion.getInstance().getUserService().getUserId());
                }

                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedProviderId());
                }

                // Network type and SIM operator are removed and put again on every call so they
                // follow the current state.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getNetworkType(context));
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getSimOperator(context));
                // These keys are not removed first, so an OAID or CDID stored by an earlier call
                // stays in the object if the provider later reports null.
                MdidInfoBean mdInfoDos = ComponentManager.Companion.getInstance().getDeviceProvider().getMdidInfo();
                if (mdInfoDos != null) {
                    if (mdInfoDos.getOaid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid(context));
                    }

                    if (mdInfoDos.getCdid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdInfoDos.getCdid());
                    }
                }

                // Display info is read from the application's resources, not from the passed
                // context.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ScreenUtils.getInstance().getDisplayInfo(AppHelper.getApplication().getResources()));
                long timestamp = System.currentTimeMillis();
                // Removed and put again with the new time, so the signature below and the payload
                // share one timestamp.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                // signature: md5 over the product key, device id and timestamp
                StringBuilder signSource = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + StatConstants.Settings2.appKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without needId the device id segment is left out of the signed string.
                if (needId) {
                    signSource.append(getDeviceId(context));
                }

                String sign = Md5Utils.md5(signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(timestamp)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString()).toLowerCase();
                // Replaces any signature left by an earlier call, since put overwrites an existing
                // key.
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long end = SystemClock.elapsedRealtime();
        // cachedInfo is still null only when no call has yet run with a non-null context; callers
        // then get a new empty object.
        if (cachedInfo == null) {
            return new JSONObject();
        }
        JSONObject copy;
        try {
            // Reparsing the serialized form gives the caller an independent object, so edits by
            // the caller and later refreshes of the cache do not affect each other.
            copy = new JSONObject(cachedInfo.toString());
        } catch (JSONException e) {
            // If reparsing fails, the shared object itself is returned, so the caller's changes
            // would then reach the cache.
            return cachedInfo;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // elapsed time message, built but not used
        String costMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (end - start);

        return copy;
    }

    /**
     * Starts from the plain payload without the raw id; when a given key exists, an AES-encrypted
     * string of one field is stored under a key and another key is removed.
     */
    public static JSONObject buildEncryptedInfo(Context context) {
        JSONObject jsonObject = buildBasicDeviceInfo(context);

        try {
            // The key check comes first, so payloads without that field are returned untouched.
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AESUtils.encrypt(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // on failure the object is returned as it is
        }

        return jsonObject;
    }

    public static RequestParams wrapParams(RequestParams params, boolean zip) {
        // The wrapper holds two ints and the original params under a third key; the second int is
        // 0 when zip is true and 1 otherwise.
        RequestParams wrapper = new RequestParams();

        try {
            wrapper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), zip ? 0 : 1);
            wrapper.putParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            return wrapper;
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to the unwrapped params
            return params;
        }
    }

    public static JSONObject wrapJsonObject(JSONObject jsonObject, boolean zip) {
        // Same shape as wrapParams but for JSON: a fixed 0, the zip marker (0 for true, 1 for
        // false) and the payload nested under one key.
        JSONObject keyObject = new JSONObject();

        try {
            keyObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            keyObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zip ? 0 : 1);
            keyObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            return keyObject;
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to the unwrapped object
            return jsonObject;
        }
    }

    public static JSONObject wrapFullDeviceInfo(Context context) {
        // needId is true, so the wrapped payload carries the encoded device id.
        return wrapDeviceInfo(context, true);
    }

    /**
     * Builds the payload with includeRawId false; on a JSONException the empty wrapper is
     * returned.
     */
    public static JSONObject wrapDeviceInfo(Context context, boolean needId) {
        JSONObject keyObject = new JSONObject();

        try {
            keyObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context, false, needId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return keyObject;
    }

    public static JSONObject buildBasicDeviceInfo(Context context) {
        return buildDeviceInfoPlain(context, false);
    }

    /**
     * The hex argument is passed in the vendorName position of buildSignedString, so it lands
     * between the tag and tagName.
     */
    public static String buildSignedSegment(String tagName, String hex, boolean flag) {
        String vendorTag = getVendorTag(flag);

        return buildSignedString(vendorTag, tagName, hex, flag);
    }

    /**
     * Joins prefix, vendorName and tagName, then the inverted flag (false gives 1, true gives 0),
     * a literal "0" and the current millis, with decoded separators; e.g. flag true yields a 0
     * followed by the literal 0.
     */
    public static String buildSignedString(String prefix, String tagName, String vendorName, boolean flag) {
        return prefix + vendorName + tagName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!flag ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * The code sits between separator segments and the current time closes the string, so two
     * calls in different milliseconds give different results.
     */
    public static String buildSignedUrl(int code, String path) {
        return getVendorTag(Flags.isDebugMode) + path + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + code + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * For example code 7 with useEncrypted false gives prefix, hex, separators, 7, a separator, 1,
     * a separator, "0", a separator and the millis.
     */
    public static String buildSignedParams(int code, String hex, String prefix, boolean useEncrypted) {
        return prefix + hex + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + code + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!useEncrypted ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    public static String buildSignedParamsBlank(int code, String hex, boolean useEncrypted) {
        // getDefaultTag ignores its argument, so this prefix is the same in both modes.
        String defaultTag = getDefaultTag(useEncrypted);
        return buildSignedParams(code, hex, defaultTag, useEncrypted);
    }

    public static String buildSignedParamsTagged(int code, String hex, boolean useEncrypted) {
        // The prefix follows getVendorTag, so it depends on the settings value when useEncrypted
        // is true.
        String tagName = getVendorTag(useEncrypted);
        return buildSignedParams(code, hex, tagName, useEncrypted);
    }

    public static String buildSignedParamsVendor(int code, String hex, boolean useEncrypted) {
        // The prefix comes from the substring mapping in resolveVendorTag.
        String vendorResolve = resolveVendorTag(useEncrypted);
        return buildSignedParams(code, hex, vendorResolve, useEncrypted);
    }

    public static String appendTimestamp(String base) {
        // Appends a separator and the time only when the base lacks the marker string; null is
        // returned unchanged, and repeated calls add at most one timestamp.
        if (base != null && !base.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return base + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + System.currentTimeMillis();
        } else {
            return base;
        }
    }
}
