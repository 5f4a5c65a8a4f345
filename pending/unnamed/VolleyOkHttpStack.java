package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * A {@link HttpStack} implementation for Volley that uses OkHttp to make requests.
 */
public class VolleyOkHttpStack implements HttpStack {

    private final OkHttpClient okHttpClient;

    public VolleyOkHttpStack(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    private static RequestBody createRequestBody(Request r) throws AuthFailureError {
        final byte[] body = r.getBody();
        if (body == null) {
            return null;
        }

        return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
    }

    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {65, 72, 67, 31, 88},new byte[] {32, 40, 45, 116}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {112, 27, 119, 80, 91},new byte[] {107, 89, 122, 116}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {60, 106, 2, 64, 107},new byte[] {95, 4, 99, 123}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[] {45, 122, 39, 104, 64},new byte[] {74, 28, 68, 5}), 2, 0);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[] {67, 106, 65, 57, 8, 67, 58, 6, 6, 65, 44, 99, 25, 24, 15, 75, 51, 107, 65, 37, 6, 103, 21, 25, 52, 75, 42, 126, 89, 18, 5, 89},new byte[] {102, 10, 48, 84, 98, 47, 90, 98}));
        }
    }

    private static HttpEntity toHttpEntity(Response response) throws IOException {
        final BasicHttpEntity entity = new BasicHttpEntity();

        ResponseBody body = response.body();
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[] {83, 12, 97, 59, 73, 18, 2, 93, 101, 75, 87, 22, 34, 9},new byte[] {60, 101, 3, 82, 57, 119, 106, 57})));

        if (body.contentType() != null) {
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    private static void applyRequestMethod(okhttp3.Request.Builder builder, Request<?> request) throws IOException,
            AuthFailureError {
        switch (request.getMethod()) {
            case 0: // GET
                builder.get();
                break;

            case 3: // DELETE
                builder.delete();
                break;

            case 1: // POST
                builder.post(createRequestBody(request));
                break;

            case 2: // PUT
                builder.put(createRequestBody(request));
                break;

            case 4: // HEAD
                builder.head();
                break;

            case 5: // OPTIONS
                builder.method(StringDecoder.decode(new byte[] {104, 87, 92, 102, 6, 17, 11, 88, 89, 24, 59, 74, 31},new byte[] {45, 43, 107, 19, 124, 27, 123, 65}), null);
                break;

            case 6: // TRACE
                builder.method(StringDecoder.decode(new byte[] {32, 73, 86, 9, 27},new byte[] {88, 38, 54, 88}), null);
                break;

            case 7: // PATCH
                builder.patch(createRequestBody(request));
                break;

            case -1:
                // Post the post body if there is one; otherwise the builder keeps its default GET.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[] {34, 114, 98, 47, 37, 3, 74, 27, 82, 46, 39, 18, 121, 27, 124, 104, 36, 106, 108, 9, 11, 21, 61, 47, 111, 57},new byte[] {74, 26, 20, 75, 81, 97, 30, 124}));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        final int timeoutMs = request.getTimeoutMs();
        final OkHttpClient client =
                okHttpClient.newBuilder()
                        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .build();
        final okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();

        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        applyRequestMethod(okHttpRequestBuilder, request);

        final okhttp3.Response okHttpResponse =
                client.newCall(okHttpRequestBuilder.url(request.getUrl()).build()).execute();
        final BasicStatusLine responseStatus = new BasicStatusLine(
                toProtocolVersion(okHttpResponse.protocol()),
                okHttpResponse.code(),
                okHttpResponse.message());
        final BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(toHttpEntity(okHttpResponse));
        final Headers responseHeaders = okHttpResponse.headers();
        final int headerCount = responseHeaders.size();
        for (int i = 0; i < headerCount; i++) {
            final String headerName = responseHeaders.name(i), headerValue = responseHeaders.value(i);
            if (headerName != null) {
                response.addHeader(new BasicHeader(headerName, headerValue));
            }
        }
        return response;
    }
}
