/*
 * Holds two shared string constants, each produced by StringDecoder when the class loads.
 */
package unnamed;

/**
 * 共享一些常量的类
 */
public class Constants3 {

    public static final String CONST_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONST_B = StringDecoder.decode(new byte[]{}, new byte[]{});

}
