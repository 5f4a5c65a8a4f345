/*
 * Merges a map of query parameters into a URL. mergeQueryParams sends each key that already has a
 * non-empty value in the URL to replaceQueryValue, which rewrites it by regular expression, and
 * appends all other keys with Uri.Builder. Both methods also time themselves and print when the
 * elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlQueryUtils {
    private static String replaceQueryValue(String sourceUrl, String key, String newValue) {
        long startTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(sourceUrl) && !TextUtils.isEmpty(key)) {
            // key is placed into a regular expression and newValue into a replacement string as
            // given, so characters such as . $ or \ in them carry regex meaning.
            sourceUrl = sourceUrl.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceUrl;
    }

    public static String mergeQueryParams(String baseUrl, Map<String, String> parameters) {
        long startTime = System.currentTimeMillis();
        Uri parsedUri = Uri.parse(baseUrl);
        Map<String, String> remainParams = new HashMap<>();

        // Existing query values are replaced in place, new ones are appended.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String key = entry.getKey();
            if (!TextUtils.isEmpty(parsedUri.getQueryParameter(key))) {
                baseUrl = replaceQueryValue(baseUrl, key, entry.getValue());
            } else {
                remainParams.put(key, entry.getValue());
            }
        }

        if (remainParams.size() > 0) {
            // The URL is re-parsed here because the replacements above may have changed it.
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (Map.Entry<String, String> leftover : remainParams.entrySet()) {
                // remainParams is a HashMap, so the order of the appended parameters is not
                // defined.
                builder.appendQueryParameter(leftover.getKey(), leftover.getValue());
            }
            baseUrl = builder.toString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return baseUrl;
    }
}
