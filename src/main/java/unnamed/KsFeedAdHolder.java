/*
 * Wraps one Kuaishou SDK feed ad for a bidding ad slot. onReset builds a scene request for a
 * single ad, using the container width when it is known, and defers the load until the SDK is
 * ready. On a successful load the first returned ad is stored, its media extras are applied, its
 * video sound is turned off, and an interaction listener is built that forwards clicks, shows and
 * dislikes to the inherited AdEventListener2; the load callback fires after that. showAd then adds
 * the ad's view to the AdState container. The static helpers take the holder explicitly to read or
 * write its fields, and each times its own body, printing only when the elapsed time passes a
 * fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The state it relies on from KuaiShouBidAd is adId, listener and adState, plus buildScene,
 * runWhenSdkReady, applyExtras, handleLoadFailure and onLoadFailed.
 */
public class KsFeedAdHolder extends KuaiShouBidAd {
   /**
    * Created in onFeedAdLoad and attached to the ad there. showAd attaches it again, so it stays
    * null and unused until a load succeeds.
    */
   private KsFeedAd.AdInteractionListener interactionListener;
   /**
    * Holds the first ad of the last successful load and is null before then. getExtraInfo reads it
    * without a null check, so calling that method early throws NullPointerException.
    */
   private KsFeedAd feedAd;

   public KsFeedAdHolder(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem configItem, AdEventListener2 listener, AdState state, String positionId) {
      super(context, component, configItem, listener, state, positionId);
   }

