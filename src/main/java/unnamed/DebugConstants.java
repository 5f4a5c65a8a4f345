/*
 * Holds two string constants, each filled by StringDecoder.decode when the interface initializes.
 */
package unnamed;

/**
 * 常量配置中心
 */
public interface DebugConstants {

    String FIRST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SECOND_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
