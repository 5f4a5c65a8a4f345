/*
 * Runs an account login flow made of several dialogs, sending each dialog's button events either
 * to another dialog or to a network login, and reporting the outcome to a stored
 * GameAccountLoginCallback. Which first dialog is used depends on whether AppStateTracker was
 * initialized when the controller was built: the anti-addiction login dialog, whose own listener
 * forwards back into this controller, or the plain LoginDialog. accountLoginRequest performs token
 * and password logins, and their responses go through onLoginResponse to save a record in
 * UsageTracker. accountStateHolder submits registration data and, on success, restarts login
 * through handleLoginRequest. loginCallback is assigned only in onStart and onResult, and every
 * use is null-checked, so outcome events that arrive before either call are dropped; the notice
 * and restricted dialogs are built on first use and reused after that.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.pack.bean.GameAccountLoginResponse;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

import java.text.ParseException;

/**
 * The controller is the listener for every dialog it builds except the anti-addiction one, so
 * dialog callbacks land in the methods below. onRegister has two overloads that do unrelated
 * things: the no-argument one reopens the login dialog, and the seven-argument one validates
 * registration input.
 */
public class LoginFlowController implements LoginDialog.LoginListener, TouristModeDialog.TouristListener, RegisterDialog.RegisterDialogListener, TouristTimeoutDialog.Listener2, AntiDialogController, LoginDialogFlow {
    /**
     * The first dialog of the flow. The constructor fixes it as either the anti-addiction dialog
     * or a LoginDialog, and most cancel, close and failure paths reopen it through
     * showCurrentDialog.
     */
    private BaseAntiDialog loginDialog;
    /**
     * Shown by dismiss(). The dialog is created with this controller as its listener.
     */
    private BaseAntiDialog touristTimeoutDialog;
    /**
     * Shown by onRegisterClicked through showForceLogoutDialog.
     */
    private BaseAntiDialog registerDialog;
    /**
     * Stays null until the first resume() call, for example a failed password login while
     * AntiAddictionManager reports isAllowedNow as true. isDialogShowing treats a null entry as
     * not showing.
     */
    private BaseAntiDialog restrictedDialog;
    /**
     * Performs the token and password logins. Its success payload is cast to
     * GameAccountLoginResponse in the callbacks below.
     */
    private AccountLoginRequest accountLoginRequest;
    /**
     * Receives login outcomes. It is null until onStart or onResult stores one, so every call on
     * it is guarded.
     */
    private GameAccountLoginCallback loginCallback;
    /**
     * Shown when tourist mode is chosen in either first dialog.
     */
    private BaseAntiDialog touristModeDialog;
    /**
     * Non-null only when AppStateTracker was initialized at construction. handleLoginRequest
     * passes this field to onReport under the same isInitialized check, so it reads the field
     * expecting it to be set.
     */
    private AntiAddictionLoginDialog antiAddictionLoginDialog;
    /**
     * Submits registration data for requestLoginWithToken.
     */
    private AccountStateHolder accountStateHolder;
    /**
     * Built by show2 with ConfirmButton.create(0) on first use, then reused on later calls.
     */
    private BaseAntiDialog noticeDialog0;
    /**
     * Built by pause with ConfirmButton.create(1) on first use, then reused.
     */
    private BaseAntiDialog noticeDialog1;
    /**
     * Built by getDialog with ConfirmButton.create(2) on first use, then reused; getDialog also
     * returns it.
     */
    private BaseAntiDialog noticeDialog2;

