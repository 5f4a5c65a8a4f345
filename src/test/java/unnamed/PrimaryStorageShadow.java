package unnamed;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Host setup (robolectric.properties): Robolectric lists no external storage volume, while a device always has
 * its primary one, which the app's start asks about (Environment.isExternalStorageManager).
 */
@Implements(className = "android.os.Environment$UserEnvironment", isInAndroidSdk = false)
public class PrimaryStorageShadow {

    @Implementation
    protected File[] getExternalDirs() {
        return new File[]{Environment.getExternalStorageDirectory()};
    }
}
