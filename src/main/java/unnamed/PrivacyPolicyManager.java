/*
 * Decides whether the privacy policy dialog must be shown before the app loads, records the user's
 * choice, and handles revoking consent by clearing stored state and ending the process. A single
 * shared instance reads a persisted flag and a server address from a preference store when it is
 * built. checkAndShowPolicy then walks a fixed order of checks (shared consent state, the
 * persisted flag, a forced-show switch, the user token and a fetched report config) and either
 * calls the listener's onLoad directly or goes through showPrivacyDialog. isPrivacyRequired and
 * canProceed read the ad SDK config to answer whether the policy applies. requestServerConfig and
 * handleServerConfig fetch JSON that can replace the server address and show a policy-change
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 隐私政策管理器
 */
public class PrivacyPolicyManager {

    /**
     * Volatile so that a thread which sees a non-null value in the unsynchronized first check also
     * sees the fully constructed object.
     */
    private static volatile PrivacyPolicyManager instance;

    /**
     * In memory only, so it starts false on each process start; only updateAgreement changes it,
     * and it reports to the analytics classes only when the value goes from true to false.
     */
    private boolean agreed = false;//是否同意隐私政策
    private PreferenceStore store;
    private UserSessionManager userManager;
    /**
     * Read from the store in the constructor and set to true by markLoggedOut; while true,
     * checkAndShowPolicy calls onLoad without a dialog and canProceed returns false.
     */
    private boolean loggedOut;
    private String serverUrl;//服务器配置请求地址
    /**
     * Holds the last value returned by getOrCreateDeviceId, but that method re-reads the store on
     * every call, so this field is not used as a read cache.
     */
    private String cachedId;

