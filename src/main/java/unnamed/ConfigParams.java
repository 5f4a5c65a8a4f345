/*
 * Turns a string map into channel, extras and sign values. It then splits extras into pieces and
 * fills tag, secret, token and referrer by matching each piece's prefix. Each matched piece goes
 * through stripPrefix and then cleanValue. Only the constructor assigns fields, so a field whose
 * key or prefix is absent stays null and its getter returns null. The getters and toString only
 * read state, and each one times itself and prints the elapsed time if it passes a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class ConfigParams {
    private String channel;
    private String extras;
    private String sign;
    private String tag;
    private String secret;
    private String token;
    private String referrer;

    /**
     * A null map leaves every field null. extrasWarning2 is passed to cleanValue and decides
     * whether the parsed extras pieces are trimmed.
     */
    public ConfigParams(Map<String, String> introduceMap, boolean extrasWarning2) {

        if (introduceMap == null){
            return;
        }
        Set<String> keySet = introduceMap.keySet();
        // Each key is compared against three decoded names, and a key that matches none is
        // ignored. Map keys are distinct, so each field is set at most once in this loop.
        for (String key : keySet) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channel = introduceMap.get(key);
            } else if(TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))){
                extras = introduceMap.get(key);
            }else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sign = introduceMap.get(key);
            }
        }
        // Without extras there is nothing to split, so tag, secret, token and referrer stay null.
        if (extras == null){
            return;
        }
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces.
        String[] split = extras.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
        // 按前缀解析各字段
        for (String s : split) {
            // The branches are tried in order, so a piece that matches several prefixes goes to
            // the first one. When two pieces share a prefix, the later piece overwrites the
            // earlier value.
            if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                tag = cleanValue(tag,extrasWarning2);

            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                secret = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                secret = cleanValue(secret,extrasWarning2);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                token = cleanValue(token,extrasWarning2);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                referrer = stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                referrer = cleanValue(referrer,extrasWarning2);
            }
        }
    }

    private String stripPrefix(String prefix, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        // This relies on value beginning with prefix, which the caller has checked with
        // startsWith. For example, a 4-character prefix on abcdXY leaves XY.
        String substring = value.substring(prefix.length(), value.length());
        // Measures the time spent and prints it only when it exceeds the fixed threshold; every
        // method in this class repeats the same pattern.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return substring;
    }


    private String cleanValue(String value, boolean clean) {
        long currentTimeMillis = System.currentTimeMillis();
        // Trimming happens only when clean is true and the value is non-empty. Otherwise the value
        // is returned as given, including null.
        if (clean && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst reads the decoded text as a regular expression and removes only its
                // first match.
                value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Drops exactly one trailing character; for example, abc becomes ab.
                value = value.substring(0, value.length() - 1);
            }

        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }


    /**
     * Returns the value that the constructor took from extras, or null when that prefix never
     * appeared.
     */
    public String getSecret() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = secret;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = token;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getExtras() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = extras;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = channel;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getSign() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = sign;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public String getReferrer() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = referrer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;

    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Joins token, channel, sign and extras between decoded labels. Tag, secret and referrer
        // are left out, and null fields appear as the text null.
        String string = StringDecoder.decode(new byte[]{},
                new byte[]{}) +
                token + StringDecoder.decode(new byte[]{}, new byte[]{})
                + channel + StringDecoder.decode(new byte[]{}, new byte[]{})
                + sign + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
}
