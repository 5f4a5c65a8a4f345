/*
 * Abstract base for a loadable component that keeps an initialized flag, runs a subclass's
 * performLoad and reports completion through an optional callback. Subclasses supply performLoad
 * and resolveLabel. Most other methods return fixed defaults for subclasses to override. Each
 * concrete method times its own body with two wall-clock readings and prints the difference only
 * above a fixed threshold. Loading does not set the flag, so callers must call setInitialized
 * themselves.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class LoadableComponent {

    /**
     * Volatile, so a write by setInitialized or clearInitialized on one thread is seen by
     * isInitialized on another; it starts false.
     */
    private volatile boolean initialized;
    /**
     * Public and mutable, defaulting to true; nothing in this class reads or changes it.
     */
    public boolean enabled = true;

    public boolean isInitialized() {
        long startTime = System.currentTimeMillis();
        boolean value = this.initialized;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void clearInitialized() {
        long startTime = System.currentTimeMillis();
        this.initialized = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs performLoad synchronously, then reports success true with a null message whatever the
     * load did. A null callback is skipped. If performLoad throws, the callback never runs and the
     * exception propagates.
     */
    public void initializeWithCallback(Context context, AdSdkConfig adConfig, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        this.performLoad(context, adConfig);
        if (callback != null) {
            callback.onComplete(true, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The eventId is ignored; only the timing check runs.
     */
    public void reportEvent(String eventId) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void performLoad(Context context, AdSdkConfig adConfig);

    public void setInitialized() {
        long startTime = System.currentTimeMillis();
        this.initialized = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract String resolveLabel();

    /**
     * Falls back to the runtime class's simple name when resolveLabel gives null or "". For
     * example, an empty label from a subclass named FooLoader becomes "FooLoader", while an
     * anonymous subclass still yields "" because its simple name is empty.
     */
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String s = this.resolveLabel();
        if (s == null || s.isEmpty()) {
            s = getClass().getSimpleName(); // the label is hidden: the platform goes by its class, as PlatformManager registers it
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Default status is 0 unless a subclass overrides it.
     */
    public int getStatus() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * The highPriority flag is ignored. This calls resolveLabel directly rather than getLabel, so
     * a null label is concatenated as the text "null" instead of the class name.
     */
    public void logStatus(boolean highPriority) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logWarn(null, this.resolveLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports unavailable by default.
     */
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * initializeWithCallback passes success true with a null errorMessage.
     */
    public interface ResultCallback {
        void onComplete(boolean success, String errorMessage);
    }

    /**
     * The levelId is ignored and every level is reported compatible.
     */
    @Deprecated
    public boolean isCompatible(int levelId) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns null, so callers must handle a missing description.
     */
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The maskValue is ignored and nothing is reported restricted.
     */
    @Deprecated
    public boolean isRestricted(int maskValue) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The activity is neither stored nor used here.
     */
    public void bindActivity(Activity hostActivity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
