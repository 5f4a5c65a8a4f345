/*
 * Base holder for the Application used by an AppContextProvider. setApplication stores it in a
 * public field, and getApplication and getContext both return that same instance, the latter typed
 * as Context. Both getters return null until the field has been set.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements AppContextProvider {

    public Application application;

    @Override
    @CallSuper
    public void setApplication(Application application) {
        long start = System.currentTimeMillis();
        this.application = application;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long start = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getContext() {
        long start = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
