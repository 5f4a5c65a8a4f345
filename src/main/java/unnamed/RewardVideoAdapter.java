/*
 * Adapts a Sigmob Wind rewarded-video ad to the app's ad-loading framework. onReset builds one
 * WindRewardVideoAdListener, turns the media-extra JSON into an options map, creates the
 * WindRewardVideoAd and starts a load. The SDK then drives that listener, whose callbacks forward
 * to inherited hooks such as onLoadFailed and onShowFailed and to the AdEventListener2 kept in the
 * inherited listener field. showAd only plays once a non-null, ready ad exists, so onReset must
 * run first, and destroy releases the SDK object. The static helpers at the bottom each read adId
 * or listener from a given adapter, or forward to one inherited method, and the anonymous listener
 * reaches the adapter's state through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

// Every method times itself and prints a decoded message only when the elapsed
// time exceeds a threshold of decades, which never happens in practice.
public class RewardVideoAdapter extends SigmobBiddingAd {
   /**
    * The SDK ad replaced by each onReset call; it is null before the first load and after destroy,
    * which is why showAd checks it before any use.
    */
   private WindRewardVideoAd rewardVideoAd;
   /**
    * Listener built in onReset and attached both before loadAd and again before show; destroy
    * leaves it in place, so a later onReset simply overwrites it.
    */
   private WindRewardVideoAdListener rewardListener;

   /**
    * Returns true unconditionally, with no check of whether an ad is loaded or ready.
    */
   @Override
   public boolean isCacheSupported() {
      long startTime = System.currentTimeMillis();
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   /**
    * Adds nothing to the inherited bid-loss handling beyond the timing wrapper; rewardVideoAd is
    * left untouched until destroy or the next onReset.
    */
   @Override
   public void onBidLoss(AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      super.onBidLoss(adLoader);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Fixed value: this adapter reports REWARD_VIDEO whatever its configuration holds.
    */
   @Override
   public AdSourceType getAdSourceType() {
      long startTime = System.currentTimeMillis();
      AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adSourceType;
   }

   /**
    * Plays the ad loaded by onReset; every outcome other than a started show is reported through
    * onShowFailed, so callers get no exception from here.
    */
   @Override
   public void showAd(Activity activity) {
      long startTime = System.currentTimeMillis();
      try {
         // Both checks matter: rewardVideoAd is null before onReset and after destroy, and isReady
         // lets the SDK decline an ad it cannot play yet.
         if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            // Re-attaching the listener right before show ties playback, click, reward and close
            // callbacks to this adapter's current listener instance.
            rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
            // A new empty map is passed on each call, so no show options reach the SDK.
            rewardVideoAd.show(new HashMap<String, String>());
         } else {
            // Null or not-ready ad: reported as a show failure with a decoded message instead of
            // being thrown.
            onShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } catch (Exception e) {
         // Any exception thrown by the SDK during show becomes a show failure carrying its
         // message, which can be null for exceptions created without one.
         onShowFailed(e.getMessage());
      }
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void destroy() {
      // Order: base cleanup runs first, then the SDK object is destroyed, then the field is
      // cleared so a later showAd takes the not-ready path instead of touching a destroyed ad.
      long startTime = System.currentTimeMillis();
      super.destroy();
      if (rewardVideoAd != null) {
         rewardVideoAd.destroy();
      }
      rewardVideoAd = null;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Starts a fresh load; each call replaces both rewardListener and rewardVideoAd with new
    * objects.
    */
   @Override
   public void onReset() {
      long startTime = System.currentTimeMillis();
      // This anonymous listener is the bridge from SDK events back to the adapter; each callback
      // passes RewardVideoAdapter.this to the static helpers to read adId or listener.
      rewardListener = new WindRewardVideoAdListener() {
         @Override
         public void onRewardAdLoadError(WindAdError windAdError, String s) {
            long startTime = System.currentTimeMillis();
            // Starts as a decoded default text and is replaced only when the SDK supplies an error
            // object, so a null error still yields a message.
            String strDescriptionFromError = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (windAdError != null) {
               // The message joins the error code, a decoded separator and the error's toString,
               // in that order.
               strDescriptionFromError = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
            }
            // The log line is tagged with adId and written before any failure is reported.
            LogUtils2.logInfoLocal(getLoadErrorId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}) + strDescriptionFromError);
            // The inherited handleLoadFailure runs first, and only afterwards does onLoadFailed
            // receive the built message text.
            reportLoadFailure(RewardVideoAdapter.this);
            notifyLoadFailed(RewardVideoAdapter.this, strDescriptionFromError);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdLoadSuccess(String s) {
            long startTime = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getLoadSuccessId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The null check and the call read the same listener field through two helpers, so
            // with no listener set onAdLoaded is simply skipped.
            if (getLoadSuccessTarget(RewardVideoAdapter.this) != null) {
               getLoadSuccessListener(RewardVideoAdapter.this).onAdLoaded();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdPlayStart(String s) {
            long startTime = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPlayStartId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getPlayStartListener(RewardVideoAdapter.this) != null) {
               getPlayStartCallback(RewardVideoAdapter.this).onAdShown();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdPlayEnd(String s) {
            long startTime = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPlayEndId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getPlayEndListener(RewardVideoAdapter.this) != null) {
               getPlayEndCallback(RewardVideoAdapter.this).onAdCompleted();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdClicked(String s) {
            long startTime = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPosIdValue(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getClickTarget(RewardVideoAdapter.this) != null) {
               getClickListener(RewardVideoAdapter.this).onAdClicked();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdPlayError(WindAdError windAdError, String s) {
            long startTime = System.currentTimeMillis();
            String strDescriptionFromError = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (windAdError != null) {
               strDescriptionFromError = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
            }
            LogUtils2.logInfoLocal(getPlayErrorId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}) + strDescriptionFromError);
            // This inherited onShowFailed call is the same path showAd uses for a missing or
            // not-ready ad.
            notifyPlayError(RewardVideoAdapter.this, strDescriptionFromError);
            // onAdShowFailed is only called when the listener is non-null; the onShowFailed call
            // above runs either way.
            if (getPlayErrorTarget(RewardVideoAdapter.this) != null) {
               getPlayErrorCallback(RewardVideoAdapter.this).onAdShowFailed();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
            long startTime = System.currentTimeMillis();
            // A null info counts as no reward. Example: info with isReward false logs false and
            // skips onAdRewarded; null info gives the same result without being dereferenced.
            boolean rewarded = windRewardInfo != null && windRewardInfo.isReward();
            LogUtils2.logInfoLocal(getRewardedId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}) + rewarded);
            // Both conditions are required, so a rewarded result with no listener set is logged
            // but not delivered.
            if (getRewardedTarget(RewardVideoAdapter.this) != null && rewarded) {
               getRewardListener(RewardVideoAdapter.this).onAdRewarded();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdClosed(String s) {
            long startTime = System.currentTimeMillis();
            if (getCloseTarget(RewardVideoAdapter.this) != null) {
               // onResume is called before onAdClosed, through two helpers that read the same
               // listener field checked just above.
               getCloseCallback(RewardVideoAdapter.this).onResume();
               getCloseListener(RewardVideoAdapter.this).onAdClosed();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdPreLoadFail(String s) {
            long startTime = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPreLoadFailId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }

         @Override
         public void onRewardAdPreLoadSuccess(String s) {
            long startTime = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPreLoadSuccessId(RewardVideoAdapter.this),StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470534L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
      };
      // The media-extra JSON becomes the options map for the request; fastjson throws on malformed
      // text, and with no catch here the exception leaves onReset after rewardListener is replaced
      // but before rewardVideoAd is.
      Map<String, Object> mapValidateOptions = JSON.parseObject(getMediaExtra(),new com.alibaba.fastjson.TypeReference<HashMap<String, Object>>() {
      });
      // The request carries adId, the user id and those options; positionId is not part of it and
      // is only used for the load call below.
      WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(this.adId, getUserId(), mapValidateOptions);
      rewardVideoAd = new WindRewardVideoAd(windRewardAdRequest);
      // The listener is attached before loadAd so load-result callbacks reach this adapter.
      rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
      // In bidding mode a non-empty bid token is passed on to the load call.
      if (isBiddingMode() && !TextUtils.isEmpty(this.positionId)) {
         rewardVideoAd.loadAd(this.positionId);
      } else {
         // Otherwise the load relies on the request alone; for example, bidding mode with an empty
         // positionId also lands here.
         rewardVideoAd.loadAd();
      }
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void onBidWin(AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      super.onBidWin(adLoader);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Passes every argument straight to SigmobBiddingAd; no SDK ad exists until onReset runs.
    */
   public RewardVideoAdapter(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String str) {
      super(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
   }

   /**
    * Static bridge letting the anonymous listener call the inherited onLoadFailed on a given
    * adapter with the built error text.
    */
   public static void notifyLoadFailed(RewardVideoAdapter rewardVideoAdapter, String str) {
      long startTime = System.currentTimeMillis();
      rewardVideoAdapter.onLoadFailed(str);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Routes a playback error into the inherited onShowFailed, the same hook showAd uses for its
    * own failures.
    */
   public static void notifyPlayError(RewardVideoAdapter rewardVideoAdapter, String str) {
      long startTime = System.currentTimeMillis();
      rewardVideoAdapter.onShowFailed(str);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Forwards to the inherited handleLoadFailure; the load-error callback calls this before
    * notifyLoadFailed.
    */
   public static void reportLoadFailure(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      rewardVideoAdapter.handleLoadFailure();
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the adapter's adId; each String helper in this class returns this same field, used to
    * tag one callback's log line.
    */
   public static String getLoadErrorId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Returns the inherited listener field, which may be null; each AdEventListener2 helper here
    * returns this same field, and callbacks use one helper for the null check and another for the
    * call.
    */
   public static AdEventListener2 getLoadSuccessTarget(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Log tag for load success, the same adId value that getLoadErrorId returns.
    */
   public static String getLoadSuccessId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Receiver of onAdLoaded, read after getLoadSuccessTarget has found the field non-null.
    */
   public static AdEventListener2 getLoadSuccessListener(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Used only as the null check before onAdShown; the call itself goes through
    * getPlayStartCallback.
    */
   public static AdEventListener2 getPlayStartListener(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Receiver of onAdCompleted, read once getPlayEndListener has found the field non-null.
    */
   public static AdEventListener2 getPlayEndCallback(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Receiver of onResume in the close callback, read after getCloseTarget's null check and before
    * getCloseListener.
    */
   public static AdEventListener2 getCloseCallback(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Log tag for preload success; returns adId.
    */
   public static String getPreLoadSuccessId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Log tag for the reward callback, whose log line also includes the computed reward flag.
    */
   public static String getRewardedId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Receiver of onAdClosed, called right after onResume on the same listener.
    */
   public static AdEventListener2 getCloseListener(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * The single null check guarding both calls in the close callback.
    */
   public static AdEventListener2 getCloseTarget(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Null check guarding onAdClicked; the call itself goes through getClickListener.
    */
   public static AdEventListener2 getClickTarget(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Returns adId for the click log line.
    */
   public static String getPosIdValue(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Receiver of onAdClicked, read after getClickTarget has checked the same field.
    */
   public static AdEventListener2 getClickListener(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Receiver of onAdRewarded, reached only when getRewardedTarget is non-null and the reward flag
    * is true.
    */
   public static AdEventListener2 getRewardListener(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Null check guarding onAdShowFailed in the play-error callback.
    */
   public static AdEventListener2 getPlayErrorTarget(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Log tag for playback start; returns adId.
    */
   public static String getPlayStartId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Log tag for playback end; returns adId.
    */
   public static String getPlayEndId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Log tag for play errors; the log line appends the built error description to a decoded
    * prefix.
    */
   public static String getPlayErrorId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }

   /**
    * Receiver of onAdShowFailed, called after notifyPlayError has already reported the failure to
    * the adapter.
    */
   public static AdEventListener2 getPlayErrorCallback(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Null check guarding onAdCompleted; the call itself goes through getPlayEndCallback.
    */
   public static AdEventListener2 getPlayEndListener(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Receiver of onAdShown, read after getPlayStartListener has checked the same field.
    */
   public static AdEventListener2 getPlayStartCallback(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Null check that, together with the reward flag, gates onAdRewarded.
    */
   public static AdEventListener2 getRewardedTarget(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      AdEventListener2 adEventListener2 = rewardVideoAdapter.listener;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adEventListener2;
   }

   /**
    * Log tag for preload failure; like the other id helpers it returns adId.
    */
   public static String getPreLoadFailId(RewardVideoAdapter rewardVideoAdapter) {
      long startTime = System.currentTimeMillis();
      String str = rewardVideoAdapter.adId;
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1710758470535L) {
         System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return str;
   }
}
