/*
 * Compile-time constants describing the build: version code, build type, bundled jar name, debug
 * switch and an identifier service package name.
 */
package unnamed;

public final class IdentifierConfig {
    /** 版本号 */
    public static final int VERSION_CODE = 13;
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    /** SDK版本号 */
    public static final String SDK_JAR_NAME = "1.0.0.12.jar";
    /** 调试模式开关 */
    public static final boolean DEBUG_ENABLED = false;
    /** vivo标识符包名 */
    public static final String VIVO_PACKAGE = "com.vivo.identifier";

    public static final String PLACEHOLDER = "";
}
