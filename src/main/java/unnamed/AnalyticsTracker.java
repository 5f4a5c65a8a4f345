/*
 * Reports named analytics events with JSON parameters through one shared tracker that wraps a
 * JsonFlushHelper built from the first Context it is given. getInstance creates that tracker
 * lazily. report passes each event to the helper unless the optional filter accepts it, in which
 * case the event is only logged. flush forwards straight to the helper. setFilter stores the
 * filter and also registers an activity lifecycle callback that counts started activities and
 * calls flush once that count is no longer positive.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * 埋点上报单例
 */
public final class AnalyticsTracker implements EventSink {

    /**
     * Receives every event that gets past the filter and every flush; it is created once in the
     * constructor and never replaced.
     */
    private final EventSink delegate;
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully built tracker
     * published by another thread.
     */
    private static volatile AnalyticsTracker instance;
    /**
     * Null until setFilter is called; while it is null, report forwards every event.
     */
    private JsonPredicate filter;

    private AnalyticsTracker(Context context) {
        delegate = new JsonFlushHelper(context);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside it stops two racing threads from each building a tracker. The context argument
     * is used only by the call that creates the instance; later calls ignore it.
     */
    public static AnalyticsTracker getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (AnalyticsTracker.class) {
                    if (instance == null) {
                        instance = new AnalyticsTracker(context);
                    }
                }
            } catch (Throwable e) {
                // If construction fails, the elapsed time is still checked and the same Throwable
                // is rethrown, so instance stays null and a later call tries again.
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1710758469893L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // Each method times its own work in milliseconds and prints the elapsed value only when it
        // exceeds the fixed threshold in the comparison.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        // The delegate does all the flushing; this method only adds the timer around it.
        delegate.flush();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469894L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(String eventName, JSONObject param) {
        long start = System.currentTimeMillis();
        // The filter works as a block list: a true result drops the event, so it never reaches the
        // delegate and only its name goes to the debug log; a false result or no filter sends it
        // on.
        if (filter == null || !filter.accept(eventName, param)) {
            delegate.report(eventName, param);
        } else {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469894L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFilter(JsonPredicate filter) {
        long start = System.currentTimeMillis();
        this.filter = filter;
        // Besides storing the filter, each call registers a further callback on the Application
        // obtained from ServiceLocator.
        ServiceLocator.get(AppConfigProvider.class).getApplication()
                .registerActivityLifecycleCallbacks(
                        new Application.ActivityLifecycleCallbacks() {
                            // onActivityStarted calls minus onActivityStopped calls seen since
                            // registration; activities already started before that are not
                            // counted, so the value can go below zero.
                            private int startedCounter;

                            @Override
                            public void onActivityStarted(Activity activity) {
                                long start = System.currentTimeMillis();
                                ++startedCounter;
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onActivityStopped(Activity activity) {
                                long start = System.currentTimeMillis();
                                --startedCounter;
                                // The check runs after the decrement, so stopping the last started
                                // activity triggers the flush; with two started, the first stop
                                // leaves 1 and skips, and the second leaves 0 and flushes.
                                flushIfIdle();
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            private void flushIfIdle() {
                                long start = System.currentTimeMillis();
                                // A count above zero means some activity is still started, so
                                // nothing is flushed; zero or a negative count falls through to
                                // flush.
                                if (startedCounter > 0) {
                                    long elapsed = System.currentTimeMillis() - start;
                                    if (elapsed > 1710758469893L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                                // Resolves to the tracker's own flush, which times the call and
                                // forwards it to the delegate.
                                flush();
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onActivityCreated(Activity activity,
                                    Bundle savedInstanceState) {
                                // This and the remaining lifecycle callbacks do no work beyond the
                                // timer.
                                long start = System.currentTimeMillis();
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onActivityResumed(Activity activity) {
                                long start = System.currentTimeMillis();
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onActivityPaused(Activity activity) {
                                long start = System.currentTimeMillis();
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                                long start = System.currentTimeMillis();
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onActivityDestroyed(Activity activity) {
                                long start = System.currentTimeMillis();
                                long elapsed = System.currentTimeMillis() - start;
                                if (elapsed > 1710758469893L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
