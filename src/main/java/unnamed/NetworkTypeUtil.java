/*
 * Turns the connection type reported by NetworkUtils.getNetworkType into a label string. The
 * arrow-form switch does not fall through: the Wi-Fi, 4G, 3G, 2G, unknown and no-network branches
 * each build and return their label inside the case. Only the Ethernet branch and the default
 * branch set result and continue to the shared return at the end.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

// 获取网络
public class NetworkTypeUtil {
    public static String getNetworkTypeName(Context context) {

        long baseline = System.currentTimeMillis();
        String result;
        // The type comes from the device's current network state at call time, so two calls can
        // return different labels.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            // Wi-Fi returns from inside its own case.
            case NETWORK_WIFI -> {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - baseline;
                if (elapsed > 1710758470319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
            // Ethernet only assigns result; control continues after the switch instead of
            // returning here.
            case NETWORK_ETHERNET -> {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Each cellular generation, 4G, 3G and 2G, has its own branch with its own label.
            case NETWORK_4G -> {
                String name1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - baseline;
                if (elapsed > 1710758470319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return name1;
            }
            case NETWORK_3G -> {
                String name1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - baseline;
                if (elapsed > 1710758470319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return name1;
            }
            case NETWORK_2G -> {
                String name1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - baseline;
                if (elapsed > 1710758470319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return name1;
            }
            // NETWORK_UNKNOWN and NETWORK_NO are separate constants, each handled by its own
            // branch.
            case NETWORK_UNKNOWN -> {
                String name1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - baseline;
                if (elapsed > 1710758470319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return name1;
            }
            case NETWORK_NO -> {
                String name1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - baseline;
                if (elapsed > 1710758470319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return name1;
            }
            // Catches any NetworkType constant not named above, then continues to the shared
            // return.
            default -> {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});

            }
        }
        // Reached only from the Ethernet and default branches.
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470319L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