   /**
    * Returns the inherited adId. getErrorTag, getShowTag, getClickTag and getCloseTag return the
    * same value, which is used as the log tag in the callbacks.
    */
   public static String getAdUnitId(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      String result = holder.adId;
      // The elapsed time covers only the field read. The print below runs only when the elapsed
      // time exceeds the constant; every helper in this class repeats this pattern.
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   /**
    * Every AdEventListener2 getter here reads the same inherited listener field. The getters
    * differ only in name, so a null check through one getter covers a call through another.
    */
   public static AdEventListener2 getShowListener(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static AdEventListener2 getLoadListener(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static String getErrorTag(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      String result = holder.adId;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static String getShowTag(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      String result = holder.adId;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static KsFeedAd.AdInteractionListener getInteractionListener(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      KsFeedAd.AdInteractionListener result = holder.interactionListener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static AdEventListener2 getLoadedListener(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static AdEventListener2 getDislikeListener(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static String getClickTag(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      String result = holder.adId;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   /**
    * Used when the SDK answers with no usable ad. It forwards the message to onLoadFailed, just as
    * reportLoadError does.
    */
   public static void reportNoAdError(KsFeedAdHolder holder, String message) {
      long time = System.currentTimeMillis();
      holder.onLoadFailed(message);
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Calls handleLoadFailure only. Each failure path calls this or onLoadErrorCleanup first and
    * reports through onLoadFailed second.
    */
   public static void onNoAdReturned(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      holder.handleLoadFailure();
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public static AdEventListener2 getClickListener(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   /**
    * Does the same work as onNoAdReturned. It is used on the SDK error path.
    */
   public static void onLoadErrorCleanup(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      holder.handleLoadFailure();
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public static KsFeedAd getFeedAd(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      KsFeedAd result = holder.feedAd;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   /**
    * Returns its argument so a caller can store the listener and use it in one expression.
    */
   public static KsFeedAd.AdInteractionListener setInteractionListener(KsFeedAdHolder holder, KsFeedAd.AdInteractionListener listener) {
      long time = System.currentTimeMillis();
      holder.interactionListener = listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return listener;
   }

   /**
    * Issues an asynchronous load. The results arrive only through the FeedAdListener below, never
    * as a return value.
    */
   private void requestFeedAd(KsScene.Builder builder) {
      long time = System.currentTimeMillis();
      // build() runs here, so the adNum and width set in onReset take effect at request time.
      KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
         @Override
         public void onError(int code, String message) {
            long time = System.currentTimeMillis();
            // Logs the SDK error code and message under the adId tag before the failure is
            // reported.
            LogUtils2.logErrorLocal(KsFeedAdHolder.getErrorTag(KsFeedAdHolder.this), StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + message);
            // Cleanup runs before the failure is reported, so the base class has reset its load
            // state by the time onLoadFailed sees the message.
            KsFeedAdHolder.onLoadErrorCleanup(KsFeedAdHolder.this);
            KsFeedAdHolder.reportLoadError(KsFeedAdHolder.this, code + StringDecoder.decode(new byte[0], new byte[0]) + message);
            time = System.currentTimeMillis() - time;
            if (time > 1710758469850L) {
               System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
            }

         }

         @Override
         public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
            long time = System.currentTimeMillis();
            LogUtils2.logErrorLocal(KsFeedAdHolder.getAdUnitId(KsFeedAdHolder.this), StringDecoder.decode(new byte[0], new byte[0]));
            // A null list, an empty list and a null first element all take the failure branch.
            // Only index 0 is used, which matches the adNum(1) set in onReset.
            if (list != null && list.size() > 0 && list.get(0) != null) {
               KsFeedAdHolder.setFeedAd(KsFeedAdHolder.this, list.get(0));
               KsFeedAdHolder holder = KsFeedAdHolder.this;
               // The media extra info comes from the ad just stored, so setFeedAd must run before
               // this line.
               holder.applyExtras(KsFeedAdHolder.getFeedAd(holder).getMediaExtraInfo());
               // The ad loads with video sound off.
               KsFeedAdHolder.getFeedAd(KsFeedAdHolder.this).setVideoSoundEnable(false);
               KsFeedAdHolder.setInteractionListener(KsFeedAdHolder.this, new KsFeedAd.AdInteractionListener() {
                  @Override
                  public void onAdClicked() {
                     long start = System.currentTimeMillis();
                     LogUtils2.logInfoLocal(KsFeedAdHolder.getClickTag(KsFeedAdHolder.this), StringDecoder.decode(new byte[0], new byte[0]));
                     // Clicks reach the listener only when one is set. A null listener means the
                     // click is logged and dropped.
                     if (KsFeedAdHolder.getClickListenerChecked(KsFeedAdHolder.this) != null) {
                        KsFeedAdHolder.getClickListener(KsFeedAdHolder.this).onAdClicked();
                     }

                     long elapsed = System.currentTimeMillis() - start;
                     if (elapsed > 1710758469849L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                     }

                  }

                  @Override
                  public void onAdShow() {
                     long time = System.currentTimeMillis();
                     LogUtils2.logInfoLocal(KsFeedAdHolder.getShowTag(KsFeedAdHolder.this), StringDecoder.decode(new byte[0], new byte[0]));
                     if (KsFeedAdHolder.getShowListener(KsFeedAdHolder.this) != null) {
                        // Show events are forwarded as onAdShown, but only when a listener is
                        // present.
                        KsFeedAdHolder.getShowListenerChecked(KsFeedAdHolder.this).onAdShown();
                     }

                     time = System.currentTimeMillis() - time;
                     if (time > 1710758469849L) {
                        System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
                     }

                  }

                  @Override
                  public void onDislikeClicked() {
                     long start = System.currentTimeMillis();
                     LogUtils2.logInfoLocal(KsFeedAdHolder.getCloseTag(KsFeedAdHolder.this), StringDecoder.decode(new byte[0], new byte[0]));
                     if (KsFeedAdHolder.getDislikeListener(KsFeedAdHolder.this) != null) {
                        // A dislike from the SDK is reported to the listener as onAdClosed.
                        KsFeedAdHolder.getDismissListener(KsFeedAdHolder.this).onAdClosed();
                     }

                     long elapsed = System.currentTimeMillis() - start;
                     if (elapsed > 1710758469849L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                     }

                  }

                  @Override
                  public void onDownloadTipsDialogDismiss() {
                     long start = System.currentTimeMillis();
                     long elapsed = System.currentTimeMillis() - start;
                     if (elapsed > 1710758469849L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                     }

                  }

                  @Override
                  public void onDownloadTipsDialogShow() {
                     long start = System.currentTimeMillis();
                     long elapsed = System.currentTimeMillis() - start;
                     if (elapsed > 1710758469849L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                     }

                  }
               });
               // The listener is attached right after load, and showAd attaches it again before
               // the view is added.
               KsFeedAdHolder.getFeedAd(KsFeedAdHolder.this).setAdInteractionListener(KsFeedAdHolder.getInteractionListener(KsFeedAdHolder.this));
               // onAdLoaded fires only after the ad is stored and wired. A caller that shows the
               // ad from this callback therefore gets a ready feedAd and interactionListener.
               if (KsFeedAdHolder.getLoadedListener(KsFeedAdHolder.this) != null) {
                  KsFeedAdHolder.getLoadListener(KsFeedAdHolder.this).onAdLoaded();
               }

            } else {
               // Runs the same cleanup-then-report order as onError, but for a load that returned
               // nothing.
               KsFeedAdHolder.onNoAdReturned(KsFeedAdHolder.this);
               KsFeedAdHolder.reportNoAdError(KsFeedAdHolder.this, StringDecoder.decode(new byte[0], new byte[0]));
            }

            time = System.currentTimeMillis() - time;
            if (time > 1710758469850L) {
               System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
            }

         }
      });
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Returns the stored ad so the call can be chained.
    */
   public static KsFeedAd setFeedAd(KsFeedAdHolder holder, KsFeedAd ad) {
      long time = System.currentTimeMillis();
      holder.feedAd = ad;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return ad;
   }

   /**
    * Reports an SDK load error as "code + separator + message" through onLoadFailed.
    */
   public static void reportLoadError(KsFeedAdHolder holder, String message) {
      long time = System.currentTimeMillis();
      holder.onLoadFailed(message);
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public static AdEventListener2 getDismissListener(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   /**
    * Reads the same listener field as getClickListener. It serves as the null check before that
    * call.
    */
   public static AdEventListener2 getClickListenerChecked(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public static String getCloseTag(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      String result = holder.adId;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   /**
    * Reads the same listener field as getShowListener. It is the one actually invoked in onAdShow.
    */
   public static AdEventListener2 getShowListenerChecked(KsFeedAdHolder holder) {
      long time = System.currentTimeMillis();
      AdEventListener2 result = holder.listener;
      time = System.currentTimeMillis() - time;
      if (time > 1710758469851L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   // Reads the SDK's internal AdInfo from the feed ad via reflection
   @Override
   public Object getExtraInfo() throws Throwable {
      long time = System.currentTimeMillis();
      // getDeclaredField searches only the runtime class of the ad, not its superclasses. A
      // missing field raises NoSuchFieldException, which this method lets propagate through its
      // throws clause.
      Field field = this.feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
      // The field is not public, so access checks must be lifted before get succeeds.
      field.setAccessible(true);
      // The cast throws ClassCastException if the field holds something other than an AdInfo.
      AdInfo info = (AdInfo)field.get(this.feedAd);
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return info;
   }

   @Override
   public void showAd(Activity activity) {
      long time = System.currentTimeMillis();
      KsFeedAd ad = this.feedAd;
      // Does nothing without a loaded ad or an activity. isReady always returns true, so callers
      // cannot rely on it to avoid this silent no-op.
      if (ad != null && activity != null) {
         // Proceeds only when the feed view has no parent. ViewGroup.addView throws
         // IllegalStateException for a child that already has one, so a repeated showAd is
         // ignored.
         if (ad.getFeedView(activity).getParent() == null) {
            AdState state = this.adState;
            // With no AdState or container there is nowhere to place the view, and nothing is
            // shown.
            if (state != null && state.getContainer() != null) {
               // Attaches the listener again before the view is added, so show and click events
               // have a handler once the view is on screen.
               this.feedAd.setAdInteractionListener(this.interactionListener);
               this.adState.getContainer().addView(this.feedAd.getFeedView(activity));
            }
         }
      }

      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   @Override
   public boolean isReady() {
      long start = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1710758469850L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return true;
   }

   @Override
   public void onReset() {
      long time = System.currentTimeMillis();
      // Starts from the inherited scene builder and requests exactly one ad per load.
      KsScene.Builder builder = this.buildScene();
      builder.adNum(1);
      AdState state = this.adState;
      if (state != null && state.getContainer() != null) {
         int width = this.adState.getContainer().getWidth();
         // A container that has not been laid out reports width 0. In that case no width is set
         // and the SDK's default is used; a 720-pixel container, for example, passes width(720).
         if (width != 0) {
            builder.width(width);
         }
      }

      // The builder is captured by the lambda and built only when the SDK is ready. Changes made
      // to it before that point still reach the request.
      this.runWhenSdkReady(() -> this.requestFeedAd(builder));
      time = System.currentTimeMillis() - time;
      if (time > 1710758469850L) {
         System.out.println(time + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }
}
