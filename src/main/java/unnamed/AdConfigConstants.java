/*
 * Holds two app-level constants: an app id string, and a numeric code equal to a parsed integer
 * plus 100000.
 */
package unnamed;

public interface AdConfigConstants {
    public interface Values {
        String appId = StringDecoder.decode(new byte[]{},
                new byte[]{});
        int appCode = Integer.parseInt(StringDecoder.decode(new byte[]{},
                new byte[]{})) + 100000;
    }
}
