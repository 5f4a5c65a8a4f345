/*
 * A lazily created singleton that holds the logged-in user and the profile, fetches them through
 * UserApiClient, and caches them both in fields and in an MMKV store. While one login request is
 * in flight, login loads queue their listeners in pendingListeners, and the requesting flag guards
 * this. The response is moved to the main thread and saved, then each queued listener is told of
 * success or failure and the queue is cleared. Profile requests are not queued: each call sends
 * its own request and answers its one listener on the main thread. The getters fall back to the
 * MMKV copy when the field is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UserInfoManager {

   /**
    * Volatile so that the double-checked locking in getInstance() publishes a fully constructed
    * object.
    */
   private static volatile UserInfoManager instance;

   private UserInfo loginInfo;
   private UserInfo userInfo;
   /**
    * A plain ArrayList with no locking; every path that touches it is reached through
    * ThreadHandlers main-thread calls.
    */
   private List<LoginListener> pendingListeners = new ArrayList<>();
   /**
    * True while a login request is in flight. Every completion path, whether success, parse
    * failure, Volley error or thrown exception, sets it back to false.
    */
   private AtomicBoolean requesting = new AtomicBoolean(false);
   private final IPushService pushService;

   private UserInfoManager() {
      this.pushService = ComponentManager.Companion.getInstance().getPushService();
   }

   /**
    * A null parse result counts as failure. Saving comes before the listener loop, so loginInfo is
    * already set when listeners run, and a listener that loads again is answered from the cache
    * instead of being queued.
    */
   private void onLoginResponse(JSONObject response) {
      UserInfo userInfo2 = JSON.parseObject(
              response.optString(StringDecoder.iIll(new byte[]{}, new byte[]{})),
              UserInfo.class
      );
      if (userInfo2 == null) {
         notifyLoginFailed();
         return;
      }
      // The token from a second response field picks the storage key in saveLoginInfo; a missing
      // field becomes the empty string, which falls back to the device vendor tag.
      saveLoginInfo(response.optString(StringDecoder.iIll(new byte[]{}, new byte[]{}), ""), userInfo2);
      requesting.set(false);

      for (LoginListener listener : pendingListeners) {
         if (listener != null) {
            listener.onSuccess(userInfo2);
         }
      }
      pendingListeners.clear();
   }

   /**
    * The failure path for an unparseable response or a request that throws: it releases the flag,
    * then fails and drops every queued listener with one fixed message.
    */
   private void notifyLoginFailed() {
      requesting.set(false);
      for (LoginListener listener : pendingListeners) {
         if (listener != null) {
            listener.onFailure(StringDecoder.iIll(new byte[]{}, new byte[]{}));
         }
      }
      pendingListeners.clear();
   }

   /**
    * Unlike the login path, this method is not posted to the main thread itself. Parsing and
    * saving run on the thread that delivers the response, and only the listener call is posted.
    */
   private void onUserInfoResponse(UserInfoListener listener, JSONObject response) {
      UserInfo parsedInfo = JSON.parseObject(
              response.optString(StringDecoder.iIll(new byte[]{}, new byte[]{})),
              UserInfo.class
      );
      if (parsedInfo == null) {
         if (listener != null) {
            ThreadHandlers.postToMainThread(() -> listener.onFailure(StringDecoder.iIll(new byte[]{}, new byte[]{})));
         }
      } else {
         saveUserInfo(parsedInfo);
         if (listener != null) {
            ThreadHandlers.postToMainThread(() -> listener.onSuccess(parsedInfo));
         }
      }
   }

   private void onRequestError(VolleyError error) {
      // Volley errors are moved to the main thread before the listener queue is touched.
      ThreadHandlers.postToMainThread(() -> notifyLoginError(error));
   }

   /**
    * Only the loginInfo field is checked for a cached answer; this method never tries the MMKV
    * fallback in getLoginInfo.
    */
   private void addLoginListener(LoginListener listener) {
      UserInfo cachedInfo = loginInfo;
      if (cachedInfo != null) {
         if (listener != null) {
            listener.onSuccess(cachedInfo);
         }
         return;
      }
      // A null listener is not queued but can still start a request, which then only fills the
      // cache.
      if (listener != null) {
         pendingListeners.add(listener);
      }
      // Only the caller that flips the flag from false to true sends the request; later callers
      // wait in the queue for the same response.
      if (requesting.compareAndSet(false, true)) {
         try {
            UserApiClient client = UserApiClient.getInstance();
            client.requestWithDeviceInfo(
                    response -> onLoginJson(response),
                    error -> onRequestError(error)
            );
         } catch (Exception ex) {
            // If building or sending the request throws, the failure is posted so that the queue
            // is drained on the main thread and the flag is released.
            ThreadHandlers.postToMainThread(() -> notifyLoginFailed());
         }
      }
   }

   private void notifyLoginError(VolleyError error) {
      requesting.set(false);
      for (LoginListener listener : pendingListeners) {
         if (listener != null) {
            // The Volley error message can be null and is passed on as it is.
            listener.onFailure(error.getMessage());
         }
      }
      pendingListeners.clear();
   }

   private void clearLoginState() {
      SensorsReporter.initStub();
      ComponentManager.Companion.getInstance().getAccountService().clearAccount();
   }

   /**
    * Drops the singleton, so the next getInstance() builds a new one with empty caches and an
    * empty queue.
    */
   public static synchronized void reset() {
      if (instance != null) {
         instance = null;
      }
   }

   /**
    * The key is a fixed prefix plus the MD5 of the token, or of the vendor tag when the token is
    * empty. getLoginInfo builds its lookup only from the vendor tag, never from a token.
    */
   private void saveLoginInfo(String token, UserInfo userInfo2) {
      loginInfo = userInfo2;
      // Reports the user id to analytics before the record is persisted.
      SensorsReporter.reportUserProperty(userInfo2.getUserId());
      
      MMKV mmkv = MmkvFactory.openMmkv(StringDecoder.iIll(new byte[]{},
              new byte[]{}));
      String jsonData = JSON.toJSON(userInfo2).toString();
      String deviceKey = TextUtils.isEmpty(token) ? DeviceInfoBuilder.getVendorTag(Flags.isDebugMode) : token;
      mmkv.putString(StringDecoder.iIll(new byte[]{},
              new byte[]{}) + Md5Utils.md5(deviceKey), jsonData);
   }

   /**
    * The key uses the vendor tag's String.hashCode(), the same form that getUserInfo and the
    * fallback in getLoginInfo read.
    */
   private void saveUserInfo(UserInfo info) {
      userInfo = info;
      MMKV mmkv = MmkvFactory.openMmkv(StringDecoder.iIll(new byte[]{},
              new byte[]{}));
      String jsonData = JSON.toJSON(userInfo).toString();
      String deviceKey = DeviceInfoBuilder.getVendorTag(Flags.isDebugMode);
      mmkv.putString(StringDecoder.iIll(new byte[]{}, new byte[]{}) + deviceKey.hashCode(), jsonData);
   }

   /**
    * Double-checked locking: the unsynchronized first test avoids taking the lock once the
    * instance exists.
    */
   public static UserInfoManager getInstance() {
      if (instance == null) {
         synchronized (UserInfoManager.class) {
            if (instance == null) {
               instance = new UserInfoManager();
            }
         }
      }
      return instance;
   }

   private void onLoginJson(JSONObject response) {
      // Hops to the main thread so that onLoginResponse and the listener queue run there.
      ThreadHandlers.postToMainThread(() -> onLoginResponse(response));
   }

   /**
    * Tries the MD5-based key first, then the hashCode-based key. If neither parses, loginInfo
    * stays null and the next call reads the store again.
    */
   public UserInfo getLoginInfo() {
      if (loginInfo == null) {
         String deviceKey = DeviceInfoBuilder.getVendorTag(Flags.isDebugMode);
         MMKV mmkv = MmkvFactory.openMmkv(StringDecoder.iIll(new byte[]{},
                 new byte[]{}));
         loginInfo = JSON.parseObject(
                 mmkv.getString(StringDecoder.iIll(new byte[]{}, new byte[]{}) + Md5Utils.md5(deviceKey), null),
                 UserInfo.class
         );
         if (loginInfo == null) {
            loginInfo = JSON.parseObject(
                    mmkv.getString(StringDecoder.iIll(new byte[]{}, new byte[]{}) + deviceKey.hashCode(), null),
                    UserInfo.class
            );
         }
      }
      return loginInfo;
   }

   /**
    * Each call sends a new request. Request errors are posted to the main thread, but the catch
    * path below calls onFailure directly on the caller's thread.
    */
   public void requestUserInfo(UserInfoListener listener) {
      try {
         UserApiClient client = UserApiClient.getInstance();
         client.requestWithDefaults(
                 response -> onUserInfoResponse(listener, response),
                 error -> {
                    if (listener != null) {
                       ThreadHandlers.postToMainThread(() -> listener.onFailure(error.getMessage()));
                    }
                 }
         );
      } catch (Exception ex) {
         ex.printStackTrace();
         if (listener != null) {
            listener.onFailure(StringDecoder.iIll(new byte[]{},
                    new byte[]{}));
         }
      }
   }

   /**
    * Relays each outcome unchanged; callback must be non-null, because the wrapper calls it
    * without a check.
    */
   public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
      ThirdPartyLoginManager thirdParty = ThirdPartyLoginManager.getInstance();
      thirdParty.loginWithAlipay(context, new AlipayAuthCallback() {
         @Override
         public void onSuccess(AlipayAuthBean userInfo) {
            callback.onSuccess(userInfo);
         }

         @Override
         public void onCancel() {
            callback.onCancel();
         }

         @Override
         public void onError(String error) {
            callback.onError(error);
         }
      });
   }

   /**
    * With no stored token, it reads the store once more after 2000 ms and passes whatever it
    * finds, null included, to onTokenLoaded.
    */
   public void refreshLoginInfo() {
      try {
         DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
         String token = store.getString(StringDecoder.iIll(new byte[]{}, new byte[]{}), null);

         if (TextUtils.isEmpty(token)) {
            ThreadHandlers.postToMainThreadDelayed(new Runnable() {
               @Override
               public void run() {
                  DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
                  String delayedToken = store.getString(StringDecoder.iIll(new byte[]{},
                          new byte[]{}), null);
                  onTokenLoaded(delayedToken);
               }
            }, 2000L);
         } else {
            onTokenLoaded(token);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Null is ignored, but an empty string is still stored. An analytics event fires only when a
    * non-empty id differs from the user service's id, for example "42" against "41".
    */
   public void setUserId(String userId) {
      if (userId == null) {
         return;
      }
      
      String cachedUserId = ComponentManager.Companion.getInstance().getUserService().getUserId();
      
      if (!TextUtils.isEmpty(userId) && !userId.equals(cachedUserId)) {
         try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.iIll(new byte[]{},
                    new byte[]{}), userId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.iIll(new byte[]{},
                    new byte[]{}), props);
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
      }
      
      DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
      store.putString(StringDecoder.iIll(new byte[]{},
              new byte[]{}), userId);
      store.apply();
   }

   public void loadLoginInfo(LoginListener listener) {
      // Sends listener handling to the main thread, so the listener queue is touched only there.
      ThreadHandlers.runOnMainThread(() -> addLoginListener(listener), false);
   }

   /**
    * Reads only the hashCode-based key. A miss leaves the field null, so the next call reads the
    * store again.
    */
   public UserInfo getUserInfo() {
      if (userInfo == null) {
         String deviceKey = DeviceInfoBuilder.getVendorTag(Flags.isDebugMode);
         userInfo = JSON.parseObject(
                 MmkvFactory.openMmkv(StringDecoder.iIll(new byte[]{},
                         new byte[]{}))
                         .getString(StringDecoder.iIll(new byte[]{}, new byte[]{}) + deviceKey.hashCode(), null),
                 UserInfo.class
         );
      }
      return userInfo;
   }

   public void loginWithThirdParty(Context context, AdLoadListener listener) {
      ThirdPartyLoginManager thirdParty = ThirdPartyLoginManager.getInstance();
      // Relays each outcome unchanged; listener must be non-null, because the wrapper calls it
      // without a check.
      thirdParty.loginWithThirdParty(context, new AdLoadListener() {
         @Override
         public void onAdLoaded(WeChatProfile adInfo) {
            listener.onAdLoaded(adInfo);
         }

         @Override
         public void onCancel() {
            listener.onCancel();
         }

         @Override
         public void onError(String error) {
            listener.onError(error);
         }
      });
   }

   public void onTokenLoaded(String token) {
   }
}
