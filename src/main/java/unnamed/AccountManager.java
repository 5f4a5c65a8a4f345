/*
 * Keeps a logout verdict for the account. checkLogoutState answers at once from a stored boolean,
 * or else fetches a light config through ConfigClient. onStatusFetched then reads a block flag, a
 * second flag and an expiry from the JSON, stores all three with saveFlags and reports the block
 * flag. monitorLogout puts this behind ConsentState.checkAccess, so the logout check runs only
 * when access is reported not good, and a true verdict opens LogoutTipActivity for the given
 * activity. Each method also times its body and prints the duration with a decoded suffix when it
 * exceeds a fixed constant.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile AccountManager instance;
    /**
     * Built once from the application context, so the singleton does not keep the Activity or
     * other context passed to getInstance.
     */
    private final ConfigClient apiClient;

    private static final String prefKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private AccountManager(Context context) {
        apiClient = new ConfigClient(context.getApplicationContext());
    }

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each building one. The context of the first call
     * wins and later contexts are ignored.
     */
    public static AccountManager getInstance(Context context) {

        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {

                synchronized (AccountManager.class) {
                    if (instance == null) {

                        instance = new AccountManager(context);
                    }
                }
            }
            return instance;
        } finally {
            // Elapsed milliseconds are printed only when above the constant. Being in finally,
            // this runs on a normal return and when an exception is thrown.
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758469995L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Success path for fetchConfigLite. Missing keys read as false and 0, so an empty JSON object
     * stores false, false and 0 and reports false.
     */
    private void onStatusFetched(BoolCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            boolean blocked = response.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), false);

            boolean flagEnabled = response.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), false);
            // The expiry is read only when blocked is true. For example, a response with blocked
            // false and an expiry present still stores 0.
            long expireAt = blocked ? response.optLong(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 0L) : 0L;
            // Storing comes before the callback, so if the store throws, the callback is not
            // reached.
            saveFlags(blocked, flagEnabled, expireAt);
            callback.onResult(blocked);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758469995L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Opens a new PreferenceStore on each call, using AppHelper's context rather than the
     * singleton's. It writes the three values under separate keys without checking how they
     * combine.
     */
    public void saveFlags(boolean shouldLogout, boolean flagEnabled, long expireAt) {
        long startTime = System.currentTimeMillis();
        try {
            PreferenceStore prefs = new PreferenceStore(AppHelper.getContext(), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            prefs.putBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), shouldLogout);

            prefs.putBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), flagEnabled);
            prefs.putLong(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), expireAt);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758469995L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Passes the listeners for the full config request straight to ConfigClient. Nothing here
     * parses or stores that response.
     */
    public void requestStatus(Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        try {
            apiClient.fetchConfig(callback, errorListener);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758469995L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    // Answers from the stored flag when it is set, otherwise asks the server.
    public void checkLogoutState(BoolCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            PreferenceStore prefs = new PreferenceStore(AppHelper.getContext(), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            boolean logoutFlag = prefs.getBooleanWithDefault(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), false);

            // A stored true skips the network entirely. This method never writes the flag back to
            // false; only saveFlags can change it.
            if (logoutFlag) {
                callback.onResult(true);
            } else {
                // No error listener is given, so callback is reached only through the success path
                // into onStatusFetched.
                apiClient.fetchConfigLite(response -> onStatusFetched(callback, response), null);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758469995L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    public void monitorLogout(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            ConsentState.getInstance().checkAccess(new StateListener() {
                @Override
                public void onStateChanged(boolean isGood) {
                    long startTime = System.currentTimeMillis();
                    try {
                        // A good access state ends here; only a not-good state leads on to the
                        // logout check.
                        if (isGood) {
                            return;
                        }
                        // AccountManager.this is needed because a plain this inside the anonymous
                        // StateListener refers to the listener.
                        AccountManager.this.checkLogoutState(shouldLogout -> {
                            long lambdaStartTime = System.currentTimeMillis();
                            try {
                                if (shouldLogout) {

                                    // Runs on any true verdict, including one answered from the
                                    // stored flag, so each not-good state change can start the tip
                                    // activity again.
                                    LogoutTipActivity.start(activity);
                                }
                            } finally {
                                long duration = System.currentTimeMillis() - lambdaStartTime;
                                if (duration > 1710758469995L) {
                                    System.out.println(duration + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ));
                                }
                            }
                        });
                    } finally {
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1710758469995L) {
                            System.out.println(duration + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                    }
                }

                @Override
                public void onComplete() {

                    long startTime = System.currentTimeMillis();
                    try {
                    } finally {
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1710758469995L) {
                            System.out.println(duration + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                    }
                }
            });
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758469995L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Reads a stored boolean from the preference store and returns false when it is absent.
     * Nothing here refreshes it from the server.
     */
    public boolean isFlagEnabled() {
        long startTime = System.currentTimeMillis();
        try {
            PreferenceStore prefs = new PreferenceStore(AppHelper.getContext(), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return prefs.getBooleanWithDefault(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), false);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758469995L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Has a single method, so callers can pass a lambda, as monitorLogout and checkLogoutState do.
     */
    public interface BoolCallback {
        void onResult(boolean result);
    }
}
