/*
 * Wraps the Alipay SDK for two flows: binding an Alipay account through AuthTask and paying
 * through PayTask. Both flows run the blocking SDK call on a background thread and post the
 * outcome back to the main thread. Binding starts at bindAlipayAccount, which either reuses the
 * user id held by UserService or fetches an auth string from the server through the shared
 * ApiRequester. That string is decoded and run through AuthTask, and the returned tag and secret
 * go back to the server before the secret becomes the user's token. Payment starts at loadAd and
 * ends in an AlipayCallback success or a numeric failure, and each step is reported as an event
 * through AppConfigProvider.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the AdLauncher entry points for binding, paying and opening a URI, and inherits the
 * application reference from BaseApplicationHolder, which setApplication fills before building the
 * requester.
 */
public class AlipayManager extends BaseApplicationHolder implements AdLauncher {

    /**
     * Log tag used only when requestAuthInfo drops a throttled call.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Epoch milliseconds of the last fetch that requestAuthInfo let through; 0 means none has been
     * made yet.
     */
    private long lastRequestTime;

    /**
     * Assigned only in setApplication. requestAuthInfo and cacheAuthInfoInternal dereference it,
     * so setApplication has to run before either of them.
     */
    private ApiRequester authSession;

    /**
     * Static forwarder used by the posted runnables. Like every method here, it measures its own
     * elapsed milliseconds and prints them only when they exceed a fixed bound.
     */
    public static void reportAuthResult(AlipayManager kotlin, boolean z, String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        kotlin.sendAuthResult(z, str, str2, str3);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void cacheAuthInfo(AlipayManager kotlin, String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        kotlin.cacheAuthInfoInternal(str, str2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards a status event to sendResult. The runnables in startAuth call it with status 2 when
     * the authorization is accepted and with 3 when it fails.
     */
    public static void sendResultOf(AlipayManager aliPayManager, int i, String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        aliPayManager.sendResult(i, str, str2, str3);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the field as it stands, so the result is null if setApplication has not run.
     */
    public static ApiRequester getAuthSession(AlipayManager kotlin) {
        long currentTimeMillis = System.currentTimeMillis();
        ApiRequester ApiRequester = kotlin.authSession;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ApiRequester;
    }

    /**
     * Tells the caller first, then reports status 3 with no result or auth code. Both failure
     * paths of the auth-info fetch end here.
     */
    private void failWith(String str, AlipayBindCallback adCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        adCallback2.onFailure(str);
        sendResult(3, str, null, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on the background thread started by startAuthInBackground, because authV2 blocks until
     * the user finishes in the Alipay UI. Every outcome is posted back to the main thread, so the
     * callback always fires there.
     */
    private void startAuth(final Activity activity, String str, final AlipayBindCallback adCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Probes for a class by name before touching the SDK. If it is absent, the catch
            // branch reports a failure and AuthTask is never constructed.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches report status 1 before the SDK call; only the message differs,
            // depending on whether a package is installed.
            if(AppUtils2.isPackageInstalled(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sendResult(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                sendResult(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            // The result map is captured as final so the posted runnable can read it after this
            // background call returns.
            final Map<String, String> authV2 = new AuthTask(activity).authV2(str, true);
            ThreadHandlers.postToMainThread(new Runnable() {
                // Stores the secret as the user's token, hands it to the caller wrapped in a
                // StringHolder, and then reports a successful auth event carrying the secret and
                // tag.
                private void onBindSuccess(String secret, AlipayBindCallback callback, String tag, JSONObject response) {
                    long startTime = System.currentTimeMillis();
                    ServiceLocator.get(UserService.class).setToken(secret);
                    StringHolder stringHolder = new StringHolder();
                    stringHolder.setValue(secret);
                    callback.onBound(stringHolder);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    reportAuthResult(AlipayManager.this, true, message, secret, tag);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1710758470447L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Builds the failure message from a fixed prefix plus the VolleyError text, passes
                // it to the caller, and reports it as a failed auth event with the secret and tag.
                private void onBindError(AlipayBindCallback callback, String secret, String tag, VolleyError volleyError) {
                    long startTime = System.currentTimeMillis();
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.toString();
                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    callback.onFailure(message);
                    reportAuthResult(AlipayManager.this, false, message, secret, tag);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1710758470447L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    // Parses the SDK result map into its channel, tag, secret and sign values.
                    final ConfigParams sign = new ConfigParams(authV2, true);
                    String channel = sign.getChannel();
                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                    // Only a channel equal to the fixed expected value goes on to the server. Any
                    // other value, including null, fails with the channel in the caller's message
                    // and with the channel and sign in the reported event.
                    if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                        final String tag = sign.getTag();
                        final String secret = sign.getSecret();
                        sendResultOf(AlipayManager.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), secret, tag);
                        // Sends the tag and secret to the server. A response leads to
                        // onBindSuccess and a network error leads to onBindError, so the caller
                        // hears exactly one outcome per authorization.
                        getAuthSession(AlipayManager.this).submitPair(tag, secret,
                                response -> onBindSuccess(secret, adCallback2, tag, response),
                                volleyError -> onBindError(adCallback2, secret, tag, volleyError));
                    } else {
                        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), channel, sign.getSign());
                        adCallback2.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                        sendResultOf(AlipayManager.this, 3, format, null, null);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1710758470447L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } catch (ClassNotFoundException e) {
            // Posted rather than called directly, so the missing-class failure reaches the caller
            // on the main thread just like the other outcomes.
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                    adCallback2.onFailure(string);
                    sendResultOf(AlipayManager.this, 3, string, null, null);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1710758470448L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The VolleyError details are not used; the caller and the event both get a fixed message.
     */
    private void onAuthInfoError(AlipayBindCallback adCallback2, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), adCallback2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns immediately. The binding result arrives later through the callback.
     */
    private void startAuthInBackground(final Activity activity, final String str, final AlipayBindCallback adCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                startAuth(activity, str, adCallback2);
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Has the same shape as startAuth, but with PayTask. In the catch branch the 501 failure is
     * delivered directly on this background thread instead of being posted.
     */
    private void startPay(final Activity activity, String str, final AlipayCallback alipayCallback, final String userId) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Map<String, String> payV2 = new PayTask(activity).payV2(str, true);
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    // A null result map is reported as failure 502.
                    if(payV2 != null) {
                        String str = payV2.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String str2 = payV2.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A status equal to the fixed success value means success. Otherwise the
                        // status is parsed as the failure code; for example, "6001" gives
                        // onFailure(6001, memo), while a null or non-numeric status throws and
                        // gives 500.
                        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                            alipayCallback.onSuccess();
                        } else {
                            try {
                                alipayCallback.onFailure(Integer.parseInt(str), str2);
                            } catch (Exception e) {
                                alipayCallback.onFailure(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // On every non-success result, one entry of the map is handed to
                            // cacheAuthInfo with the user id. Any exception is swallowed so that
                            // it cannot disturb the failure the caller has already received.
                            try {
                                cacheAuthInfo(AlipayManager.this, payV2.get(StringDecoder.decode(new byte[]{}, new byte[]{})), userId);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        alipayCallback.onFailure(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1710758470447L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } catch (ClassNotFoundException e) {
            alipayCallback.onFailure(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds an auth event with the success flag and message, adding result and authCode only when
     * they are non-empty. A JSONException is only printed, and the event is still sent with
     * whatever fields were already added.
     */
    private void sendAuthResult(boolean success, String msg, String result, String authCode) {
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if(!TextUtils.isEmpty(result))
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            if(!TextUtils.isEmpty(authCode))
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(AppConfigProvider.class).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a status event, and the codes used in this class are 1 before the SDK call, 2 after
     * an accepted authorization and 3 on failure. The status, the message and a fixed extra field
     * are always written, while result and authCode are added only when non-empty.
     */
    private void sendResult(int status, String msg, String result, String authCode) {
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(result))
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            if(!TextUtils.isEmpty(authCode))
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(AppConfigProvider.class).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null response, a missing key or a JSON error all end in failWith. Otherwise the value is
     * decoded with Base64Cipher, and if it lacks a marker substring, one of two suffixes chosen by
     * z is appended before authorization starts in the background.
     */
    private void onAuthInfoReceived(boolean z, Activity activity, AlipayBindCallback adCallback2, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if(response != null && response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String string = response.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String decode = Base64Cipher.decode(string);
                if(!decode.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if(z) {
                        decode = decode + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        decode = decode + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                startAuthInBackground(activity, decode, adCallback2);
            } else {
                failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), adCallback2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failWith(StringDecoder.decode(new byte[]{}, new byte[]{}), adCallback2);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Skips a null or empty response. Otherwise it parses the response as JSON and reads a nested
     * string; only when that string differs from a fixed value is the pair submitted quietly, and
     * parse errors are printed without submitting anything.
     */
    private void cacheAuthInfoInternal(String response, String appKey) {
        long currentTimeMillis = System.currentTimeMillis();
        if(!TextUtils.isEmpty(response)) {
            try {
                if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(new JSONObject(response).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    authSession.submitPairQuiet(response, appKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Throttles fetches of the auth string. For example, if the last fetch was at t=10000, a call
     * at t=10600 is dropped and only logged, while a call at t=11000 goes through.
     */
    private void requestAuthInfo(final Activity activity, final boolean z, final AlipayBindCallback adCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests within one second of the previous one are ignored
        if(this.lastRequestTime == 0 || System.currentTimeMillis() - this.lastRequestTime >= 1000) {
            // The timestamp is set before the fetch, so a fetch that later fails still opens a new
            // one-second window.
            this.lastRequestTime = System.currentTimeMillis();
            this.authSession.fetchConfig(jSONObject -> onAuthInfoReceived(z, activity, adCallback2, jSONObject),
                    volleyError -> onAuthInfoError(adCallback2, volleyError));
        } else {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * When UserService reports isRefreshing, no server call is made. The stored Alipay user id is
     * reported as a successful auth and passed to onBound synchronously on the calling thread.
     */
    @Override // unnamed.AdLauncher
    public void bindAlipayAccount(Activity activity, boolean z, AlipayBindCallback adCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        UserService userService = ServiceLocator.get(UserService.class);
        if(userService.isRefreshing()) {
            sendAuthResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userService.getUserInfo().getAliUserId(), null);
            StringHolder stringHolder = new StringHolder();
            stringHolder.setValue(userService.getUserInfo().getAliUserId());
            adCallback2.onBound(stringHolder);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if(elapsed > 1710758470448L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Otherwise the server flow starts, and z later chooses which suffix onAuthInfoReceived
        // appends to the decoded string.
        requestAuthInfo(activity, z, adCallback2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the order string str to payV2 on a background thread and returns at once. The outcome
     * arrives through alipayCallback, and userId is used only in the failure path's cacheAuthInfo
     * call.
     */
    @Override // unnamed.AdLauncher
    public void loadAd(final Activity activity, String str, final String userId, final AlipayCallback alipayCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                startPay(activity, str, alipayCallback, userId);
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * super.setApplication runs first so that this.application is set before the ApiRequester is
     * built from it.
     */
    @Override // unnamed.BaseApplicationHolder
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        this.authSession = new ApiRequester(this.application);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Opens the URI given in str with an Intent whose action is a fixed value.
     */
    @Override // unnamed.AdLauncher
    public void sendNotification(Context context, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Uri parse = Uri.parse(str);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), parse);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is
        // called from a Context that is not an Activity.
        intent.setFlags(268435456);
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if(elapsed > 1710758470448L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
