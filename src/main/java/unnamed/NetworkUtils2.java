/*
 * Two static network checks: one scans the device's network interfaces for either of two names,
 * and the other asks the connectivity service whether an active network is available. Each returns
 * false when the data it needs is missing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils2 {

    public static boolean hasNetworkInterface() {
        long t = System.currentTimeMillis();
        boolean found = false;
        try {
            // Any Throwable thrown while listing or scanning is printed and swallowed, and the
            // method then returns false.
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : networkInterfaceList) {
                if (nif.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || nif.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    found = true;
                    // The first matching name ends the scan.
                    break;
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470707L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return found;
    }

    public static boolean isNetworkAvailable(Context context) {
        long t = System.currentTimeMillis();
        boolean result;
        // A null context, a null manager or no active network each give false instead of an
        // exception.
        if (context == null) {
            result = false;
        } else {
            // The service fetched by a decoded name is cast to ConnectivityManager.
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (mgr == null) {
                result = false;
            } else {
                NetworkInfo info = mgr.getActiveNetworkInfo();
                if (info == null) {
                    result = false;
                } else {
                    result = info.isAvailable();
                }
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470707L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }
}
