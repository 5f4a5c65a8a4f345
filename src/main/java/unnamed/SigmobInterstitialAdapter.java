/*
 * Wraps the Sigmob interstitial SDK object as an ad source of type INTERACTION inside the
 * program's bidding ad framework. onReset builds a fresh WindNewInterstitialAd for adId and the
 * current user, attaches the shared adListener and starts loading. The SDK then reports back
 * through that listener, which logs each event against adId and forwards it to the adapter's
 * AdEventListener2 or to the base class's onLoadFailed and onShowFailed. showAd plays the loaded
 * ad only when the SDK object exists and reports ready, and destroy releases it. The static
 * helpers at the bottom give the anonymous listener access to the adId and listener fields and to
 * the failure hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Adds only the interstitial field and adListener on top of SigmobBiddingAd. Request ids, bidding
 * mode, user id and the event listener all come from the base class.
 */
public class SigmobInterstitialAdapter extends SigmobBiddingAd {

    /**
     * Set only by onReset and cleared by destroy, so it is null before the first reset and after
     * any load error; showAd treats null as not ready.
     */
    private WindNewInterstitialAd interstitialAd;

    /**
     * One listener instance is shared by every SDK object this adapter creates, so each new
     * instance reports to the same handlers. The placementId argument of each callback is ignored
     * and adId is logged instead.
     */
    private final WindNewInterstitialAdListener adListener = new WindNewInterstitialAdListener() {
        @Override
        public void onInterstitialAdClicked(String placementId) {
            long __st = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPosId(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The null test and the call both read adapter.listener, so a click with no listener
            // registered is only logged.
            if (getClickListener(SigmobInterstitialAdapter.this) != null) {
                getClickListenerForCallback(SigmobInterstitialAdapter.this).onAdClicked();
            }
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInterstitialAdPreLoadSuccess(String placementId) {
            long __st = System.currentTimeMillis();
            // Preload success only logs and the event listener is not told; onAdLoaded is reported
            // only by the load success callback below.
            LogUtils2.logInfoLocal(getPosIdForPreload(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInterstitialAdLoadSuccess(String placementId) {
            long __st = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPosIdForLoad(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // onAdLoaded fires only here, once the SDK reports a full load, and only when a
            // listener is set.
            if (getLoadListenerCheck(SigmobInterstitialAdapter.this) != null) {
                getLoadListener(SigmobInterstitialAdapter.this).onAdLoaded();
            }
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInterstitialAdPreLoadFail(String placementId) {
            long __st = System.currentTimeMillis();
            // Like preload success, a preload failure only logs; failing the load is left to
            // onInterstitialAdLoadError.
            LogUtils2.logInfoLocal(getPosIdForPreloadFail(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
            long __st = System.currentTimeMillis();
            // Destroying first drops the failed SDK object and nulls the field before the failure
            // is reported. If the failure handling leads to a new onReset, the new instance is
            // therefore not torn down afterwards.
            cleanupAfterLoadError(SigmobInterstitialAdapter.this);
            // Starts from a fixed default text and is replaced by the error code followed by the
            // SDK error's string form when an error object is given, so a null error still yields
            // a message.
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (windAdError != null) {
                error = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
            }
            LogUtils2.logInfoLocal(getPosIdForLoadError(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            // Passes the built message to the base class's onLoadFailed through handleLoadError.
            handleLoadError(SigmobInterstitialAdapter.this, error);
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInterstitialAdShow(String placementId) {
            long __st = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPosIdForShow(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // onAdShown is sent only when a listener is set; both calls read the same field.
            if (getShowListener(SigmobInterstitialAdapter.this) != null) {
                getShowListenerForCallback(SigmobInterstitialAdapter.this).onAdShown();
            }
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInterstitialAdShowError(WindAdError windAdError, String placementId) {
            long __st = System.currentTimeMillis();
            // Built the same way as the load error message. Unlike the load error path, the SDK
            // object is not destroyed here, so interstitialAd stays set after a failed show.
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (windAdError != null) {
                errorMessage = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
            }
            LogUtils2.logInfoLocal(getPosIdForShowError(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
            handleShowError(SigmobInterstitialAdapter.this, errorMessage);
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInterstitialAdClosed(String placementId) {
            long __st = System.currentTimeMillis();
            LogUtils2.logInfoLocal(getPosIdForClose(SigmobInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On close the listener gets onAdCompleted before onAdClosed. Both go to the same
            // field, so with no listener neither fires.
            if (getOnCloseListener(SigmobInterstitialAdapter.this) != null) {
                getCloseListener(SigmobInterstitialAdapter.this).onAdCompleted();
                getListenerForClose(SigmobInterstitialAdapter.this).onAdClosed();
            }
            long elapsed = System.currentTimeMillis() - __st;
            if (elapsed > 1710758470536L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Passes every argument unchanged to SigmobBiddingAd; no SDK object exists until onReset runs.
     */
    public SigmobInterstitialAdapter(Context context, LoadableComponent loadable, PositionConfigBean.PositionConfigItem item, AdEventListener2 listener, AdState adState, String positionId) {
        super(context, loadable, item, listener, adState, positionId);
    }

    /**
     * 检查广告是否可用
     * 插屏广告始终返回 true
     */
    @Override
    public boolean isReady() {
        long __st = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returned without consulting interstitialAd. The SDK's own isReady is checked in showAd,
        // which reports a show failure if nothing is loaded.
        return true;
    }

    /**
     * 获取广告源类型为插屏
     */
    @Override
    public AdSourceType getAdSourceType() {
        long __st = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }

    /**
     * 显示插屏广告
     * 仅在广告已准备就绪时显示
     */
    @Override
    public void showAd(Activity activity) {
        long __st = System.currentTimeMillis();
        try {
            // Requires both a created SDK object and the SDK's readiness. After destroy or a load
            // error the field is null, and the else branch reports the failure.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Re-attaching the listener before show makes sure show, click and close events
                // come back to this adapter's handlers.
                interstitialAd.setWindNewInterstitialAdListener(adListener);
                // An empty map is passed as the show options.
                interstitialAd.show(new HashMap<>());
            } else {
                onShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Any exception from the SDK becomes a show failure carrying its message, which may be
            // null for exceptions without one.
            onShowFailed(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 销毁广告
     * 清理插屏广告资源
     */
    @Override
    public void destroy() {
        long __st = System.currentTimeMillis();
        // The base class is destroyed first, then the SDK object. The field is nulled afterwards,
        // so a second call skips the SDK destroy.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 重置插屏广告
     * 创建新的插屏广告实例并开始加载
     */
    @Override
    public void onReset() {
        long __st = System.currentTimeMillis();
        // The request uses adId as its first argument, the base class's user id as the second and
        // null as the third.
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(adId, getUserId(), null);

        interstitialAd = new WindNewInterstitialAd(request);
        // The listener is attached before loadAd so that load results, which arrive only through
        // it, reach the handlers above.
        interstitialAd.setWindNewInterstitialAdListener(adListener);

        // 根据配置决定加载方式
        if (isBiddingMode() && !TextUtils.isEmpty(positionId)) {
            interstitialAd.loadAd(positionId);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each static accessor below takes the adapter and returns either adId or the listener field
     * unchanged. The names differ only by the callback that uses them, so getClickListener and
     * getClickListenerForCallback return the same reference.
     */
    public static String getPosId(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    public static String getPosIdForLoadError(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    /**
     * Forwards a show failure message unchanged to the base class's onShowFailed.
     */
    public static void handleShowError(SigmobInterstitialAdapter adapter, String error) {
        long __st = System.currentTimeMillis();
        adapter.onShowFailed(error);
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdEventListener2 getListenerForClose(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    public static String getPosIdForClose(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    public static String getPosIdForShowError(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    /**
     * getCloseListener and getListenerForClose return the same field; the close callback uses one
     * for onAdCompleted and the other for onAdClosed.
     */
    public static AdEventListener2 getCloseListener(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    public static AdEventListener2 getShowListener(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    public static String getPosIdForPreload(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    public static AdEventListener2 getLoadListener(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    /**
     * Calls the adapter's overridden destroy, so the base class and the SDK object are both
     * released and the field becomes null.
     */
    public static void cleanupAfterLoadError(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        adapter.destroy();
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdEventListener2 getClickListener(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    public static AdEventListener2 getOnCloseListener(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    public static String getPosIdForLoad(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    public static AdEventListener2 getClickListenerForCallback(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    public static String getPosIdForPreloadFail(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    /**
     * Used as the guard before onAdLoaded; getLoadListener then returns the same field for the
     * call itself.
     */
    public static AdEventListener2 getLoadListenerCheck(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470536L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    /**
     * Paired with getShowListener, which serves as the null guard before onAdShown.
     */
    public static AdEventListener2 getShowListenerForCallback(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        AdEventListener2 eventListener = adapter.listener;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventListener;
    }

    public static String getPosIdForShow(SigmobInterstitialAdapter adapter) {
        long __st = System.currentTimeMillis();
        String posId = adapter.adId;
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return posId;
    }

    /**
     * Forwards a load failure message unchanged to the base class's onLoadFailed. By the time it
     * runs, cleanupAfterLoadError has already destroyed the SDK object.
     */
    public static void handleLoadError(SigmobInterstitialAdapter adapter, String error) {
        long __st = System.currentTimeMillis();
        adapter.onLoadFailed(error);
        long elapsed = System.currentTimeMillis() - __st;
        if (elapsed > 1710758470537L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
