/*
 * Sends a map of String keys and values as a URL-encoded form body to a URL, then logs each line
 * of the response. openConnection prepares the connection: for HTTPS it installs a socket factory
 * from a newly initialised SSLContext, and for any connection it sets connect and read timeouts.
 * postForm builds the body, writes and closes the request stream, and then reads the response to
 * its end. All log output uses one shared tag.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class FormPoster {

    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 3000;

    private static URLConnection openConnection(final URL url) throws
            IOException, NoSuchAlgorithmException, KeyManagementException {

        final URLConnection connection = url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // An empty KeyManager array means no client certificate is offered, and null trust
            // managers make the context use the platform's default trust managers.
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    public static void postForm(final Map<?, ?> values, final URL url) throws
            UnsupportedEncodingException, IOException,
            KeyManagementException, NoSuchAlgorithmException {

        URLConnection connection = openConnection(url);

        StringBuilder urlParameters = new StringBuilder();
        String param;

        // Keys and values are cast to String, so any other type throws ClassCastException. For
        // example, {a=1, b="x y"} gives "a=1&b=x+y". An empty map writes an empty body.
        for (Object key : values.keySet()) {
            if (urlParameters.length() != 0) {
                urlParameters.append('&');
            }
            param = (String) key;
            urlParameters.append(URLEncoder.encode(param, StringDecoder.decode(new byte[]{}, new byte[]{})));
            urlParameters.append('=');
            urlParameters.append(URLEncoder.encode((String) values.get(param), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // This must be set before getOutputStream so a request body can be sent; for an HTTP
        // connection it turns the request into a POST.
        connection.setDoOutput(true);

        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        LogUtils.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(urlParameters.toString());
        writer.flush();
        // Closing finishes the body before the response is requested.
        writer.close();

        LogUtils.logInfo(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // For an HTTP connection, getInputStream throws IOException on an error status, so the
        // response is only logged on success.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null)
        {
            LogUtils.logInfo(logTag, line);
        }
        reader.close();
    }
}
