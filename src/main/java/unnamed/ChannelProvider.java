package unnamed;

import android.content.Context;

/** The platform, SDK version and device token that a channel module hands the app. */
public interface ChannelProvider {

    int getPlatformCode(Context context);

    int getSdkVersion(Context context);

    String getDeviceToken();

    void refreshDeviceToken(Context context, ResultCallback2<Boolean> callback);
}
