/*
 * Supplies ChannelProvider answers on top of BaseApplicationHolder. setApplication delegates to
 * the parent, and the platform and SDK codes are fixed at -1. The device token is read from the
 * user info held by the UserService found through ServiceLocator, and a refresh request reports an
 * error right away. Every method times itself and prints the elapsed milliseconds only past a
 * fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class AppInitModule extends BaseApplicationHolder implements ChannelProvider {

    @Override
    public void setApplication(Application application) {
        // 耗时统计，阈值极大，实际不会输出
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the application through the parent holder; the surrounding timing adds no other
        // effect.
        super.setApplication(application);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470280L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlatformCode(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470281L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns -1 unconditionally; the context argument is not consulted.
        return -1;
    }

    @Override
    public int getSdkVersion(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470280L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    @Override
    public String getDeviceToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // UserService is looked up on each call; the returned value is the user's current city, or
        // null when no UserInfo is available.
        UserInfo userInfo = ServiceLocator.get(UserService.class).getUserInfo();
        if (userInfo != null) {
            String result = userInfo.getCurrentCity();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470281L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470281L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void refreshDeviceToken(Context context, ResultCallback2<Boolean> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (callback != null) {
            // No refresh is attempted: a non-null callback is told of failure synchronously
            // through onError, and a null callback makes the call a no-op apart from timing.
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470281L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
