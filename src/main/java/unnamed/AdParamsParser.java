/*
 * Pulls ad fields out of a string map: three keys fill title, the raw config and the token
 * directly, then the raw config is split into bundles, and each bundle's prefix decides which URL
 * field receives the rest of it. Each URL can be trimmed by cleanUrl when needClean is set. All
 * parsing happens once in the constructor; the getters only read the stored results, and there are
 * no setters.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class AdParamsParser {
    /**
     * Undivided config string from the map; it stays null when its key is absent, and then no URL
     * field is set.
     */
    private String rawConfig;
    private String clickUrl;
    private String title;
    private String token;
    private String imageUrl;
    private String landingUrl;
    private String deepLink;

    /**
     * A null map returns at once and leaves every field null; needClean is passed to cleanUrl for
     * every URL field.
     */
    public AdParamsParser(Map<String, String> params, boolean needClean) {
        if (params == null) {
            return;
        }
        Set<String> set = params.keySet();
        for (String key : set) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                title = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                rawConfig = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = params.get(key);
            }
        }
        // A null raw config gives an empty array, so the bundle loop is skipped; String.split
        // treats its argument as a regex.
        String[] bundles = rawConfig == null ? new String[0] : rawConfig.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
        for (String bundle : bundles) {
            // Prefixes are tested in order, and only the first match is used; a bundle matching
            // none is ignored, and a later bundle with the same prefix overwrites an earlier one.
            if (bundle.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                clickUrl = cleanUrl(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle), needClean);
            } else if (bundle.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                imageUrl = cleanUrl(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle), needClean);
            } else if (bundle.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                landingUrl = cleanUrl(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle), needClean);
            } else if (bundle.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deepLink = cleanUrl(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle), needClean);
            }
        }
    }

    /**
     * Drops the first prefix.length() characters without checking content; the startsWith test
     * before each call makes that prefix present. Example: a 2-character prefix and 7-character
     * content return the last 5 characters.
     */
    private String stripPrefix(String prefix, String content) {
        return content.substring(prefix.length(), content.length());
    }

    /**
     * Returns the input unchanged when needClean is false or the URL is null or empty; otherwise
     * it removes a leading marker and then one trailing character, each only when its check
     * passes.
     */
    private String cleanUrl(String originalUrl, boolean needClean) {
        String url = originalUrl;
        if (needClean && !TextUtils.isEmpty(url)) {
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst takes a regex and removes only its first match.
                url = url.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                url = url.substring(0, url.length() - 1);
            }
        }
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getRawConfig() {
        return rawConfig;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTitle() {
        return title;
    }


    public String getToken() {
        return token;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Concatenates landingUrl, title, token and rawConfig between label strings; a null field
     * appears as the text null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + landingUrl +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + token +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rawConfig +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
