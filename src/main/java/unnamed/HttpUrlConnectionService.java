/*
 * Runs one HTTP exchange for an HttpRequestBuilder over HttpURLConnection and returns the response
 * body as text. fetchResponse asks openConnection to choose a GET or POST setup from the builder's
 * method. The GET path puts the params in the URL query, and the POST path writes them as the
 * body. Both paths use buildQueryString and applyHeaders. A 2xx status yields the body with its
 * lines joined; any other status raises HttpException.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.lzh.framework.updatepluginlib.impl.HttpException;

public class HttpUrlConnectionService extends HttpService {
    /**
     * Sends the params as a UTF-8 form body. The builder's URL is used unchanged, with no query
     * added.
     */
    private HttpURLConnection openPostConnection(HttpRequestBuilder httpRequestBuilder) throws IOException {
        HttpURLConnection httpURLConnection 
                = (HttpURLConnection) new URL(httpRequestBuilder.getUrl()).openConnection();
        httpURLConnection.setDoOutput(true);
        // A connect timeout of 10000 ms (10 s) is set; no read timeout is set, so reads follow the
        // connection's default.
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setRequestMethod("POST");
        applyHeaders(httpRequestBuilder.getHeaders(), httpURLConnection);
        // Writing the body opens the connection, so every header must already be applied above;
        // setting request properties after this point would fail.
        httpURLConnection.getOutputStream()
                .write(buildQueryString(httpRequestBuilder.getParams())
                        .getBytes("utf-8"));
        return httpURLConnection;
    }

    /**
     * Joins entries as key=value pairs separated by '&', in the map's key iteration order. Keys
     * and values are appended as given, without encoding. For example, {a=1, b=2} becomes
     * "a=1&b=2". A null or empty map yields "".
     */
    private String buildQueryString(Map<String, String> map) {
        if (map != null) {
            if (map.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (String str : map.keySet()) {
                    sb.append(str);
                    sb.append("=");
                    sb.append(map.get(str));
                    sb.append("&");
                }
                // Removes the '&' left after the last pair. The map is non-empty here, so at least
                // one character is present.
                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * The method name is matched case-insensitively against "GET", and every other value takes the
     * POST path, so "get" goes to GET and "PUT" goes to POST. getMethod must not return null.
     */
    private HttpURLConnection openConnection(HttpRequestBuilder httpRequestBuilder) throws IOException {
        if (httpRequestBuilder.getMethod().equalsIgnoreCase("GET")) {
            return openGetConnection(httpRequestBuilder);
        }
        return openPostConnection(httpRequestBuilder);
    }

    /**
     * Sets each header from the map as a request property. The map must be non-null, because its
     * keySet is read directly.
     */
    private void applyHeaders(Map<String, String> map, HttpURLConnection httpURLConnection) {
        for (String str : map.keySet()) {
            httpURLConnection.setRequestProperty(str, map.get(str));
        }
    }

    private HttpURLConnection openGetConnection(HttpRequestBuilder httpRequestBuilder) throws IOException {
        StringBuilder sb = new StringBuilder(httpRequestBuilder.getUrl());
        Map<String, String> params = httpRequestBuilder.getParams();
        if (params.size() > 0) {
            sb.append("?");
            sb.append(buildQueryString(params));
        }
        String sb2 = sb.toString();
        HttpURLConnection httpURLConnection = 
                (HttpURLConnection) new URL(sb2).openConnection();
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setRequestMethod("GET");
        applyHeaders(httpRequestBuilder.getHeaders(), httpURLConnection);
        // Connects explicitly, and headers are applied before this call. The POST path needs no
        // such call because writing its body already connects.
        httpURLConnection.connect();
        return httpURLConnection;
    }

    /**
     * Any status from 200 to 299 is read as UTF-8 line by line. readLine strips the line
     * terminators, so a body of "a\nb" comes back as "ab". The connection is disconnected before
     * the text is returned.
     */
    @Override
    public String fetchResponse(HttpRequestBuilder httpRequestBuilder) throws Exception {
        HttpURLConnection connection = openConnection(httpRequestBuilder);
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200) {
            if (responseCode < 300) {
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "utf-8"));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        sb.append(readLine);
                    } else {
                        connection.disconnect();
                        return sb.toString();
                    }
                }
            }
        }
        connection.disconnect();
        // Non-2xx statuses, including 1xx and 3xx, disconnect and throw HttpException carrying the
        // numeric status and its message.
        throw new HttpException(responseCode, connection.getResponseMessage());
    }

    /**
     * Reports that downloads through this service cannot resume from a partial position.
     */
    @Override
    public boolean isDownloadResumable() {
        return false;
    }
}