    /**
     * Builds every eagerly created dialog and both request objects. The AppStateTracker check here
     * decides, for the lifetime of this instance, which dialog loginDialog is.
     */
    public LoginFlowController() {
        if (AppStateTracker.getInstance().isInitialized()) {
            // This anonymous listener maps each anti-addiction dialog event onto the controller's
            // own handlers. As a result, both kinds of first dialog lead to the same tourist,
            // cancel, timeout and close behavior.
            this.antiAddictionLoginDialog = AntiAddictionLoginDialog.newInstance(new AntiAddictionLoginDialog.LoginActionListener() {
                @Override
                public void onTouristMode() {
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    // Goes to onTouristModeClicked, which opens the tourist mode dialog.
                    LoginFlowController.this.onTouristModeClicked();
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1710758469941L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onLoginCancel() {
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    // Goes to onLoginCancel, which tells the stored callback onLoginStarted.
                    LoginFlowController.this.onLoginCancel();
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1710758469941L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSessionTimeout() {
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    // Goes to onSessionTimeout, which reports onLoginTimeout to the stored
                    // callback.
                    LoginFlowController.this.onSessionTimeout();
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1710758469941L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    // Closing goes to onCloseClicked, which shows loginDialog again; on this path
                    // that is this same dialog.
                    LoginFlowController.this.onCloseClicked();
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1710758469941L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRegister(AdTrackListener eventListener, String str, String str2) {
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    // The device id fills both of the last two arguments. requestLoginWithToken
                    // sends those two first to submitLogin, followed by the two strings from the
                    // dialog.
                    LoginFlowController.requestLoginWithTokenStatic(LoginFlowController.this, eventListener, str, str2, DeviceInfo3.getDeviceId(Utils.getApp()), DeviceInfo3.getDeviceId(Utils.getApp()));
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1710758469941L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The same object serves as loginDialog, so show, isDialogShowing and the reopen paths
            // treat it like the plain dialog.
            this.loginDialog = this.antiAddictionLoginDialog;
        } else {
            // In this branch the controller is the LoginDialog's listener, and
            // antiAddictionLoginDialog stays null.
            this.loginDialog = LoginDialog.newInstance(this);
        }
        // Each of these three dialogs gets this controller as its listener, so their button events
        // arrive at the interface methods below.
        this.touristModeDialog = TouristModeDialog.newInstance(this);
        this.registerDialog = RegisterDialog.create(this);
        this.touristTimeoutDialog = TouristTimeoutDialog.create(this);
        this.accountLoginRequest = new AccountLoginRequest();
        this.accountStateHolder = new AccountStateHolder();
    }

    /**
     * Static entry used by the anonymous request callbacks. It passes all of its arguments
     * unchanged to onLoginResponse.
     */
    public static void handleLoginSuccess(LoginFlowController loginFlowController, UpdateCallback updateCallback, String str, GameAccountLoginResponse gameAccountLoginResponse, boolean z, boolean z2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        loginFlowController.onLoginResponse(updateCallback, str, gameAccountLoginResponse, z, z2);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows a new AntiAddictionLogoutDialog on every call. Confirming it resets UsageTracker
     * before telling eventInfo, so the caller's success handler runs after the reset.
     */
    private void showGuardedDialog(final AdEventInfo eventInfo) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AntiAddictionLogoutDialog.create(new AntiAddictionLogoutDialog.Callback2() {
            @Override
            public final void onConfirm() {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                UsageTracker.getInstance().reset();
                AdEventInfo adEventInfo = eventInfo;
                // eventInfo may be null; in that case confirming only resets the tracker.
                if (adEventInfo != null) {
                    adEventInfo.onSuccess();
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469943L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached after accountStateHolder accepts a registration. It restarts login through
     * handleLoginRequest.
     */
    public static void notifyLoginListener(LoginFlowController loginFlowController, AdTrackListener eventListener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        loginFlowController.handleLoginRequest(eventListener);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached when a password login started by onReport fails.
     */
    public static void notifyLoginFailure(LoginFlowController loginFlowController, UpdateCallback updateCallback, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        loginFlowController.handleLoginFailure(updateCallback, str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by every path that returns the user to the first dialog: onStart, the close and
     * tourist-back events, the no-argument onRegister, and failed token logins.
     */
    private void showCurrentDialog() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.loginDialog.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the register dialog; onRegisterClicked is the only caller.
     */
    private void showForceLogoutDialog() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.registerDialog.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides what a failed password login shows. If AntiAddictionManager says isAllowedNow, the
     * restricted dialog appears; otherwise the error text goes to updateCallback.onDownload. In
     * both cases the stored callback then hears onLoginError.
     */
    private void handleLoginFailure(UpdateCallback updateCallback, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (AntiAddictionManager.getInstance().isAllowedNow()) {
            resume();
        } else if (updateCallback != null) {
            // When isAllowedNow is false and updateCallback is null, only loginCallback receives
            // the message.
            updateCallback.onDownload(str);
        }
        GameAccountLoginCallback gameAccountLoginCallback = this.loginCallback;
        if (gameAccountLoginCallback != null) {
            gameAccountLoginCallback.onLoginError(str);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the tourist mode dialog, reached from onTouristModeClicked.
     */
    private void showSessionDialog() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.touristModeDialog.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes this controller to AntiAddictionManager.start. It runs after a login whose z2 flag
     * was set, and from onGoLogin.
     */
    private void checkRealName() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AntiAddictionManager.getInstance().start(this);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs after a registration succeeds. It first tells the callback onLogout. With the tracker
     * initialized, it logs in again at once using the device id as both credentials. Otherwise it
     * clears the listener's reports, signals success and reopens the login dialog.
     */
    private void handleLoginRequest(AdTrackListener eventListener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        GameAccountLoginCallback gameAccountLoginCallback = this.loginCallback;
        if (gameAccountLoginCallback != null) {
            gameAccountLoginCallback.onLogout();
        }
        if (AppStateTracker.getInstance().isInitialized()) {
            // The anti-addiction dialog is passed as the UpdateCallback, so that dialog receives
            // onNegativeAction or the failure message from this password login.
            onReport(this.antiAddictionLoginDialog, DeviceInfo3.getDeviceId(Utils.getApp()), DeviceInfo3.getDeviceId(Utils.getApp()));
        } else {
            // eventListener may be null; the login dialog reopens either way.
            if (eventListener != null) {
                eventListener.clearReports();
                eventListener.onSuccess();
            }
            showCurrentDialog();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Order matters: old counters are reset before the new record is saved, and the callback and
     * real-name check run only after the record exists. z gates onLoginSuccess and z2 gates
     * checkRealName. For example, onReport passes true and true, while onError arrives here with z
     * false and z2 true.
     */
    private void onLoginResponse(UpdateCallback updateCallback, String str, GameAccountLoginResponse gameAccountLoginResponse, boolean z, boolean z2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // A null updateCallback arrives here from token logins made by requestAccountLogin.
        if (updateCallback != null) {
            updateCallback.onNegativeAction();
        }
        UsageTracker.getInstance().resetCounters();
        // The cast to int drops any fractional part or high bits of the getter's value before it
        // is stored.
        int juvenilesPlayGameMaxHour = (int) gameAccountLoginResponse.getJuvenilesPlayGameMaxHour();
        // The first argument is the account string that was sent with the request, not a field of
        // the response.
        UsageTracker.getInstance().saveRecord(str, gameAccountLoginResponse.getToken(), gameAccountLoginResponse.getDeviceId(), juvenilesPlayGameMaxHour, gameAccountLoginResponse.getIsAdult());
        GameAccountLoginCallback gameAccountLoginCallback = this.loginCallback;
        if (gameAccountLoginCallback != null && z) {
            gameAccountLoginCallback.onLoginSuccess(gameAccountLoginResponse);
        }
        if (z2) {
            checkRealName();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached when accountStateHolder rejects a registration.
     */
    public static void notifyLoginFailureListener(LoginFlowController loginFlowController, AdTrackListener eventListener, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        loginFlowController.notifyListenerFailure(eventListener, str);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * eventListener may be null; in that case the error is dropped.
     */
    private void notifyListenerFailure(AdTrackListener eventListener, String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (eventListener != null) {
            eventListener.reportError(str);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null-safe check, so dialogs not created yet count as not showing.
     */
    private boolean isDialogShowing(BaseAntiDialog baseAntiDialog) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        boolean z = baseAntiDialog != null && baseAntiDialog.isShowing();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Note the argument order: str3 and str4 go to submitLogin first, then str and str2. From the
     * seven-argument onRegister they are the third and fourth input fields. From the
     * anti-addiction dialog both are the device id.
     */
    private void requestLoginWithToken(AdTrackListener eventListener, String str, String str2, String str3, String str4) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.accountStateHolder.submitLogin(str3, str4, str, str2, new ResultCallback2<Object>() {
            // On rejection the reason is logged and handed to the listener's reportError.
            @Override
            public void onError(String str5) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str5);
                LoginFlowController.notifyLoginFailureListener(LoginFlowController.this, eventListener, str5);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469941L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On acceptance the payload is only logged. The flow continues in handleLoginRequest,
            // which ignores the payload.
            @Override
            public void onSuccess(Object obj) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj);
                LoginFlowController.notifyLoginListener(LoginFlowController.this, eventListener);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469941L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static hook that lets the anonymous callback in requestAccountLogin reopen the login dialog.
     */
    public static void showLoginDialog(LoginFlowController loginFlowController) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        loginFlowController.showCurrentDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Token login using the two values onResult reads from UsageTracker. z and z2 reach
     * onLoginResponse unchanged, with no updateCallback.
     */
    private void requestAccountLogin(final String str, final String str2, final boolean z, final boolean z2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.accountLoginRequest.loginWithToken(str, str2, new ResultCallback2() {
            @Override
            public void onSuccess(Object obj) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // The success payload must be a GameAccountLoginResponse, or this cast throws
                // ClassCastException.
                handleResponse((GameAccountLoginResponse) obj);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(GameAccountLoginResponse gameAccountLoginResponse) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                LoginFlowController.handleLoginSuccess(LoginFlowController.this, null, str, gameAccountLoginResponse, z, z2);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str3) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // On failure the message appears as a long toast, the login dialog reopens, and
                // the saved UsageTracker state is reset.
                Toast.makeText(AppBootstrap.getAppContext(), str3, 1).show();
                LoginFlowController.showLoginDialog(LoginFlowController.this);
                UsageTracker.getInstance().reset();
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the anti-addiction dialog's onRegister callback.
     */
    public static void requestLoginWithTokenStatic(LoginFlowController loginFlowController, AdTrackListener eventListener, String str, String str2, String str3, String str4) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        loginFlowController.requestLoginWithToken(eventListener, str, str2, str3, str4);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the tourist timeout dialog.
     */
    @Override
    public void dismiss() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.touristTimeoutDialog.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows notice dialog 0. It is created on the first call and reused afterward.
     */
    @Override
    public void show2() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.noticeDialog0 == null) {
            this.noticeDialog0 = ConfirmButton.create(0);
        }
        this.noticeDialog0.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point of the flow: stores the callback for all later outcome reports and shows the
     * first dialog. A second call replaces the earlier callback.
     */
    @Override
    public void onStart(GameAccountLoginCallback gameAccountLoginCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.loginCallback = gameAccountLoginCallback;
        showCurrentDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs perform on the current account from AppStateTracker; does nothing if there is none.
     */
    @Override
    public void onExit() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        ReadyListener currentAccount = AppStateTracker.getInstance().getCurrentAccount();
        if (currentAccount != null) {
            currentAccount.perform();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows notice dialog 2 and returns it, so the caller receives a dialog that is already
     * visible.
     */
    @Override
    public BaseAntiDialog getDialog() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.noticeDialog2 == null) {
            this.noticeDialog2 = ConfirmButton.create(2);
        }
        this.noticeDialog2.show();
        BaseAntiDialog dialog = this.noticeDialog2;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    /**
     * Logs in again with the values UsageTracker returns from getStatus and getSavedValue. The
     * flags swap on the way: z becomes the real-name check flag and z2 the success notification
     * flag. For example, onResult(true, false, cb) runs checkRealName but skips onLoginSuccess.
     */
    @Override
    public void onResult(boolean z, boolean z2, GameAccountLoginCallback gameAccountLoginCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.loginCallback = gameAccountLoginCallback;
        UsageTracker usageTracker = UsageTracker.getInstance();
        String savedValue = usageTracker.getSavedValue();
        requestAccountLogin(usageTracker.getStatus(), savedValue, z2, z);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Validates registration input before anything is sent. If any of the five strings is empty,
     * or str4 differs from str5, the method calls flushReports and stops; for example, str4 "abc"
     * with str5 "abd" fails the equality check. eventListener is used on every branch, so it must
     * not be null.
     */
    @Override
    public void onRegister(AdTrackListener eventListener, String str, String str2, String str3, String str4, String str5, boolean z) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4) || TextUtils.isEmpty(str5)) {
            eventListener.flushReports();
        } else if (!str4.equals(str5)) {
            eventListener.flushReports();
        } else {
            // If validateIdCard throws, this preset value is the one tested below.
            String validateIdCard = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                // Only str2 is checked as an ID card. A non-empty result is treated as an error
                // message and sent to reportLoad, which ends the method.
                validateIdCard = IdCardValidator.validateIdCard(str2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(validateIdCard)) {
                eventListener.reportLoad(validateIdCard);
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis2 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // When z is false the input has passed every check, but the listener gets onFailure
            // and no request is made.
            if (!z) {
                eventListener.onFailure();
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis3 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // All checks passed. str5 is not forwarded because it equals str4.
            requestLoginWithToken(eventListener, str, str2, str3, str4);
        }
        long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis4 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the tourist mode dialog.
     */
    @Override
    public void onTouristModeClicked() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        showSessionDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports onLoginStarted to the stored callback, if one is set.
     */
    @Override
    public void onLoginCancel() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        GameAccountLoginCallback gameAccountLoginCallback = this.loginCallback;
        if (gameAccountLoginCallback != null) {
            gameAccountLoginCallback.onLoginStarted();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the register dialog.
     */
    @Override
    public void onRegisterClicked() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        showForceLogoutDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows notice dialog 1, created on first use.
     */
    @Override
    public void pause() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.noticeDialog1 == null) {
            this.noticeDialog1 = ConfirmButton.create(1);
        }
        this.noticeDialog1.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // True if any of the managed dialogs is currently showing.
    @Override
    public boolean isDialogShowing() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        // Scans all eight dialogs, including ones not created yet. Once one is found showing, the
        // || skips the remaining isShowing calls, though the loop still runs to the end. For
        // example, if only registerDialog is showing, z turns true at the second entry and stays
        // true.
        for (BaseAntiDialog baseAntiDialog : new BaseAntiDialog[]{this.loginDialog, this.registerDialog, this.touristModeDialog, this.touristTimeoutDialog, this.restrictedDialog, this.noticeDialog0, this.noticeDialog1, this.noticeDialog2}) {
            if (z || isDialogShowing(baseAntiDialog)) {
                z = true;
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Shows the restricted dialog, creating it on the first call. handleLoginFailure reaches this
     * when isAllowedNow is true.
     */
    @Override
    public void resume() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (this.restrictedDialog == null) {
            this.restrictedDialog = new RestrictedDialog();
        }
        this.restrictedDialog.show();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports onLoginTimeout to the stored callback, if one is set.
     */
    @Override
    public void onSessionTimeout() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        GameAccountLoginCallback gameAccountLoginCallback = this.loginCallback;
        if (gameAccountLoginCallback != null) {
            gameAccountLoginCallback.onLoginTimeout();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the user to the first dialog.
     */
    @Override
    public void onTouristMode() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        showCurrentDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the usage counter, tells the callback onLoginCancelled, and then starts the real-name
     * check through AntiAddictionManager.
     */
    @Override
    public void onGoLogin() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        UsageTracker.getInstance().clearCounter();
        GameAccountLoginCallback gameAccountLoginCallback = this.loginCallback;
        if (gameAccountLoginCallback != null) {
            gameAccountLoginCallback.onLoginCancelled();
        }
        checkRealName();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This no-argument overload only reopens the login dialog.
     */
    @Override
    public void onRegister() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        showCurrentDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs in again from UsageTracker with the real-name check on and onLoginSuccess off; onResult
     * swaps the flags.
     */
    @Override
    public void onError(GameAccountLoginCallback gameAccountLoginCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        onResult(true, false, gameAccountLoginCallback);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the logout confirmation dialog for adEventInfo.
     */
    @Override
    public void onClick(AdEventInfo adEventInfo) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        showGuardedDialog(adEventInfo);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reopens the login dialog.
     */
    @Override
    public void onCloseClicked() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        showCurrentDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like onCloseClicked, reopens the login dialog.
     */
    @Override
    public void onClose() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        showCurrentDialog();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Password login. On success the response is saved and reported with both flags true, so
     * onLoginSuccess and checkRealName both run. On failure, handleLoginFailure chooses between
     * the restricted dialog and the updateCallback message.
     */
    @Override
    public void onReport(final UpdateCallback updateCallback, final String str, final String str2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.accountLoginRequest.loginWithPassword(str, str2, new ResultCallback2() {
            @Override
            public void onSuccess(Object obj) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                handleResponse((GameAccountLoginResponse) obj);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(GameAccountLoginResponse gameAccountLoginResponse) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                // updateCallback is passed through so onLoginResponse can call its
                // onNegativeAction.
                LoginFlowController.handleLoginSuccess(LoginFlowController.this, updateCallback, str, gameAccountLoginResponse, true, true);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str3) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                LoginFlowController.notifyLoginFailure(LoginFlowController.this, updateCallback, str3);
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (jCurrentTimeMillis3 > 1710758469942L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469943L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes a login form submission. z false gives onFailure, two non-empty strings start
     * onReport, and a missing string gives onNeutralAction; for example, z true with str "a" and
     * an empty str2 takes the onNeutralAction branch. updateCallback is used on every branch, so
     * it must not be null.
     */
    @Override
    public void onLogin(UpdateCallback updateCallback, String str, String str2, boolean z) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (!z) {
            updateCallback.onFailure();
        } else if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            onReport(updateCallback, str, str2);
        } else {
            updateCallback.onNeutralAction();
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1710758469942L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
