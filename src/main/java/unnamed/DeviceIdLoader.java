/*
 * Obtains a device query id once per app start and ties it to the user. init checks the app key,
 * copies any stored id into AppBootstrap, starts Main and asks for the id. The answer goes to
 * onQueryIdReceived, which retries a failed query once before telling the configured
 * DeviceIdCallback. A new id is posted through UserService, or parked in pendingUserInfo until
 * retryPending is called, and saveUserInfo stores it after the post succeeds. init must run first
 * because it sets appContext, which the later steps read.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class DeviceIdLoader {
    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile DeviceIdLoader instance;
    private Context appContext;
    /**
     * Never reset, so failed queries are retried only once over the whole life of the singleton,
     * not once per request.
     */
    private int retryCount = 0;
    /**
     * An id waiting for user info to exist, consumed and cleared by retryPending.
     */
    private String pendingUserInfo;

    /**
     * Creates the instance lazily; the lock is taken only while it is still null, so later calls
     * are lock-free reads.
     */
    public static DeviceIdLoader getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceIdLoader.class) {
                if (instance == null) {
                    instance = new DeviceIdLoader();
                }
            }
        }
        DeviceIdLoader deviceIdLoader = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return deviceIdLoader;
    }


    /**
     * An empty app key stops here: the config's callback gets false with a null id, and Main is
     * never started.
     */
    public void init(Application application, AdSdkConfig adConfig) {
        long startTime = System.currentTimeMillis();
        String apiKey = adConfig.getAppKey();
        if (TextUtils.isEmpty(apiKey)) {
            DeviceIdCallback resultCallback = adConfig.getConfigProvider();
            if (resultCallback != null) {
                resultCallback.onResult(false, null);
            }
            LogUtils2.logInfoLocal(null, StringDecoder.iIll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470312L) {
                System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stored before requestQueryId, whose Main call and the callbacks after it need this
        // context.
        this.appContext = application;

        // A previously saved id is pushed into AppBootstrap before Main starts, so handleUserId
        // can compare a fresh id against it.
        String cachedQueryId = new PreferenceStore(application, StringDecoder.iIll(new byte[]{}, new byte[]{})).getString(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cachedQueryId)) {
            AppBootstrap.saveCacheKey(cachedQueryId);
        }

        Main.init(application, apiKey);

        Main.setConfig(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));

        Main.setConfig(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));

        requestQueryId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        // The answer arrives asynchronously in onQueryIdReceived, with the channel from
        // AppBootstrap passed along.
        Main.getQueryID(appContext, AppBootstrap.getChannel(), null, 1, this::onQueryIdReceived);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    private void onQueryIdReceived(String queryId) {
        long startTime = System.currentTimeMillis();
        // an id made only of zeros counts as a failed query
        boolean isSuccess = false;
        // For example, "  000 " trims to "000" and stays a failure, "0a1" succeeds at 'a', and an
        // all-blank string trims to nothing and fails.
        if (!TextUtils.isEmpty(queryId)) {
            for (char c : queryId.trim().toCharArray()) {
                if (c != '0') {
                    isSuccess = true;
                    break;
                }
            }
        }
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + queryId);
        if (!isSuccess) {
            String errorMsg = StringDecoder.iIll(new byte[]{}, new byte[]{});
            LogUtils2.logErrorLocal(StringDecoder.iIll(new byte[]{}, new byte[]{}), errorMsg);

            if (AppBootstrap.isDebugConfig() && DeviceInfo3.isNetworkConnected(appContext)) {
                SingleToast.showToast(appContext, errorMsg, true);
            }

            // First failure: count becomes 1, the query is re-sent and the callback waits for that
            // answer. Second failure: count 2 falls through and reports false.
            retryCount++;
            if (retryCount <= 1) {
                requestQueryId();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470312L) {
                    System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
            handleUserId(queryId);
        }

        // Reached on success, or on a failure once the retry is used up; the callback receives the
        // outcome and the id AppBootstrap now holds.
        DeviceIdCallback configProvider = AppBootstrap.getConfigProvider().getConfigProvider();
        if (configProvider != null) {
            configProvider.onResult(isSuccess, AppBootstrap.getCacheHolder().getNetworkManager());
        }

        ReportLogger.logLoginState(isSuccess);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    private void handleUserId(String queryId) {
        long startTime = System.currentTimeMillis();
        String cachedQueryId = AppBootstrap.getCacheHolder().getNetworkManager();
        // queryId is non-null here because only a successful, non-empty id reaches this method. An
        // id equal to the cached one triggers no post.
        if (!queryId.equals(cachedQueryId)) {
            AppBootstrap.saveCacheKey(queryId);

            // With no user info yet the post is deferred, and only the latest such id is kept,
            // because each one overwrites pendingUserInfo.
            if (ServiceLocator.get(UserService.class).getUserInfo() == null) {
                pendingUserInfo = queryId;
                LogUtils2.logInfoLocal(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470312L) {
                    System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                return;
            }

            fetchUserInfo(queryId);
        } else {
            LogUtils2.logInfoLocal(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no id is parked. Otherwise it starts the post and clears the field, so
     * repeated calls post at most once.
     */
    public void retryPending() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingUserInfo)) {
            fetchUserInfo(pendingUserInfo);
            pendingUserInfo = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchUserInfo(String queryId) {
        long startTime = System.currentTimeMillis();
        // Asynchronous: success goes to saveUserInfo, and an error is only logged with its network
        // response, with no retry.
        ServiceLocator.get(UserService.class).postJson(queryId,
                result -> saveUserInfo(queryId, result),
                error -> {
                    long errorStartTime = System.currentTimeMillis();
                    LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}) + error.networkResponse);
                    long errorElapsed = System.currentTimeMillis() - errorStartTime;
                    if (errorElapsed > 1710758470312L) {
                        System.out.println(errorElapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    private void saveUserInfo(String queryId, JSONObject result) {
        long startTime = System.currentTimeMillis();
        // Writes the id into a preference store only after the server accepted it.
        new PreferenceStore(appContext, StringDecoder.iIll(new byte[]{}, new byte[]{})).putString(StringDecoder.iIll(new byte[]{}, new byte[]{}), queryId);
        LogUtils2.logDebug(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470312L) {
            System.out.println(elapsed + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }
}
