/*
 * Keeps one static reference to the Application so code without a Context can still reach one.
 * init stores it, registers it with the activity stack and refreshes storage paths. getContext
 * hands back its application context, so init must run first: until then getContext throws
 * IllegalStateException, while getApplication just returns null. showAlertDialog shows a plain
 * message box with a single OK button.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

/**
 * Holds the application for the whole program; the Application sets it first in onCreate.
 */
public class AppHelper {

    private static Application application;

    public static void init(Application app) {
        // Start of a timing check: the elapsed milliseconds are printed only when they exceed the
        // constant threshold.
        long t = System.currentTimeMillis();
        application = app;
        ActivityStack.getInstance().register(app);
        ((StorageConstants.StoragePaths) null).refreshStoragePaths(app);
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470668L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static Context getContext() {
        long t = System.currentTimeMillis();
        Application app = application;
        // Throws rather than returning null, so a caller of getContext never receives a null
        // Context.
        if (app == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis();
            if (t1 - t > 1710758470668L) {
                System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            throw exception;
        }
        // Hands out the application-wide context, not the Application object that getApplication
        // returns.
        Context result = app.getApplicationContext();
        long t1 = System.currentTimeMillis();
        if (t1 - t > 1710758470668L) {
            System.out.println((t1 - t) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public static Application getApplication() {
        return application;
    }

    public static void showAlertDialog(Activity activity, String message, boolean cancelable) {
        // Skips the dialog when there is no activity or it is finishing, since the dialog needs
        // that activity's live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
