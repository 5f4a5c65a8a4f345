/*
 * Holds a debug flag and two string constants that StringDecoder.decode produces when the class
 * loads.
 */
package unnamed;

/**
 * 常量集合
 */
public final class Constants2 {
    public static final boolean DEBUG = false;
    public static final String PRIMARY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
