/*
 * Wraps a native express ad from the com.qq.e ad SDK behind the RewardVideoAdSource base class.
 * onReset builds an SDK listener and asks NativeExpressAD for one ad sized to the container's
 * width. When the ad arrives, the listener stores the first returned view in expressView, passes
 * its price and extra info to the base class, sets succeeded, and tells the AdEventListener2.
 * showAd later renders that stored view inside a new centred FrameLayout in the adState container.
 * Bidding results and extra info are read from or sent to the same view, so they only take effect
 * after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWrapper extends RewardVideoAdSource {

    /**
     * The one ad view kept from the last non-empty onADLoaded; null until then. showAd, the
     * bidding methods, extractExtraInfo and destroyView all read it, and destroyView does not
     * clear it.
     */
    private NativeExpressADView expressView;

    /**
     * Only hands every argument to the base class; the ad request itself is made in onReset, not
     * here.
     */
    public NativeExpressAdWrapper(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String sourceName) {
        super(context, component, positionConfigItem, adEventListener2, adState, sourceName);
    }

    /**
     * Static accessor that the anonymous SDK listener in onReset uses to reach the outer
     * instance's listener field. getClickedListener, getClickedCallback, getExposureListener,
     * getExposedListener, getClosedCallback, getLoadedListener and getLoadedCallback return the
     * same field, so a null check through one and a call through another both read one value.
     */
    public static AdEventListener2 getClosedListener(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Releases the SDK view if one was loaded and does nothing otherwise. It is the only place in
     * this class that calls destroy, and it is reached only through the callback that showAd
     * registers.
     */
    private void destroyView() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.expressView != null) {
            this.expressView.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static AdEventListener2 getClickedListener(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Called by onADLoaded when the SDK returns a null or empty list. It routes the case into the
     * base class's handleLoadFailure, so an empty result is handled the same way as a failed load.
     */
    public static void notifyLoadEmpty(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdWrapper.handleLoadFailure();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Called by onNoAD; runs the same handleLoadFailure path that notifyLoadEmpty uses.
     */
    public static void notifyNoAd(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdWrapper.handleLoadFailure();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the shared logTag. Each *LogTag accessor in this class returns that same field, so
     * every listener callback logs under one tag.
     */
    public static String getClickLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static String getExposureLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getExposureListener(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Writes the base class's succeeded flag and returns the value it was given; onADLoaded is the
     * only shown caller, and it passes true.
     */
    public static boolean setLoaded(NativeExpressAdWrapper nativeExpressAdWrapper, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdWrapper.succeeded = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return z;
    }

    public static String getClosedLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getClickedCallback(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getLoadedListener(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getExposedListener(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getLeftLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the error text on the base class through setErrorMessage; onNoAD calls it after the
     * failure has already been signalled.
     */
    public static void reportError(NativeExpressAdWrapper nativeExpressAdWrapper, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdWrapper.setErrorMessage(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static String getRenderFailLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static String getNoAdLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getClosedCallback(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Replaces the kept view and returns the same view. Each new load overwrites the earlier view
     * without destroying it here.
     */
    public static NativeExpressADView setExpressView(NativeExpressAdWrapper nativeExpressAdWrapper, NativeExpressADView nativeExpressADView) {
        long currentTimeMillis = System.currentTimeMillis();
        nativeExpressAdWrapper.expressView = nativeExpressADView;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return nativeExpressADView;
    }

    public static AdEventListener2 getLoadedCallback(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = nativeExpressAdWrapper.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Returns the kept view, which may be null before any load has succeeded.
     */
    public static NativeExpressADView getExpressView(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeExpressADView nativeExpressADView = nativeExpressAdWrapper.expressView;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return nativeExpressADView;
    }

    public static String getLoadedLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static String getRenderSuccessLogTag(NativeExpressAdWrapper nativeExpressAdWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = nativeExpressAdWrapper.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    /**
     * Walks four levels of fields by reflection to reach a JSONObject. It reads a field of
     * expressView's own class, then a field of that value's class, then fields looked up on the
     * superclass of each following value's runtime class. If expressView or any value in the chain
     * is null, getClass() throws a NullPointerException. If the last value is not a JSONObject,
     * the cast fails. Anything ReflectUtil throws passes through the throws Throwable clause.
     */
    public JSONObject extractExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object fieldValue = ReflectUtil.getFieldValue(this.expressView, this.expressView.getClass(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        Object fieldValue2 = ReflectUtil.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // From this step on, the lookup uses getSuperclass(), so the field is expected on the
        // parent of the object's runtime class, not on the runtime class itself.
        Object fieldValue3 = ReflectUtil.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        JSONObject jSONObject = (JSONObject) ReflectUtil.getFieldValue(fieldValue3, fieldValue3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Forwards floorPrice to the loaded view's sendWinNotification. Before any successful load,
     * expressView is null and the call does nothing.
     */
    @Override 
    public void notifyBidLost() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeExpressADView nativeExpressADView = this.expressView;
        if (nativeExpressADView != null) {
            nativeExpressADView.sendWinNotification(this.floorPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /*
     reportBidUrl : 上报bidding 结果。*/
    @Override 

    public void reportBidUrl(String str, int i) {
        // Does nothing until a view is loaded. Otherwise it logs the request label, adId, str and
        // i, then calls sendLossNotification with i first, a fixed reason code of 1, and str last.
        long currentTimeMillis = System.currentTimeMillis();
        if (this.expressView != null) {
            LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getRequestParams().resolveLabel() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + str + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + i);
            this.expressView.sendLossNotification(i, 1, str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override 
    public Object getExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extractExtraInfo = extractExtraInfo();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return extractExtraInfo;
    }

    @Override 

    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.expressView != null && this.expressView.getParent() == null && this.adState != null) {
            ViewGroup container = this.adState.getContainer();
            if (container != null) {
                // Asks the SDK view to render before it is attached; onRenderSuccess and
                // onRenderFail report the outcome, and both only log.
                this.expressView.render();
                // The wrapper frame takes the container's full width (-1, MATCH_PARENT) and its
                // content's height (-2, WRAP_CONTENT), and is centred in the container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                FrameLayout frameLayout = new FrameLayout(activity); // 创建新容器
                layoutParams.gravity = Gravity.CENTER;
                container.addView(frameLayout, layoutParams);
                // The ad view wraps its content on both axes (-2, -2) and is centred inside the
                // full-width frame, so an ad narrower than the container sits in the middle.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
                layoutParams2.gravity = Gravity.CENTER;
                frameLayout.addView(this.expressView, layoutParams2);
                // Gives ViewRemoveHelper the wrapping frame, the ad view and destroyView as its
                // callback. This is the only route by which the SDK view gets destroyed.
                ViewRemoveHelper.attachRemoveListener(frameLayout, this.expressView, () -> destroyView());
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /*
     supportsBidding : 代表支持竞价。*/
    @Override 
    public boolean supportsBidding() {
        // Always reports bidding support, whatever the load state, so the bidding calls above may
        // arrive before expressView is set and must tolerate null.
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    @Override 
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every callback logs under logTag first. The callbacks that notify the listener check it
        // for null, so a wrapper built with no listener still loads and shows.
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getClickLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (NativeExpressAdWrapper.getClickedListener(NativeExpressAdWrapper.this) != null) {
                    NativeExpressAdWrapper.getClickedCallback(NativeExpressAdWrapper.this).onAdClicked();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getClosedLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (NativeExpressAdWrapper.getClosedCallback(NativeExpressAdWrapper.this) != null) {
                    NativeExpressAdWrapper.getClosedListener(NativeExpressAdWrapper.this).onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getExposureLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (NativeExpressAdWrapper.getExposedListener(NativeExpressAdWrapper.this) != null) {
                    NativeExpressAdWrapper.getExposureListener(NativeExpressAdWrapper.this).onAdShown();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getLeftLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getLoadedLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (list != null && !list.isEmpty()) {
                    NativeExpressAdWrapper.setExpressView(NativeExpressAdWrapper.this, list.get(0));
                    AdData boundData = NativeExpressAdWrapper.getExpressView(NativeExpressAdWrapper.this).getBoundData();
                    // If the SDK has no bound data, no price is passed to handleBidPrice, but the
                    // load still counts as successful.
                    if (boundData != null) {
                        NativeExpressAdWrapper.this.handleBidPrice(boundData.getECPM(), boundData.getECPMLevel());
                    }
                    NativeExpressAdWrapper wrapper = NativeExpressAdWrapper.this;
                    // Passes the view's own getExtraInfo result to handleCustomData; this is
                    // separate from the reflective extractExtraInfo above.
                    wrapper.handleCustomData(NativeExpressAdWrapper.getExpressView(wrapper).getExtraInfo());
                    NativeExpressAdWrapper.setLoaded(NativeExpressAdWrapper.this, true);
                    if (NativeExpressAdWrapper.getLoadedCallback(NativeExpressAdWrapper.this) != null) {
                        NativeExpressAdWrapper.getLoadedListener(NativeExpressAdWrapper.this).onAdLoaded();
                    }
                } else {
                    // A null or empty list goes to the failure path, and the listener's onAdLoaded
                    // is not called.
                    NativeExpressAdWrapper.notifyLoadEmpty(NativeExpressAdWrapper.this);
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getNoAdLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                NativeExpressAdWrapper.this.sendTrackingRequest("", 0, 3);
                NativeExpressAdWrapper.notifyNoAd(NativeExpressAdWrapper.this);
                NativeExpressAdWrapper.reportError(NativeExpressAdWrapper.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getRenderFailLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfoLocal(NativeExpressAdWrapper.getRenderSuccessLogTag(NativeExpressAdWrapper.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1710758470472L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };
        // getActivity may return null, for example when no activity is available, so the SDK is
        // then built on the application context instead.
        ContextWrapper activity = getActivity();
        // fall back to the application context when no activity is available
        if (activity == null) {
            // The cast holds for the usual Application object, which extends ContextWrapper.
            activity = (ContextWrapper) this.context.getApplicationContext();
        }
        // Default ad width in dp. It is kept when there is no adState or container, or when the
        // container has not been measured yet, since its width is 0 before layout.
        int i = 320;
        if (this.adState != null && this.adState.getContainer() != null) {
            ViewGroup container = this.adState.getContainer();
            // The usable width in pixels excludes horizontal padding. For example, a width of 1080
            // with padding 24 on each side gives 1032 px, which at density 3.0 becomes 344 dp. If
            // the padding meets or exceeds the width, the result is not positive and 320 is kept.
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0) {
                i = SizeUtils.px2dp(width);
            }
        }
        // The height -2 asks the SDK to size the height itself. An empty or null positionId
        // selects the four-argument constructor; otherwise positionId is passed as the extra last
        // argument.
        NativeExpressAD nativeExpressAD = TextUtils.isEmpty(this.positionId) ? new NativeExpressAD(activity, new ADSize(i, -2), this.adId, adListener) : new NativeExpressAD(activity, new ADSize(i, -2), this.adId, adListener, this.positionId);
        // Video ads use auto-play policy 0 and always start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        // Requests exactly one ad. The answer comes asynchronously through onADLoaded or onNoAD,
        // so nothing is loaded yet when onReset returns.
        nativeExpressAD.loadAD(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470472L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
