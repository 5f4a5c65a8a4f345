/*
 * Declares eight String constants. Each is produced by StringDecoder.decode when the interface is
 * first initialized and is fixed from then on as an implicit static final field.
 */
package unnamed;

public interface PayParamKeys {
    public static final String paramKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String paramKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
