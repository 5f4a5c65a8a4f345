/*
 * Builds URL strings and route paths for other screens, and starts some ARouter navigations
 * directly. Most builders follow one shape: a decoded prefix, then a URL-encoded payload. That
 * payload holds the vendor tag that DeviceInfoBuilder.resolveVendorTag returns for
 * Flags.isTestMode, one of the static key fragments, and any caller arguments. The key fragments
 * are decoded once when the class loads, while Flags.isTestMode is read and the vendor tag
 * resolved again on every call. A few methods branch on DeviceInfoBuilder.isVendorMatchB to choose
 * between two decoded values. No method keeps state beyond the static fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 构建器
 */
public class UrlBuilder {

// ==================== 静态字段 ====================

public static final String defaultPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
/**
 * Each fragment is decoded once in the static initializer, in declaration order, and is never
 * reassigned. Builders place a fragment right after the vendor tag, ahead of any arguments, so it
 * is encoded together with the tag.
 */
private static final String prefixTag = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String appIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String nonceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String cityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String regionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String paramKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String idKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String latKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String pageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String sizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String orderKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String sortKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String codeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String formatKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String categoryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String modeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String langKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String pageSizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String queryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String contentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String searchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String versionNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
public static final String osKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String sidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String phoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String emailKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String pathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
private static final String baseUrlKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only tag plus sessionKey is encoded; the decoded prefix is left raw. The one-argument
     * URLEncoder.encode uses the platform default charset and writes a space as '+' and '/' as
     * '%2F'. The same prefix-plus-encoded-payload shape repeats in the simple builders below.
     */
    public static String buildTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + sessionKey);
    }

    /**
     * type is appended in decimal by string concatenation, so 3 adds "3" after sourceKey. A
     * negative value keeps its '-', which URLEncoder leaves unescaped.
     */
    public static String buildPageUrl(int type) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + sourceKey + type);
    }

    public static String buildSizeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + sortKey);
    }

    public static String buildLangUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + langKey);
    }

    public static String buildDeviceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + sizeKey);
    }

    /**
     * StatConstants.statConst42 sits inside the encoded part, so its characters are escaped along
     * with the tag and regionKey.
     */
    public static String buildIdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + regionKey + StatConstants.statConst42);
    }

    public static String buildTitleUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + nameKey);
    }

    /**
     * wordValue 为空时不附加该参数
     */
    public static String buildSearchUrl(String wordValue) {
        // The payload is encoded once and placed into a decoded format template. The formatted
        // text is then appended to itself in a second, re-encoded form, so anything escaped in the
        // first pass is escaped again in the copy; for example '%2F' becomes '%252F'.
        String baseUrl;
        // TextUtils.isEmpty treats both null and "" as empty. Either value therefore drops the
        // decoded separator and the word, which is the path buildDefaultIdUrl relies on.
        if (TextUtils.isEmpty(wordValue)) {
            baseUrl = URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + searchKey);
        } else {
            baseUrl = URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                    + searchKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + wordValue);
        }
        // baseUrl is a format argument, not part of the template, so any '%' it already holds from
        // encoding is copied as-is rather than read as a format specifier.
        baseUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrl);
        String encodedUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(baseUrl);
        // After this step the result is the formatted text, then a decoded separator, then the
        // encoded form of that same formatted text.
        baseUrl += encodedUrl;
        return baseUrl;
    }

    public static String buildChannelUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + userKey);
    }

    public static String buildModeUrl() {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        String baseUrl;
        try {
            // This encode names its charset through a decoded string rather than using the
            // platform default, which is why the checked UnsupportedEncodingException has to be
            // caught here.
            baseUrl = URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + cityKey,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            baseUrl = null;
        }
        return result + baseUrl;
    }

    /**
     * Returns tag plus secretKey without any encoding. buildKeyPathUrl wraps this result and adds
     * the encoding, so this method serves callers that need the raw path.
     */
    public static String buildPrefixPath() {
        return DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + secretKey;
    }

    public static String buildAppIdUrl() {
        String appId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String id = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The vendor tag is not used here. The payload is a decoded head, then
        // StatConstants.statConst42, then a decoded id, all encoded together behind the decoded
        // appId prefix.
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + StatConstants.statConst42 + id;
        return appId + URLEncoder.encode(path);
    }

    /**
     * 导航 - 整型参数
     */
    public static void navigateWithInts(int param1, int param2) {
        // ARouter builds a postcard for the decoded route path, stores param1 and param2 as int
        // extras under two decoded keys, and starts the target with navigation(). No Context or
        // callback is passed.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), param1)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), param2)
                .navigation();
    }

    /**
     * sortType follows nonceKey and a decoded separator and is written in decimal, so 0 adds "0".
     */
    public static String buildSortUrl(int sortType) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + nonceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + sortType);
    }

    public static String buildRegionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Chooses one of two decoded fragments by DeviceInfoBuilder.isVendorMatchB and encodes only
     * that fragment. The vendor tag is never resolved on this path.
     */
    public static String buildEnvUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfoBuilder.isVendorMatchB()) {
            prefix += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            prefix += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefix;
    }

    /**
     * The result has three parts: prefix, then encode(path), then a decoded separator followed by
     * encode(prefix + path). The prefix therefore appears once raw and once escaped; a ':' in it,
     * for example, shows up as '%3A' in the tail.
     */
    public static String buildPairUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + sidKey;
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + result;
    }

    /**
     * index goes between the decoded head and two decoded fragments without encoding, unlike
     * count. count closes the encoded payload after the tag and versionKey.
     */
    public static String buildIndexedUrl(String index, int count) {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(index).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + versionKey + count));
        return sb.toString();
    }

    /**
     * Five values go to String.format: vendor tag, baseUrlKey, url, name and timestamp. Formatter
     * ignores surplus arguments but throws if the template asks for more arguments or a mismatched
     * type. The formatted text is escaped with Android's Uri.encode, which writes a space as '%20'
     * instead of the '+' that URLEncoder produces.
     */
    public static String formatTimedUrl(String url, String name, long timestamp) {
        String template = StringDecoder.decode(new byte[]{}, new byte[]{})
                + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode),
                        baseUrlKey,
                        url,
                        name,
                        timestamp));
        return template;
    }

    /**
     * Returns one of two decoded names depending on whether the current vendor tag equals a
     * decoded reference string. String.equals is case-sensitive, so only an exact match selects
     * the first name.
     */
    public static String resolveEnvName() {
        String url = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode);
        if (url.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String buildTypeUrl(String subType) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + categoryKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + subType);
    }

    /**
     * The route is the vendor tag plus a decoded suffix, and Router.navigateWithParams receives
     * null as its parameters. logNavigateB and logNavigateC follow the same steps with their own
     * suffixes.
     */
    public static void logNavigateA() {
        String route = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        Router.navigateWithParams(route, null);
    }

    public static String buildNameUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + channelKey);
    }

    public static String buildSortedUrl(String id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + sortKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
    }

    /**
     * Uses the three-part shape of buildPairUrl; the path here is tag, timeKey, a decoded
     * separator and sessionId in decimal. buildSessionIdUrl performs exactly the same steps.
     */
    public static String buildSessionUrl(int sessionId) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                + timeKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId;
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + result;
    }

    /**
     * lat is converted by Double.toString rules, so 39.9 gives "39.9" while 0.00001 gives
     * "1.0E-5". That text is encoded together with the tag and latKey.
     */
    public static String buildLatUrl(double lat) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + latKey + lat);
    }

    public static String buildPhoneUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + pageKey);
    }

    /**
     * Same shape as logNavigateA: tag plus a decoded suffix, handed to Router.navigateWithParams
     * with null parameters.
     */
    public static void logNavigateB() {
        String route = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        Router.navigateWithParams(route, null);
    }

    /**
     * enabled becomes 1 or 0. For example, type 2 with enabled true appends modeKey, separator, 2,
     * separator, 1 before the whole payload is encoded.
     */
    public static String buildFlagUrl(int type, boolean enabled) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + modeKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (enabled ? 1 : 0));
    }

    /**
     * Uses the same vendor check as buildEnvUrl but returns the chosen decoded host unencoded and
     * without a prefix.
     */
    public static String resolveHost() {
        String host;
        if (DeviceInfoBuilder.isVendorMatchB()) {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return host;
    }

    public static String buildBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + pageSizeKey);
    }

    /**
     * Same three-part build as buildSessionUrl for an identical input.
     */
    public static String buildSessionIdUrl(int sessionId) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                + timeKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId;
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + result;
    }

    public static String buildContentUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + versionNameKey);
    }

    /**
     * Nothing is encoded; path is appended verbatim after the tag and pathKey.
     */
    public static String buildCategoryPath(String path) {
        return DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + pathKey + path;
    }

    /**
     * Passing null sends buildSearchUrl down its no-word branch. The result still carries both the
     * formatted payload and its re-encoded copy.
     */
    public static String buildDefaultIdUrl() {
        return buildSearchUrl(null);
    }

    /**
     * 导航 - 字符串参数
     */
    public static void navigateWithString(String param) {
        // The three boolean extras are fixed at true, false and true whatever the input; only the
        // string extra carries param.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), param)
                .navigation();
    }

    /**
     * Third variant of the tag-plus-suffix route, passed to Router.navigateWithParams with null
     * parameters.
     */
    public static void logNavigateC() {
        String route = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        Router.navigateWithParams(route, null);
    }

    /**
     * name precedes param in the payload, the reverse of the argument order, and each sits behind
     * its own decoded separator.
     */
    public static String buildNamedUrl(String param, String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + phoneKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + param);
    }

    public static String buildSessionKeyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + emailKey);
    }

    public static String buildOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + orderKey);
    }

    /**
     * Logs at error level, under a decoded tag, a decoded label followed by the exact URL it
     * returns. encode(path) is computed a second time for the return value.
     */
    public static String logAndBuildUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + tokenKey;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + URLEncoder.encode(path));
        return prefix + URLEncoder.encode(path);
    }

    public static String buildCodeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + codeKey);
    }

    /**
     * categoryId is appended directly after titleKey with no separator, then encoded with the
     * rest.
     */
    public static String buildCategoryUrl(String categoryId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + titleKey + categoryId);
    }

    /**
     * StringBuffer.append writes id and page in decimal and success as "true" or "false". For
     * example, info "a b", id 7, page 2 and success true give info, 7, 2 and true behind four
     * decoded separators, and the space in info later becomes '+'.
     */
    public static String buildComplexUrl(String info, int id, int page, boolean success) {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuffer inner = new StringBuffer(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode))
                .append(paramKey)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(page)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(success);
        // Only inner is encoded; the decoded head already in sb stays raw.
        sb.append(URLEncoder.encode(inner.toString()));
        return sb.toString();
    }

    /**
     * query follows queryKey directly with no separator and is escaped together with the tag.
     */
    public static String buildQueryUrl(String query) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode)
                        + queryKey + query);
    }

    /**
     * Case-sensitive substring test for the decoded hostKey. buildHostUrl embeds the same fragment
     * in encoded form, so its output matches here only if encoding leaves that fragment unchanged.
     */
    public static boolean containsHost(String url) {
        return url.contains(hostKey);
    }

    /**
     * Same layout as buildComplexUrl, but start and end are doubles written by Double.toString, so
     * 120 appears as "120.0".
     */
    public static String buildCoordUrl(String info, double start, double end, boolean success) {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuffer inner = new StringBuffer(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode))
                .append(paramKey)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(start)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(end)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(success);
        sb.append(URLEncoder.encode(inner.toString()));
        return sb.toString();
    }

    /**
     * Supplies the URL encoding that buildPrefixPath leaves out, behind a decoded prefix.
     */
    public static String buildKeyPathUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        return prefix + URLEncoder.encode(buildPrefixPath());
    }

    public static String buildTimedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + formatKey);
    }

    public static String buildHostUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + hostKey);
    }

    /**
     * Appends userKey, the same fragment buildChannelUrl uses.
     */
    public static String buildUserUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + userKey);
    }

    public static String buildDefaultSizeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + typeKey);
    }

    public static String buildSourceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + idKey);
    }

    public static String buildCategoryIdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + categoryKey);
    }

    public static String buildEmailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + tagKey);
    }

    public static String buildDeviceIdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + deviceKey);
    }

    /**
     * Three-part shape of buildPairUrl with osKey as the fragment: raw prefix, encoded path, then
     * the separator and encode(prefix + path).
     */
    public static String buildSignedUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.resolveVendorTag(Flags.isTestMode) + osKey;
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + result;
    }

}
