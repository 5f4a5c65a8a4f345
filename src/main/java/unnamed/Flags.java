/*
 * Two global mutable switches, both false until code assigns them.
 */
package unnamed;

public class Flags  {
    // 全局静态开关
    public static boolean isTestMode;
    public static boolean isDebugMode;
}