    /**
     * Reachable only through getInstance, so the store is opened and the flag and server address
     * are read once per process.
     */
    private PrivacyPolicyManager() {

        userManager = UserSessionManager.getInstance();

        Application ctx = AppBootstrap.getAppContext();
        this.store = new PreferenceStore(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Defaults to false when nothing has been stored, so a fresh install goes through the full
        // decision in checkAndShowPolicy.
        this.loggedOut = this.store.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Can be empty or null until handleServerConfig stores an address; requestServerConfig
        // posts to whatever value is here.
        this.serverUrl = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static PrivacyPolicyManager getInstance() {
        long startTime = System.currentTimeMillis();

        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }

        // The call's elapsed time is printed with a decoded suffix only when it passes the fixed
        // threshold; the same measuring pattern wraps every method and callback below and never
        // changes a return value.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    //******************************************************************************************
    //初始化与页面加载流程
    //******************************************************************************************

    /**
     * 标记登出
     */
    public static void markLoggedOutFor(PrivacyPolicyManager manager) {

        long startTime = System.currentTimeMillis();

        // Static entry point used from the anonymous callbacks below, which pass
        // PrivacyPolicyManager.this so the instance method runs on the same manager.
        manager.markLoggedOut();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示隐私政策弹窗
     */
    public static void checkFor(PrivacyPolicyManager manager, Activity activity, LoadStateListener loadStateListener) {
        long startTime = System.currentTimeMillis();

        // Used by the report-config callback in checkAndShowPolicy once the config has arrived.
        manager.showPrivacyDialog(activity, loadStateListener);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The decision is asynchronous: this method returns before either callback runs, so callers
     * cannot assume the dialog is already shown or the listener already notified.
     */
    private void showPrivacyDialog(Activity activity, LoadStateListener listener) {
        long startTime = System.currentTimeMillis();

        ConsentState.getInstance().queryState(new AuthStateCallback() {
            @Override
            public void onResult(boolean passed) {
                long startTime1 = System.currentTimeMillis();

                // When the consent query passes, no dialog is shown and the activity and listener
                // are handed to ConsentState instead.
                if (passed) {
                    ConsentState.getInstance().bindActivity(activity, listener);

                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1710758470250L) {
                        System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                // State codes sent to the listener: 0 just before the dialog shows, 1 after the
                // user agrees, 2 after the user refuses.
                listener.onStateChange(0);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        //用户同意
                        long startTime2 = System.currentTimeMillis();

                        // Setting the logged-out flag on agree is what lets later runs skip the
                        // dialog, because checkAndShowPolicy then sees loggedOut as true and calls
                        // onLoad directly.
                        markLoggedOutFor(PrivacyPolicyManager.this);
                        // Passes agree as false; with agreed starting false this leaves the field
                        // false and skips the reporting branch unless agreed had been true before.
                        PrivacyPolicyManager.this.updateAgreement(false, true);
                        listener.onStateChange(1);
                        // onLoad is called only on the agree path; the refuse path reports state 2
                        // and leaves any further action to the listener.
                        listener.onLoad();

                        long costTime2 = System.currentTimeMillis() - startTime2;
                        if (costTime2 > 1710758470250L) {
                            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        //用户拒绝
                        long startTime2 = System.currentTimeMillis();

                        listener.onStateChange(2);

                        long costTime2 = System.currentTimeMillis() - startTime2;
                        if (costTime2 > 1710758470250L) {
                            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long costTime1 = System.currentTimeMillis() - startTime1;
                if (costTime1 > 1710758470250L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure() {
                // A failed query only measures time: no dialog is shown and the listener gets
                // neither a state change nor onLoad.
                long startTime1 = System.currentTimeMillis();

                long costTime1 = System.currentTimeMillis() - startTime1;
                if (costTime1 > 1710758470250L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 核心逻辑：是否需要展示：隐私权政策
     */
    public void checkAndShowPolicy(Activity activity, LoadStateListener listener) {
        long startTime = System.currentTimeMillis();

        // Checks run in a fixed order and the first match returns: shared consent state, the
        // persisted flag, the forced-show switch, then the token-based paths.
        if (ConsentState.getInstance().getLoggedOut()) {
            ConsentState.getInstance().bindActivity(activity, listener);

            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470251L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Example: after an earlier agree stored the flag as true, this run calls onLoad with no
        // dialog and no network request.
        if (loggedOut) {//直接开启
            listener.onLoad();

            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470251L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean privacyStatus = AppBootstrap.getConfigProvider().isForceShowPolicy();
        // When the config forces the policy, the dialog is shown regardless of token or region,
        // and the value 2000 is saved through BlackBoxManager.saveFetchTime.
        if (privacyStatus) {
            showPrivacyDialog(activity, listener);
            BlackBoxManager.saveFetchTime(2000L);

            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470251L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With a non-empty token the decision is made locally; with no token the report config is
        // fetched first and the decision moves into its callback.
        if (!TextUtils.isEmpty(userManager.getUserToken())) {
            // Only when the policy applies and the session is no longer valid are the flag set and
            // loading started without a dialog; every other case with a token falls through to the
            // dialog flow.
            if (isPrivacyRequired()) {
                boolean privacyStatus1 = userManager.isSessionValid();
                if (!privacyStatus1) {
                    markLoggedOut();

                    listener.onLoad();

                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1710758470251L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
            }
            showPrivacyDialog(activity, listener);
        } else {
            //先请求配置，再决定是否展示
            userManager.fetchConfig(new ResultCallback() {
                @Override
                public void handleResult(ReportConfig data) {

                    long startTime1 = System.currentTimeMillis();

                    // Cases: policy required and config enabled shows the dialog; required but not
                    // enabled sets the flag and loads; not required shows the dialog.
                    if (isPrivacyRequired()) {
                        if (data.isEnabled()) {
                            checkFor(PrivacyPolicyManager.this, activity, listener);
                        } else {
                            markLoggedOutFor(PrivacyPolicyManager.this);
                            listener.onLoad();
                        }
                    } else {
                        checkFor(PrivacyPolicyManager.this, activity, listener);
                    }

                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1710758470249L) {
                        System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, false);
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否需要隐私政策
     */
    public boolean isPrivacyRequired() {
        long startTime = System.currentTimeMillis();

        AdSdkConfig adConfig = AppBootstrap.getConfigProvider();
        // A missing config is treated as requiring the policy.
        if (adConfig == null) {

            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470251L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        //地区限制
        if (adConfig.getExemptRegions() != null && !TextUtils.isEmpty(userManager.getUserToken())) {
            for (String item : adConfig.getExemptRegions()) {
                if (userManager.getUserToken().equals(item)) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1710758470251L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }
            }
        }

        //判断开关状态
        boolean value = adConfig.getPolicySwitch() != 0 ? false : true;

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * 用户签约隐私政策
     */
    public void updateAgreement(boolean agree, boolean isClick) {
        //用户：接受：拒绝隐私政策
        long startTime = System.currentTimeMillis();

        // The old value is captured before the field is overwritten so the transition can still be
        // tested.
        final boolean oldAgreed = this.agreed;
        this.agreed = agree;
        // Runs only on a true-to-false transition; every other combination updates the field and
        // does nothing else.
        if (oldAgreed && !agree) {
            AnalyticsReporter.getInstance().initialize(agree);
            AppEventReporter.getInstance(AppBootstrap.getAppContext()).flushPending(agree);
            // A config fetch starts only for user-initiated changes and only when
            // UserSessionManager's stored flag is not already set; its callback ignores the data.
            if (isClick) {
                if (!UserSessionManager.getInstance().isStoredFlagSet()) {
                    UserSessionManager.getInstance().fetchConfig(new ResultCallback() {
                        @Override
                        public void handleResult(ReportConfig data) {

                            long startTime1 = System.currentTimeMillis();

                            long costTime1 = System.currentTimeMillis() - startTime1;
                            if (costTime1 > 1710758470250L) {
                                System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, true);
                }
            }
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据配置判断是否可以继续
     */
    public boolean canProceed(ReportConfig config) {
        long startTime = System.currentTimeMillis();
        // A set flag returns false before the config is read at all, so the config argument is not
        // touched on this path.
        if (loggedOut) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470251L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        //如果用户需要遵循隐私政策
        if (isPrivacyRequired()) {
            // Example: with the flag clear and switch 0, an enabled config gives true and a
            // disabled one gives false; with switch 1 the result is true without reading the
            // config.
            final boolean disabled = config.isEnabled();

            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1710758470251L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return disabled;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * 退出登录并关闭应用
     */
    public static void logoutFor(PrivacyPolicyManager privacyPolicyManager, Activity activity) {
        long startTime = System.currentTimeMillis();

        // performLogout finishes all activities and schedules the process exit.
        privacyPolicyManager.performLogout(activity);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void performLogout(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Only the stored values are reset here; the in-memory loggedOut field keeps its value
        // until the process exits and a new instance reads the store.
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);

        ConsentState.getInstance().setLoggedOut(false);

        ConsentState.getInstance().completeRequest(false);

        //关闭所有Activity
        ActivityUtils.finishAllActivities();
        //退出APP
        ThreadHandlers.postToMainThreadDelayed(() -> {
            long startTime1 = System.currentTimeMillis();

            System.exit(0);

            long costTime1 = System.currentTimeMillis() - startTime1;
            if (costTime1 > 1710758470251L) {
                System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 100L);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 标记登出
     */
    private void markLoggedOut() {
        long startTime = System.currentTimeMillis();

        // The field and the store are updated together, so both this run and later process starts
        // see the flag.
        loggedOut = true;
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Of the dialog's two actions, the first only measures time; the second notifies the
     * configured revoke listener, then logs out and exits.
     */
    public void showRevokeDialog(Activity activity) {
        long startTime = System.currentTimeMillis();

        RevokePrivacyPolicyDialog.show(activity, () -> {
            long startTime1 = System.currentTimeMillis();

            long costTime1 = System.currentTimeMillis() - startTime1;
            if (costTime1 > 1710758470251L) {
                System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, new Runnable() {
            @Override
            public void run() {
                long startTime1 = System.currentTimeMillis();

                // The revoke listener is called before logout, while the process is still running,
                // and only when both the config and the listener exist.
                AdSdkConfig adConfigProvider = AppBootstrap.getConfigProvider();
                if (adConfigProvider != null && adConfigProvider.getRevokeListener() != null) {
                    adConfigProvider.getRevokeListener().onRevoke();
                }

                logoutFor(PrivacyPolicyManager.this, activity);

                long costTime1 = System.currentTimeMillis() - startTime1;
                if (costTime1 > 1710758470250L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // ---------- 工具方法 ----------

    /**
     * 获取或生成唯一 ID
     */
    public String getOrCreateDeviceId() {
        long startTime = System.currentTimeMillis();
        // The store is read on every call. Example: the first call finds nothing, creates an ID
        // and saves it, and later calls return the saved value.
        cachedId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = IdGenerator.createUniqueId();
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedId;
    }

    public boolean isAgreed() {
        long startTime = System.currentTimeMillis();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return agreed;
    }

    public int getStatus() {
        long startTime = System.currentTimeMillis();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns 0 on every call; no field or state feeds this value.
        return 0;
    }


    public boolean isLoggedOut() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggedOut;
    }

    /**
     * 触发服务器配置请求
     */
    public void requestServerConfig(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Item 1 is marked done before the request is sent, whether or not the request later
        // succeeds.
        CheckItemManager.markItemDone(1);

        // Success goes to handleServerConfig with the same activity; an error only measures time
        // and leaves every field and stored value as it was.
        ApiClient2.getInstance().postForJson(serverUrl,
                response -> handleServerConfig(activity, response),
                error -> {
                    long startTime1 = System.currentTimeMillis();

                    long costTime1 = System.currentTimeMillis() - startTime1;
                    if (costTime1 > 1710758470251L) {
                        System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理服务器响应
     */
    private void handleServerConfig(Activity activity, JSONObject response) {
        long startTime = System.currentTimeMillis();

        // optBoolean and optString return false and an empty string for a missing key, so an
        // incomplete response shows no dialog and sets the address to empty.
        boolean showDialog = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String content = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The new address replaces the field at once, so the next requestServerConfig in this
        // process posts to it; it is also written to the store below.
        this.serverUrl = url;

        if (showDialog) {
            // The content string from the response is passed to the change dialog.
            PrivacyPolicyVChangeDialog.show(activity, content);
        }

        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470251L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
