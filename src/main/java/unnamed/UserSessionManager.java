/*
 * Keeps one process-wide user session: a token, a validity flag, a level and a silent flag, read
 * from a PreferenceStore when the singleton is built and refreshed over the network. fetchConfig
 * queues ResultCallback listeners and starts requestLogin when privacy is agreed, otherwise
 * fetchUserInfo, deferring either one through pendingRequest until the network is ready.
 * requestConfig keeps a single ResultCallback5 and reaches refreshSession through
 * dispatchNetworkState and handleNetworkChange on the main thread; a successful refresh is
 * answered by applyConfigAndRefresh. Results are written back through updateSession. Boolean
 * in-flight flags stop a request from overlapping itself, and one-shot counters retry a failure
 * once.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSessionManager {

    /**
     * Set in the constructor on Android 10 and later or when the permission check passes, and set
     * by network types 1 and 2; refreshSession will not start without it.
     */
    private boolean permissionGranted = false;
    /**
     * Set the first time network type 3 or 4 arrives and never cleared; login, user-info and
     * refresh requests are held back until it is true.
     */
    private boolean networkReady = false;
    /**
     * Marks that fetchConfig queued listeners but could not start a request yet;
     * handleNetworkChange and setServiceEnabled replay it, and notifyListeners clears it.
     */
    private boolean pendingRequest = false;
    /**
     * Set only by setServiceEnabled(false) and never cleared here; while true, requestConfig and
     * the privacy-not-agreed branch of fetchConfig answer -2 at once.
     */
    private boolean disabled = false;
    /**
     * Makes loadPrefs read storage only on its first call, so later calls cannot overwrite newer
     * in-memory values with stored ones.
     */
    private boolean prefsLoaded = false;
    /**
     * Set by markNeedsRefresh after a config is applied; while set on the same day as
     * lastCheckTime, refreshSession and scheduleDailyRefresh return early and requestConfig
     * answers straight from cachedConfig.
     */
    private boolean needsDailyRefresh = false;
    /**
     * Silent flag from the latest result; updateSession reads its old value before overwriting it
     * to decide whether a strategy fetch is due.
     */
    public boolean enabled;
    /**
     * Tri-state: null means no result has reported it; when non-null it overrides cachedValid in
     * isSessionValid.
     */
    public Boolean loggedIn;
    public int cachedLevel;
    private boolean cachedValid;
    /**
     * Retry counter for requestLogin failures; it is never reset, so only the first failure in the
     * object's lifetime is retried.
     */
    private int retryCount = 0;
    /**
     * Retry counter for fetchUserInfo failures, with the same one-time rule as retryCount.
     */
    private int loadAttempts = 0;
    /**
     * Retry counter for refreshSession failures; after the first retry, each later failure answers
     * the pending callback with 500.
     */
    private int pendingErrors = 0;
    /**
     * Guards refreshSession against overlap; cleared in applyConfigAndRefresh on success and in
     * the error listener on failure.
     */
    private boolean loadingConfig = false;
    /**
     * Guards requestLogin against overlap; cleared in applyResult or in the error listener.
     */
    private boolean loginInFlight = false;
    /**
     * True while a delayed refresh from scheduleDailyRefresh is waiting on mainHandler, so a
     * second timer is not posted.
     */
    private boolean retryScheduled = false;
    /**
     * Guards fetchUserInfo against overlap; cleared in applyConfig or in the error listener.
     */
    private boolean fetchingUser = false;
    /**
     * Set by setServiceEnabled(true) and never cleared here; together with permissionGranted and
     * networkReady it gates refreshSession and fetchUserInfo.
     */
    private boolean serviceEnabled = false;
    /**
     * Records that a silent-flag change asked for a strategy fetch while privacy was agreed, so
     * the next updateSession with the flag set retries the fetch even if enabled is already true.
     */
    private boolean configFetchDeferred = false;
    /**
     * Current token. An empty value makes fetchConfig go to the network instead of answering from
     * memory.
     */
    private String getUserTokenStatic;
    /**
     * Time of the last markNeedsRefresh, compared with the current day to let one refresh run per
     * day.
     */
    private long lastCheckTime;
    /**
     * Device-derived minute from 0 to 9 for the after-midnight refresh; 0 means not yet computed,
     * so a device whose value is 0 recomputes the same value each call.
     */
    private int scheduleMinute;
    private PreferenceStore prefs;
    /**
     * Bound to the main looper so the delayed refresh timer fires on the main thread, where
     * handleNetworkChange also runs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only one caller: a second requestConfig before the first is answered replaces it, and
     * the replaced callback is never called.
     */
    private ResultCallback5 pendingCallback;
    /**
     * Last config parsed by refreshSession; null until the first success, and replaced as soon as
     * a response is parsed, before it has been applied.
     */
    private AdInfo2 cachedConfig;
    /**
     * Created on first use in sendPayload and reused for later payloads.
     */
    private JsonPostRequest loginClient;

    /**
     * Listeners waiting for the next result; notifyListeners calls each one and then empties the
     * list, so each callback gets at most one result.
     */
    private List<ResultCallback> pendingListeners;

    /**
     * prefs must be created before loadPrefs runs, because loadPrefs reads every session value
     * from it.
     */
    private UserSessionManager() {
        // On Android 10 and later the permission counts as granted without calling the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(AppBootstrap.getAppContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        prefs = new PreferenceStore(AppBootstrap.getAppContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        pendingListeners = new CopyOnWriteArrayList<>();
        loadPrefs();
    }

    /**
     * volatile so a thread that sees a non-null instance also sees its fully built fields, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile UserSessionManager instance;

    /**
     * Double-checked locking: the unsynchronized null check avoids taking the lock once the
     * instance exists, and the second check inside the lock stops two threads from each building
     * one.
     */
    public static UserSessionManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Acts only the first time each flag flips; repeated or unknown types do nothing. For example,
     * type 3 with pendingRequest set and privacy agreed starts requestLogin and then
     * refreshSession; a second type 3 does nothing.
     */
    private void handleNetworkChange(int netType) {
        long startTime = System.currentTimeMillis();
        switch (netType) {
            case 1:
            case 2:
                if (!permissionGranted) {
                    permissionGranted = true;
                    // A newly granted permission may be the last missing condition for
                    // refreshSession, so it is tried at once.
                    refreshSession();
                }
                break;
            case 3:
            case 4:
                if (!networkReady) {
                    networkReady = true;
                    // Replays the request that fetchConfig deferred because the network was not
                    // ready, choosing login or user info by the same privacy test.
                    if (pendingRequest) {
                        if (PrivacyPolicyManager.getInstance().isAgreed()) {
                            requestLogin();
                        } else if (serviceEnabled) {
                            fetchUserInfo();
                        }
                    }
                    refreshSession();
                }
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes to the network when force is true or no token is held; otherwise answers at once from
     * memory with status 200. For example, with a stored token and force false, the callback gets
     * that token, cachedValid, cachedLevel and enabled without any request.
     */
    public void fetchConfig(ResultCallback cb, boolean force) {
        long startTime = System.currentTimeMillis();
        if (force || TextUtils.isEmpty(getUserTokenStatic)) {
            // Offline callers get -1 right away and are not queued, so no later result reaches
            // them.
            if (!DeviceInfo3.isNetworkConnected(AppBootstrap.getAppContext().
                    getApplicationContext())) {
                ReportConfig r = new ReportConfig();
                r.statusCode = -1;
                cb.handleResult(r);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470247L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (PrivacyPolicyManager.getInstance().isAgreed()) {
                // The callback is queued before any request starts so notifyListeners reaches it
                // even if the reply is quick.
                addListener(cb);
                // Once markConfigLoaded has written the stored flag, no login starts here and the
                // queued callback waits for the next notifyListeners from another path.
                if (!isStoredFlagSet()) {
                    // EnvironmentChecker lets the login start before networkReady has been set by
                    // handleNetworkChange.
                    if (networkReady || EnvironmentChecker.Companion.isSessionValid()) {
                        requestLogin();
                    } else {
                        // Deferred until handleNetworkChange sees type 3 or 4.
                        pendingRequest = true;
                    }
                }
            } else {
                // setServiceEnabled(false) has been called, so the caller gets -2 without being
                // queued.
                if (disabled) {
                    ReportConfig r = new ReportConfig();
                    r.statusCode = -2;
                    cb.handleResult(r);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470247L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                addListener(cb);
                // Both the service and the network must be ready; otherwise the request waits on
                // pendingRequest for setServiceEnabled or handleNetworkChange.
                if (serviceEnabled && networkReady) {
                    fetchUserInfo();
                } else {
                    pendingRequest = true;
                    if (!serviceEnabled) {
                        ServiceLocator.
                                get(UserService.class).
                                fetchUserInfo(new Response.Listener() {
                                    public void handleUserInfo(UserInfo info) {
                                        long startTime = System.currentTimeMillis();
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1710758470245L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onResponse(Object obj) {
                                        long startTime = System.currentTimeMillis();
                                        handleUserInfo((UserInfo) obj);
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1710758470245L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError err) {
                                        long startTime = System.currentTimeMillis();
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1710758470245L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                    }
                }
            }
        } else {
            // Answer built from in-memory session values, which loadPrefs filled from storage at
            // construction.
            ReportConfig r = new ReportConfig();
            r.statusCode = 200;
            r.token = getUserTokenStatic;
            r.loggedIn = cachedValid;
            r.priority = cachedLevel;
            r.silent = enabled;
            cb.handleResult(r);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers from cachedConfig when a refresh already ran today; offline it returns the copy
     * stored by uploadConfig or status -1; after setServiceEnabled(false) it returns -2; otherwise
     * it keeps the callback and routes netType through handleNetworkChange.
     */
    public void requestConfig(int netType, ResultCallback5 callback) {
        long startTime = System.currentTimeMillis();
        if (needsDailyRefresh) {
            callback.onResult(cachedConfig);
        } else {
            if (!DeviceInfo3.isNetworkConnected(AppBootstrap.getAppContext().getApplicationContext())) {
                // Reads the JSON copy that uploadConfig wrote after the last successful refresh;
                // null when nothing was stored or parsing failed.
                AdInfo2 cfg = loadCachedConfig();
                if (cfg == null) {
                    cfg = new AdInfo2();
                    cfg.statusCode = -1;
                }
                callback.onResult(cfg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470247L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (disabled) {
                AdInfo2 cfg = new AdInfo2();
                cfg.statusCode = -2;
                callback.onResult(cfg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470247L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Answered later by applyConfigAndRefresh, by the refresh error listener after its
            // retry, or by setServiceEnabled(false).
            pendingCallback = callback;
            // If the flag for this netType is already set, handleNetworkChange does nothing and
            // the callback waits for a refresh started elsewhere.
            dispatchNetworkState(netType);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without calling the callback when there is no application context. Both outcomes are
     * logged through ReportLogger.logToggle with the payload; success reports an empty message and
     * failure reports the Volley error message.
     */
    public void sendPayload(String payload, SendCallback callback) {
        long startTime = System.currentTimeMillis();
        Application app = AppBootstrap.getAppContext();
        if (app == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Built on first use and reused for later payloads.
        if (loginClient == null) {
            loginClient = new JsonPostRequest(app);
        }
        loginClient.sendJson(payload, new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                ReportLogger.logToggle(payload, true);
                SendCallback cb = callback;
                if (cb != null) {
                    cb.onResult(true, "");
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470244L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                // The response is cast to JSONObject, so the request is expected to deliver JSON
                // objects.
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470244L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                ReportLogger.logToggle(payload, false);
                SendCallback cb = callback;
                if (cb != null) {
                    cb.onResult(false, error.getMessage());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470244L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts device info through StatsReporter2. On success the reply becomes a ReportConfig with
     * status 200, is reported as a user event and goes to dispatchResult, after remote config has
     * loaded when the environment check fails. On failure it retries once, then sends 500 to the
     * listeners.
     */
    private void requestLogin() {
        long startTime = System.currentTimeMillis();
        // A login already running will notify all queued listeners, so a second request is not
        // needed.
        if (loginInFlight) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loginInFlight = true;
        new StatsReporter2(AppBootstrap.
                getAppContext().
                getApplicationContext()).reportDeviceInfo(new Response.Listener() {
            // A non-empty value from remote config forces loggedIn to true before the result is
            // dispatched; an empty one leaves the parsed value.
            private void applyRemoteFlag(ReportConfig r, String s) {
                long startTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(s)) {
                    r.loggedIn = true;
                }
                dispatchResult(r);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void parseResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                // Status 200 is set here because the parser does not set it, and notifyListeners
                // only applies the privacy rule to 200 results.
                ReportConfig r = AdConfigParser.parseBaseConfig(response
                );
                r.statusCode = 200;
                String key = r.token;
                boolean valid = r.loggedIn;
                reportUserEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), key, valid, r.
                        priority, r.
                        silent);
                // When the environment check fails, dispatch waits until RemoteConfigManager has
                // loaded, and its value can mark the result as logged in.
                if (!EnvironmentChecker.Companion.isExpectedState()) {
                    RemoteConfigManager.getInstance().load(AppBootstrap.getAppContext().getApplicationContext(), s -> applyRemoteFlag(r, s));
                } else {
                    dispatchResult(r);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                parseResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                LogUtils2.
                        logErrorLocal(StringDecoder.
                                        decode(new byte[]{}, new byte[]{}),
                                StringDecoder.
                                        decode(new byte[]{}, new byte[]{}) + error.getMessage());
                saveStatEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.
                        getMessage());
                // Only the first failure is retried, since retryCount is never reset.
                if (retryCount == 0) {
                    retryCount++;
                    LogUtils2.
                            logErrorLocal(StringDecoder.
                                            decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.
                                            decode(new byte[]{}, new byte[]{}));
                    // Must be cleared before the recursive call, or the guard at the top would
                    // return at once and no retry would be sent.
                    loginInFlight = false;
                    requestLogin();
                } else {
                    // Second failure: every queued listener gets 500 and the in-flight flag is
                    // cleared so a later fetchConfig can try again.
                    ReportConfig r = new ReportConfig();
                    r.statusCode = 500;
                    notifyListeners(r);
                    loginInFlight = false;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts device info through ReportSender; a reply goes to JsonAdResponseListener built with
     * this manager, and applyConfig, which clears fetchingUser, can be called from outside through
     * applyConfigOf. Failures are retried once and then reported to listeners as 500.
     */
    private void fetchUserInfo() {
        long startTime = System.currentTimeMillis();
        if (fetchingUser) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        fetchingUser = true;
        new ReportSender(AppBootstrap.
                getAppContext().
                getApplicationContext()).
                reportDeviceInfo(new JsonAdResponseListener(this), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.
                                logErrorLocal(StringDecoder.
                                                decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.
                                                decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        saveStatEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.
                                getMessage());
                        if (loadAttempts == 0) {
                            loadAttempts++;
                            LogUtils2.
                                    logErrorLocal(StringDecoder.
                                                    decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.
                                                    decode(new byte[]{}, new byte[]{}));
                            // Cleared before the recursive call so the guard at the top lets the
                            // retry through.
                            fetchingUser = false;
                            fetchUserInfo();
                        } else {
                            ReportConfig r = new ReportConfig();
                            r.statusCode = 500;
                            notifyListeners(r);
                            fetchingUser = false;
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470247L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With a user-info provider the result passes through it first, with RefreshCallbackImpl
     * holding this manager and the result; without one it is applied at once with a null
     * first-login value, so loggedIn becomes null.
     */
    private void dispatchResult(ReportConfig r) {
        long startTime = System.currentTimeMillis();
        if (AppBootstrap.
                getConfigProvider().
                getUserInfoProvider() != null) {
            AppBootstrap.
                    getConfigProvider().
                    getUserInfoProvider().
                    request(r, new RefreshCallbackImpl(this, r)
            );
        } else {
            applyResult(r, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * sync is !valid, so stored values are rewritten only when the result is not valid. For
     * example, loggedIn true updates memory and the config provider's token but leaves stored
     * values unchanged. The fetch time is saved and listeners are notified before the in-flight
     * flag is cleared.
     */
    private void applyResult(ReportConfig r, Boolean firstLogin) {
        long startTime = System.currentTimeMillis();
        String token = r.token;
        boolean valid = r.loggedIn;
        updateSession(token,
                valid, r.priority, r.silent,
                !valid, firstLogin
        );
        BlackBoxManager.saveFetchTime(r.timestamp);
        notifyListeners(r);
        loginInFlight = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears pendingRequest first so a later network change does not replay a request that already
     * finished.
     */
    private void notifyListeners(ReportConfig r) {
        long startTime = System.currentTimeMillis();
        pendingRequest = false;
        // When privacy consent is required, a 200 result that isEnabled reports as false withdraws
        // the agreement through updateAgreement(false, true); failure codes leave it unchanged.
        if (PrivacyPolicyManager.getInstance().isPrivacyRequired() && r.statusCode == 200) {
            if (!r.isEnabled()) {
                PrivacyPolicyManager.
                        getInstance().
                        updateAgreement(false, true);
            }
        }

        // Each queued listener gets the same result object, then the list is emptied so no
        // callback is called twice for one request.
        if (pendingListeners != null) {
            for (ResultCallback cb : pendingListeners) {
                cb.handleResult(r);
            }
            pendingListeners.clear();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null callbacks are ignored; the same callback added twice is kept twice and is called twice.
     */
    private void addListener(ResultCallback cb) {
        long startTime = System.currentTimeMillis();
        if (cb == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(cb);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both times are formatted with the same pattern in the default time zone and compared as
     * strings, so how fine "same day" is depends on that pattern. A new formatter is made per call
     * because SimpleDateFormat is not thread-safe.
     */
    private boolean isSameDay(long now, long last) {
        long startTime = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.
                decode(new byte[]{}, new byte[]{}));
        boolean result = fmt.format(now).equals(fmt.format(last));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a two-field JSON event from the type and message, using a fallback value for a null
     * message, logs it and dispatches it through AppEventReporter. A JSONException is only
     * printed, and the event is still sent with whatever fields were set.
     */
    private void saveStatEvent(String type, String msg) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg != null ? msg : StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString()
        );
        AppEventReporter.
                getInstance(AppBootstrap.
                        getAppContext()).
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject
                );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Memory is always updated; sync controls whether values are also stored, and loggedInResult
     * is stored only when non-null.
     */
    private void updateSession(String token, boolean valid, int p, boolean s, boolean sync, Boolean loggedInResult) {
        long startTime = System.currentTimeMillis();
        this.getUserTokenStatic = token;
        this.cachedValid = valid;
        this.cachedLevel = p;
        // Reads the old enabled value before it is overwritten below. For example, enabled false,
        // s true and privacy agreed sets configFetchDeferred; a later call with s true and privacy
        // not agreed then runs the strategy fetch and clears the deferral.
        if (s && (!enabled || configFetchDeferred)) {
            if (!PrivacyPolicyManager.getInstance().isAgreed()) {
                AdStrategyConfigManager.getInstance().fetchConfig();
                configFetchDeferred = false;
            } else {
                configFetchDeferred = true;
            }
        }
        this.enabled = s;
        this.loggedIn = loggedInResult;
        // The config provider gets every non-empty token, whether or not sync is set.
        if (!TextUtils.isEmpty(token) && AppBootstrap.getConfigProvider() != null) {
            AppBootstrap.getConfigProvider().saveToken(token);
        }
        if (sync) {
            // An empty token is not stored, so a previously stored token survives.
            if (!TextUtils.isEmpty(token)) {
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), valid);
            prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), p);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
            if (loggedInResult != null) {
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), loggedInResult);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A known loggedIn value wins; otherwise the validity flag from the last result or from
     * storage is used.
     */
    public boolean isSessionValid() {
        long startTime = System.currentTimeMillis();
        if (loggedIn != null) {
            boolean result = loggedIn.booleanValue();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        boolean result = cachedValid;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Skips when a refresh is running or one already ran today, and starts only when the service,
     * the permission and the network are all ready. A reply is parsed into cachedConfig, reported,
     * merged with the remote config flag and applied through applyConfigAndRefresh; a failure is
     * retried once.
     */
    public void refreshSession() {
        long startTime = System.currentTimeMillis();
        LogUtils2.
                logErrorLocal(StringDecoder.
                                decode(new byte[]{}, new byte[]{}),
                        StringDecoder.
                                decode(new byte[]{}, new byte[]{})
                );
        if (loadingConfig) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // For example, after markNeedsRefresh at 09:00, a call at 15:00 the same day returns here;
        // on the next day the flag is cleared and the refresh proceeds.
        if (needsDailyRefresh && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Cleared even when the other conditions fail, so a later call on a new day is not blocked
        // by yesterday's flag.
        needsDailyRefresh = false;
        if (serviceEnabled && permissionGranted && networkReady) {
            loadingConfig = true;
            new ReportSender(AppBootstrap.
                    getAppContext().
                    getApplicationContext()).reportDeviceInfo(new Response.Listener() {
                // Forces loggedIn on the cached config when remote config returns a non-empty
                // value, then lets the user-info provider set isValid, if there is one, before
                // applying.
                private void applyRemoteFlag(String s) {
                    long startTime = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(s)) {
                        cachedConfig.loggedIn = true;
                    }
                    if (AppBootstrap.getConfigProvider().getUserInfoProvider() != null) {
                        AppBootstrap.getConfigProvider().getUserInfoProvider()
                                .request(cachedConfig, new AdRequester.Callback2() {
                                    @Override
                                    public void onResult(boolean ok) {
                                        long startTime = System.currentTimeMillis();
                                        cachedConfig.isValid = ok;
                                        // The provider's answer is applied on the main thread,
                                        // where the session flags are also changed by
                                        // handleNetworkChange and the refresh timer.
                                        ThreadHandlers.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                long startTime = System.currentTimeMillis();
                                                applyConfigAndRefresh(cachedConfig, ok);
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1710758470243L) {
                                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        });
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1710758470243L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                    } else {
                        // Without a provider the config is applied with a null first-login value,
                        // so loggedIn becomes null.
                        applyConfigAndRefresh(cachedConfig, null);
                    }
                    // Logged as soon as the provider request is started, before its answer
                    // arrives.
                    ReportLogger.logRequest(cachedConfig, s);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470244L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void parseResponse(JSONObject response) {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                    // cachedConfig is replaced here, so getCachedConfig and reportOrSkip see the
                    // new config before applyConfigAndRefresh has run.
                    cachedConfig = AdConfigParser.parseAdConfig(response);
                    cachedConfig.statusCode = 200;
                    reportUserEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedConfig.token, cachedConfig.loggedIn, cachedConfig.priority, cachedConfig.silent);
                    RemoteConfigManager.getInstance().load(AppBootstrap.getAppContext().getApplicationContext(), s -> applyRemoteFlag(s));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470244L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResponse(Object response) {
                    long startTime = System.currentTimeMillis();
                    parseResponse((JSONObject) response);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470244L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    LogUtils2.
                            logErrorLocal(StringDecoder.
                                            decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.
                                            decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    saveStatEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            error.getMessage()
                    );
                    // Cleared before the retry so the guard at the top of refreshSession does not
                    // block it.
                    loadingConfig = false;
                    if (pendingErrors == 0) {
                        pendingErrors++;
                        LogUtils2.
                                logErrorLocal(StringDecoder.
                                                decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.
                                                decode(new byte[]{}, new byte[]{})
                                );
                        refreshSession();
                    } else {
                        // After the first retry, each failure answers the pending caller with 500
                        // and drops it; the refresh can run again on the next call because
                        // loadingConfig is already cleared.
                        if (pendingCallback != null) {
                            AdInfo2 cfg = new AdInfo2();
                            cfg.statusCode = 500;
                            pendingCallback.onResult(cfg);
                            pendingCallback = null;
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470245L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks today as refreshed first, then applies consent and session values with sync always on,
     * writes the loaded flag, sets the user service timeout, answers the pending caller, clears
     * loadingConfig, starts platforms when the session is invalid and stores a JSON copy for
     * offline use.
     */
    private void applyConfigAndRefresh(AdInfo2 r, Boolean isLoggedIn) {
        long startTime = System.currentTimeMillis();
        // getInstance returns this same object, so this sets the daily flag and lastCheckTime on
        // this manager.
        getInstance().markNeedsRefresh();
        ConsentState.getInstance().handleResponse(r);
        updateSession(r.token, r.loggedIn,
                r.priority, r.silent, true, isLoggedIn
        );
        // Writes the stored flag read by isStoredFlagSet, after which fetchConfig stops starting
        // new logins.
        markConfigLoaded();
        UserService userService = ServiceLocator.get(UserService.class);
        // A config without loadStatus leaves the user service timeout unchanged.
        if (userService != null && r.loadStatus != null) {
            userService.setTimeoutMillis(r.loadStatus.elapsedMillis);
        }
        if (pendingCallback != null) {
            pendingCallback.onResult(r);
            pendingCallback = null;
        }
        loadingConfig = false;
        refreshWhenInvalid();
        uploadConfig(r);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Path for user-info results: like applyConfigAndRefresh but stores values only when loggedIn
     * is false, notifies the queued listeners instead of the pending callback, clears
     * fetchingUser, and neither marks today as refreshed nor stores an offline copy.
     */
    private void applyConfig(AdInfo2 r, Boolean isLoggedIn) {
        long startTime = System.currentTimeMillis();
        ConsentState.getInstance().handleResponse(r);
        markConfigLoaded();
        updateSession(r.token, r.loggedIn,
                r.priority, r.silent, !r.loggedIn, isLoggedIn
        );

        UserService userService = ServiceLocator.get(UserService.class);

        if (userService != null && r.loadStatus != null) {
            userService.setTimeoutMillis(r.loadStatus.elapsedMillis);
        }
        notifyListeners(r);
        fetchingUser = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes the config with fastjson on a background thread so storage does not block the
     * main thread; requestConfig reads it back through loadCachedConfig when offline.
     */
    private void uploadConfig(AdInfo2 cfg) {
        long startTime = System.currentTimeMillis();
        ThreadHandlers.postToBackground(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(cfg));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470244L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts every platform through PlatformManager only when isSessionValid is false and a config
     * provider exists.
     */
    private void refreshWhenInvalid() {
        long startTime = System.currentTimeMillis();
        if (!isSessionValid()) {
            if (AppBootstrap.getConfigProvider() != null) {
                PlatformManager.getInstance(AppBootstrap.getConfigProvider()).startAll();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The flag read by isStoredFlagSet; nothing shown here sets it back to false.
     */
    private void markConfigLoaded() {
        long startTime = System.currentTimeMillis();
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * false marks the manager disabled and gives -2 to every queued listener and the pending
     * caller; true enables the service, replays a deferred user-info request if the network is
     * ready and tries a refresh. Enabling does not clear disabled, so requestConfig keeps
     * answering -2 after a disable.
     */
    public void setServiceEnabled(boolean enable) {
        long startTime = System.currentTimeMillis();
        if (!enable) {
            this.disabled = true;
            ReportConfig r = new ReportConfig();
            r.statusCode = -2;
            notifyListeners(r);
            AdInfo2 cfg = new AdInfo2();
            cfg.statusCode = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(cfg);
                pendingCallback = null;
            }
        } else {
            this.serviceEnabled = true;
            if (pendingRequest && networkReady) {
                fetchUserInfo();
            }
            refreshSession();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the daily flag and the time it was set; isSameDay then compares later calls with this
     * time.
     */
    public void markNeedsRefresh() {
        long startTime = System.currentTimeMillis();
        this.needsDailyRefresh = true;
        this.lastCheckTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the flag written by markConfigLoaded; false when it was never stored.
     */
    public boolean isStoredFlagSet() {
        long startTime = System.currentTimeMillis();
        boolean result = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getUserToken() {
        long startTime = System.currentTimeMillis();
        String result = getUserTokenStatic;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the token, validity (true when absent), level and silent flag once. loggedIn is read
     * only when its key exists, so it stays null otherwise. The token is pushed to the config
     * provider on every call, even after the first.
     */
    public void loadPrefs() {
        long startTime = System.currentTimeMillis();
        if (!prefsLoaded) {
            String token = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean valid = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            getUserTokenStatic = token;
            cachedValid = valid;
            cachedLevel = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            enabled = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (prefs.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                loggedIn = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            prefsLoaded = true;
        }
        if (!TextUtils.isEmpty(getUserTokenStatic) && AppBootstrap.getConfigProvider() != null) {
            AppBootstrap.getConfigProvider().saveToken(getUserTokenStatic);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdInfo2 getCachedConfig() {
        long startTime = System.currentTimeMillis();
        AdInfo2 result = cachedConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse, so callers
     * cannot tell the two apart.
     */
    private AdInfo2 loadCachedConfig() {
        long startTime = System.currentTimeMillis();
        try {
            String json = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(json)) {
                AdInfo2 result = JSON.parseObject(json, AdInfo2.class);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470247L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Posts the change so handleNetworkChange runs on the main thread; this method returns before
     * it has run.
     */
    public void dispatchNetworkState(int netType) {
        long startTime = System.currentTimeMillis();
        ThreadHandlers.
                postToMainThread(() -> {
                    handleNetworkChange(netType);
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skips the report when cachedConfig has a non-empty imageUrls list that lacks the id as a
     * string. For example, with ["3","7"], id 5 is logged as skipped and id 7 is sent; with no
     * config, or a null or empty list, every id is sent.
     */
    public void reportOrSkip(int id, String message) {
        long startTime = System.currentTimeMillis();
        Application app = AppBootstrap.getAppContext();
        if (app == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (cachedConfig != null && cachedConfig.imageUrls != null && !cachedConfig.imageUrls.isEmpty() &&
                !cachedConfig.imageUrls.contains(String.valueOf(id))
        ) {
            LogUtils2.
                    logErrorLocal(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ReportLogger.logEvent(id, message, true, false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        new StatsReporter2(app).sendReport(id, message);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a count for the id through StatsReporter2; nothing happens when there is no
     * application context.
     */
    public void clearTask(int id) {
        long startTime = System.currentTimeMillis();
        Application app = AppBootstrap.getAppContext();
        if (app == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        new StatsReporter2(app).sendCount(id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skips when a refresh already ran today. Between 00:00 and 00:10 it delays the refresh to the
     * device's minute; at other times it refreshes at once. For example, scheduleMinute 7 at
     * 00:03:40 gives (7 − 3) × 60000 = 240000 ms, so it fires near 00:07:40 because seconds are
     * not subtracted; at 00:09 the delay is 0.
     */
    public void scheduleDailyRefresh() {
        long startTime = System.currentTimeMillis();
        if (needsDailyRefresh && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                // A timer is already waiting, so a second one is not posted.
                if (retryScheduled) {
                    LogUtils2.
                            logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470247L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Spread refreshes just after midnight over the first ten minutes, keyed by device
                if (scheduleMinute == 0) {
                    // The remainder lies between −9 and 9, so the absolute value gives minute 0 to
                    // 9, the same on each call for a device.
                    scheduleMinute =
                            Math.abs(DeviceInfo3.
                                    getDeviceId(AppBootstrap.
                                            getAppContext()).hashCode() % 10);
                }
                int seconds = Calendar.getInstance().get(Calendar.SECOND);
                long delay = 0L;
                // When the device minute has already passed, the delay stays 0 and the refresh
                // runs as soon as the main thread takes it.
                if (scheduleMinute >= minute) {
                    delay = ((scheduleMinute - minute) * 60L * 1000L);
                }
                if (delay < 0) {
                    delay = 0;
                }
                LogUtils2.
                        logErrorLocal(StringDecoder.
                                        decode(new byte[]{}, new byte[]{}),
                                StringDecoder.
                                        decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.
                                        decode(new byte[]{}, new byte[]{}) + seconds
                        );
                LogUtils2.
                        logErrorLocal(StringDecoder.
                                        decode(new byte[]{}, new byte[]{}),
                                StringDecoder.
                                        decode(new byte[]{}, new byte[]{}) + delay
                        );
                // Runs on the main looper through mainHandler; the flag is set just after posting,
                // on the same thread that handles the timer.
                mainHandler.postDelayed(() -> onRetryTimer(), delay);
                retryScheduled = true;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470247L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        refreshSession();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the flag before refreshing so a later scheduleDailyRefresh can post a new timer.
     */
    private void onRetryTimer() {
        long startTime = System.currentTimeMillis();
        retryScheduled = false;
        refreshSession();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a six-field JSON event from the type, a fixed value, the token, the success flag, the
     * level and the silent flag, logs it and dispatches it; a JSONException is only printed and
     * the event is still sent.
     */
    private void reportUserEvent(String type, String name, boolean success, int d, boolean v) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString()
        );
        AppEventReporter.
                getInstance(AppBootstrap.
                        getAppContext()).
                dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj
                );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point that lets code outside this class run the private applyResult on a given
     * manager.
     */
    public static void applyResultOf(UserSessionManager manager, ReportConfig r, Boolean isLoggedIn) {
        manager.applyResult(r, isLoggedIn);
    }

    /**
     * Static entry point that lets code outside this class run the private applyConfig, which also
     * clears fetchingUser.
     */
    public static void applyConfigOf(UserSessionManager manager, AdInfo2 r, Boolean isLoggedIn) {
        manager.applyConfig(r, isLoggedIn);
    }

    /**
     * Static entry point for the private reportUserEvent.
     */
    public static void reportUserEventOf(UserSessionManager manager, String type, String name, boolean success, int d, boolean v) {
        manager.reportUserEvent(type, name, success, d, v);
    }
}
