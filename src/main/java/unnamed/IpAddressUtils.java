/*
 * Reports the device's IPv4 address as text. getIpAddress checks the active network: on mobile it
 * scans the network interfaces, on Wi-Fi it formats the address WifiManager reports, and for any
 * other type, or with no connection, it returns null. Both lookups reach system services through
 * AppHelper's application.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {

  /**
   * Returns the first non-loopback IPv4 address across all interfaces, in the order the system
   * lists them, so with several active interfaces (a VPN, say) it may not belong to the mobile
   * one. Null if none is found or a SocketException occurs.
   */
  public static String getMobileIpAddress() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager)
            AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null
        && networkInfo.isConnected()
        && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
      try {
        for (Enumeration<NetworkInterface> networkInterfaceEn =
                NetworkInterface.getNetworkInterfaces();
            networkInterfaceEn.hasMoreElements(); ) {
          NetworkInterface networkInterface = networkInterfaceEn.nextElement();
          for (Enumeration<InetAddress> inetAddressEn = networkInterface.getInetAddresses();
              inetAddressEn.hasMoreElements(); ) {
            InetAddress inetAddress = inetAddressEn.nextElement();
            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
              return inetAddress.getHostAddress();
            }
          }
        }
      } catch (SocketException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  public static String getIpAddress() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager)
            AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null && networkInfo.isConnected()) {
      // Network types other than mobile and Wi-Fi, such as Ethernet, fall through to null.
      if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        return getMobileIpAddress();
      } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        WifiManager wifiManager =
            (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Android reports 0 here when Wi-Fi has no address, which still formats to four zero
        // octets.
        int ipAddress = wifiInfo.getIpAddress();
        return formatIpv4(ipAddress);
      }
    }

    return null;
  }

  // The address int holds the lowest octet in its lowest byte.
  public static String formatIpv4(int ipAddress) {
    // Example: 0x0100A8C0 has bytes C0, A8, 00, 01 from low to high, giving 192, 168, 0, 1 in that
    // order with the separators between them. The & 0xFF keeps each octet in 0–255 even when >>
    // carries the sign bit of a negative int.
    return (ipAddress & 0xFF)
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + ((ipAddress >> 8) & 0xFF)
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + ((ipAddress >> 16) & 0xFF)
        + StringDecoder.decode(new byte[] {}, new byte[] {})
        + ((ipAddress >> 24) & 0xFF);
  }
}
