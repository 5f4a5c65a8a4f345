/*
 * Wraps a ConsentStatusChecker so that each call forwarded to it is timed with the wall clock, and
 * prints the elapsed milliseconds plus a decoded suffix when they exceed a fixed threshold.
 * setApplication must run first, because it creates the delegate that initialize and
 * setResultCallback call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class TimedAppInitializer extends BaseApplicationHolder implements ConfigContract {
    /**
     * Null until setApplication runs, and the other two methods use it without a null check.
     */
    private ConsentStatusChecker delegate;

    @Override
    public void initialize(Context context) {
        long start = System.currentTimeMillis();
        this.delegate.initialize(context);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void setApplication(Application application) {
        long start = System.currentTimeMillis();
        super.setApplication(application);
        // The delegate is created after the superclass takes the application, and the timing
        // covers both steps.
        this.delegate = new ConsentStatusChecker();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void setResultCallback(ResultCallback4<Boolean> callback) {
        long start = System.currentTimeMillis();
        this.delegate.setResultCallback(callback);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
