/*
 * Holds build constants: an integer version code, a debug flag that is off, and three string
 * values decoded once when the class is initialised.
 */
package unnamed;

/**
 * 构建配置常量
 */
public final class SdkBuildConfig {

    /** 版本 */
    public static final int VERSION_CODE = 5010308;

    /** debug 环境 */
    public static final boolean DEBUG = false;

    public static final String CONFIG_VALUE_A = StringDecoder.decode(new byte[]{}, new byte[] {});

    public static final String CONFIG_VALUE_B = StringDecoder.decode(new byte[]{}, new byte[] {});

    public static final String CONFIG_VALUE_C = StringDecoder.decode(new byte[]{}, new byte[] {});
}
