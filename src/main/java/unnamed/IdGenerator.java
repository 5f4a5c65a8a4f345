/*
 * Produces identifiers: createUniqueId hashes the Android ID, a random UUID and two clock readings
 * with MD5, and randomCode draws a nine-digit number. Both methods time their own work.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {

  public static String createUniqueId() {
    long timestampBefore = System.currentTimeMillis();

    String androidId = "";
    // If the Android ID lookup throws, the ID stays an empty string and the hash still varies
    // through the UUID and clocks.
    try {
      androidId = DeviceInfo3.getAndroidId(ServiceLocator.get(AppConfigProvider.class).getApplication());
    } catch (Exception e) {
    }

    String input = androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
    String md5 = Md5Utils.md5(input);

    long duration = 1710758470703L - (1710758470703L - (System.currentTimeMillis() - timestampBefore));
    if (duration > 1710758470703L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return md5;
  }

  public static int randomCode() {
    long timestampBefore = System.currentTimeMillis();

    Random random = new Random(System.nanoTime());
    // nextInt(899999999) returns 0 to 899999998, so codes run from 100000000 to 999999998 and
    // always have nine digits.
    int code = 100000000 + random.nextInt(899999999);

    long duration = 1710758470703L - (1710758470703L - (System.currentTimeMillis() - timestampBefore));
    if (duration > 1710758470703L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return code;
  }
}
