/*
 * Opens MMKV stores under IDs that carry a per-process prefix, so a process whose name contains a
 * decoded marker uses IDs apart from the default process. init must run before openMmkv, since
 * MMKV needs initialize before mmkvWithID. The prefix is worked out once from the current process
 * name and cached in a static field. Each step times itself and prints the elapsed time when it
 * passes a fixed threshold.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvFactory {

    private static String processSuffix;

    public static void init() {
        MMKV.initialize(AppHelper.getApplication());
    }

    /**
     * The same id opened from processes with different suffixes reaches different stores.
     */
    public static MMKV openMmkv(String id) {
        long s = System.currentTimeMillis();
        initProcessSuffix();
        MMKV v = MMKV.mmkvWithID(processSuffix + id);
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470702L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    private static void initProcessSuffix() {
        long s = System.currentTimeMillis();
        // Once set, even to an empty string, the suffix is never recomputed, so the first call
        // fixes it for the life of the process.
        if (processSuffix != null) {
            long e = System.currentTimeMillis() - s;
            if (e > 1710758470702L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String currentProcessName = ProcessUtils.getCurrentProcessName();
        // Processes whose name lacks the decoded marker get an empty suffix, so their store IDs
        // equal the plain id.
        if (!currentProcessName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            processSuffix = "";
            long e = System.currentTimeMillis() - s;
            if (e > 1710758470702L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 必须加后缀，否则会和默认进程使用同一个MMKV实例
        String suffix = currentProcessName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // replaceAll treats its first decoded argument as a regular expression; a decoded
        // separator is then appended after the rewritten process name.
        processSuffix = suffix + StringDecoder.decode(new byte[]{}, new byte[]{});
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470702L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
