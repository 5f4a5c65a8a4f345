/*
 * Lets an update through only when the device is not on a connected Wi-Fi network. filter checks
 * the network and caches the result. isAllowed and isEnabled read that cache, so they reflect the
 * last filter call and return true before the first one.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiConditionChecker extends AdFilter {

    private boolean wifiConnected;

    /**
     * Returns true only if there is an active network, it is connected, and its type is TYPE_WIFI.
     * With no active network it returns false.
     */
    private boolean checkWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ActivityStack.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();//获取网络的连接情况
        if (networkInfo != null && networkInfo.isConnected()) {
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    @Override
    public boolean isAllowed() {
        return !wifiConnected;
    }

    @Override
    public boolean isEnabled() {
        return !wifiConnected;
    }

    @Override
    public boolean filter(UpdateInfo updateInfo) {
        wifiConnected = checkWifiConnected();
        return !wifiConnected;
    }
}
