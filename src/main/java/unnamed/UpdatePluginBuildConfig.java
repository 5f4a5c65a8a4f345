/*
 * Compile-time build constants; being static final literals, they are copied into the code that
 * reads them when it is compiled.
 */
package unnamed;

public final class UpdatePluginBuildConfig {
  public static final String pluginPackage = "org.lzh.framework.updatepluginlib";

  public static final String channel = "";

  public static final boolean debug = false;

  public static final String versionName = "1.0";

  public static final String buildType = "release";

  public static final int versionCode = 1;
}
