/*
 * Compile-time build constants: empty channel name and id, debug off, release build, version 1.0
 * with code 1.
 */
package unnamed;

public final class AppConstants2 {

    public static final String channelName = "";
    public static final String channelId = "";

    public static final boolean debugEnabled = false;
    public static final String buildType = "release";

    public static final String versionName = "1.0";
    public static final int versionCode = 1;

}
