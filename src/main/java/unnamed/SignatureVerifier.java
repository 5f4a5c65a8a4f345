/*
 * Reads the app's own signing certificate and either checks it or reports it. The first signer's
 * certificate is parsed, digested and rendered as colon-separated upper-case hex. That result is
 * then either encoded by Convert.encodeFingerprint and compared with an expected string, or sent
 * in a JSON body with the device id and channel. Both public paths catch Exception, so a failure
 * shows only as a false result or a silent return. ConfigKeys holds three string constants decoded
 * when it is initialized.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureVerifier {
    public static boolean checkSignature(Context context, String expectedSignature) {
        // Item 2 is marked done before any check, so every call records it, whatever the outcome.
        CheckItemManager.markItemDone(2);
        // A null or empty expected value is logged and rejected outright, so an unset value can
        // never match.
        if (expectedSignature == null || expectedSignature.length() == 0) {
            LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // Any failure in the package lookup, certificate parsing or digest algorithm lands in
            // the catch and yields false, not an exception.
            final String actualSignature = Convert.encodeFingerprint(computeCertDigest(
                    context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return TextUtils.equals(actualSignature, expectedSignature);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Throws instead of returning null, so each caller decides how a failure is handled.
     */
    private static String computeCertDigest(Context context, String hashAlgorithm) throws Exception {
        final PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
        // Only the first signature is used; any further signers are ignored.
        final byte[] der = packageInfo.signatures[0].toByteArray();

        ByteArrayInputStream bais = new ByteArrayInputStream(der);
        CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        X509Certificate certificate = (X509Certificate) cf.generateCertificate(bais);

        MessageDigest md = MessageDigest.getInstance(hashAlgorithm);

        return bytesToColonHex(md.digest(certificate.getEncoded()));
    }

    /**
     * Each byte becomes exactly two upper-case hex characters, with ':' between bytes and none
     * after the last. For example, bytes {0x0F, 0xAB} give "f" and "ffffffab" from toHexString,
     * which become a padded pair and "AB".
     */
    private static String bytesToColonHex(byte[] bytes) {
        StringBuilder sbuf = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The byte is sign-extended to int, so negative bytes print as eight hex characters,
            // for example (byte)0xAB gives "ffffffab".
            String hex = Integer.toHexString(bytes[i]);
            final int len = hex.length();
            // len is taken before padding, so a padded single character is never trimmed by the
            // check below.
            if (len == 1) {
                hex = StringDecoder.decode(new byte[]{}, new byte[]{}) + hex;
            }
            // Keeps the last two characters, dropping the sign-extension prefix from negative
            // bytes.
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            sbuf.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                sbuf.append(':');
            }
        }
        return sbuf.toString();
    }

    /**
     * Returns at once unless the debug configuration is active, so release builds send nothing.
     */
    public static void sendDeviceReport(Context context) {
        if (!AppBootstrap.isDebugConfig()) {
            return;
        }

        try {
            String certHash = computeCertDigest(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject body = new JSONObject();
            // A JSONException here is only printed, and the request still goes out with whatever
            // fields were put.
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo3.getDeviceId(AppBootstrap.getAppContext()));
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap.getChannel());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), certHash);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A timeout of 0 from AppConfigProvider selects the first of the two base URLs.
            final boolean demo = (ServiceLocator.get(AppConfigProvider.class).getTimeoutMillis() == 0);
            String baseUrl = demo ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            String fullUrl = DeviceReportBuilder.buildSignedToken(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The success listener reads the response code with a default of -1, so a missing
            // field takes the else branch.
            final JsonObjectRequester request = (JsonObjectRequester) JsonObjectRequester.createBuilder(context).setUrl(fullUrl).setBody(body).setMethod(1).setSuccessListener(jsonObject -> {
                int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                // Only code 1 takes this branch; any other value, including the default, is logged
                // by the else branch.
                if (code == 1) {
                    LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setErrorListener(volleyError -> LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .build();
            // Any exception up to this point, including certificate failures, is swallowed by the
            // empty catch, so the report is best-effort.
            request.execute();
        } catch (Exception e) {
        }
    }

    public interface ConfigKeys {
        String endpointKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
