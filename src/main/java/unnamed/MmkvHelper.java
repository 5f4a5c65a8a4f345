/*
 * Opens the MMKV instance that MmkvFactory returns for the given name. It times the call and
 * prints the elapsed time only when it exceeds the threshold constant.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV getMmkv(String str) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvFactory.openMmkv(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758470233L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
