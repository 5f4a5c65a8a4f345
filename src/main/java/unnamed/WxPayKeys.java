/*
 * Declares three String constants, each decoded by StringDecoder once when the interface is first
 * initialized.
 */
package unnamed;

public interface WxPayKeys {
    public static final String strPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String strSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String strTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
}
