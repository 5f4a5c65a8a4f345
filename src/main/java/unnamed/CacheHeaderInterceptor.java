/*
 * Lets a request carry a header naming a cache type and, once the rest of the chain has produced
 * the response, uses that header to choose how the response's headers are rewritten.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.web.webviewcache.GZCacheType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The header value is matched against the decimal string of a GZCacheType ordinal, so
        // reordering that enum changes which requests match.
        String headerKey = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response response = chain.proceed(request);
        // The NORMAL type returns the network response object unchanged.
        if (!TextUtils.isEmpty(headerKey) && String.valueOf(GZCacheType.NORMAL.ordinal()).equals(headerKey)) {
            return response;
        } else if (!TextUtils.isEmpty(headerKey) && String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()).equals(headerKey)) {
            // The GZ_REVIEW_FORCE type removes two response headers and sets a third before
            // returning.
            return response.newBuilder()
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .removeHeader(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build();
        } else {
            // Any other value, including an absent or empty header, returns a rebuilt copy with no
            // header changes.
            return response.newBuilder()
                    .build();
        }
    }
}
