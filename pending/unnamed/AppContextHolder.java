package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextHolder {

    private static Application application;

    public static void init(Application app) {
        long t = System.currentTimeMillis();
        application = app;
        ((StorageConstants.StoragePaths) null).refreshStoragePaths(app);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470668L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static Context getContext() {
        long t = System.currentTimeMillis();
        Application app = application;
        if (app == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis();
            if (t1 - t > 1710758470668L) {
                System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            throw exception;
        }
        Context result = app.getApplicationContext();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470668L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }
}
