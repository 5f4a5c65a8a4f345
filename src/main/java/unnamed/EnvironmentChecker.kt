package unnamed

import android.os.Build
import android.text.TextUtils

/**
 * The device's environment as the session status and the device report weigh it.
 */
class EnvironmentChecker {

    companion object {
        /** The device id (OAID) is already known, so the session request need not wait for it. */
        fun isSessionValid(): Boolean = !TextUtils.isEmpty(AppBootstrap.getCacheHolder().oaid)

        /** From Android 6 on, apps cannot read the Wi-Fi MAC address. */
        fun isStateInRange(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        /** The connections go through no HTTP proxy. */
        fun isExpectedState(): Boolean = TextUtils.isEmpty(RemoteConfigManager.getInstance().selectedHost)
    }
}
