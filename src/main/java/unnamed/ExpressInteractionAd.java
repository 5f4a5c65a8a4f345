/*
 * Loads and shows an interaction express ad through the openadsdk library inside the bidding
 * loader hierarchy. onReset builds an AdSlot with buildInteractionExpressAdSlot and requests an
 * ad. It keeps the first result in expressAd, attaches interactionListener and calls render;
 * render results, load errors and empty results go to the base class's listener or to
 * handleLoadFailure. showAd later displays the stored ad on an activity, destroy releases it,
 * getRequestPayload builds the same slot to get a bidding token, and getExtraInfo reflects into
 * the loaded ad for its response JSON. The static helpers each read listener or logTag, or forward
 * to setErrorMessage or handleLoadFailure, for the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
  @Description 打算废弃
 */
@Deprecated
public class ExpressInteractionAd extends CsjBiddingLoader {

    /**
     * Set from the first ad in a successful load callback and set back to null by destroy. showAd
     * checks it for null, but getExtraInfo dereferences it directly, so calling getExtraInfo
     * before a load throws NullPointerException.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Copied once from the config in the constructor. buildInteractionExpressAdSlot switches on
     * this copy to pick the express view size, so later changes to the config item do not reach
     * it.
     */
    public int adStyle;

    /**
     * Every argument goes to the base class; adStyle is the only config value cached here.
     */
    public ExpressInteractionAd(Context context, LoadableComponent loadable, PositionConfigBean.PositionConfigItem configModel, AdEventListener2 listener, AdState adState, String classID) {
        super(context, loadable, configModel, listener, adState, classID);
        adStyle = configModel.getAdStyle();
    }

    /**
     * Returns the base listener field unchanged. The callbacks reach the listener only through
     * helpers like this one, and all of them return the same ad.listener value, so checking with
     * one helper and calling through another sees the same object.
     */
    public static AdEventListener2 getListenerForShow(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdEventListener2 getListenerForClick(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdEventListener2 getListenerForDismiss(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdEventListener2 getListenerForRender(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    /**
     * Records the combined code and message text through setErrorMessage. onError calls this
     * before onLoadError, so the message is already stored when the failure is handled.
     */
    public static void reportError(ExpressInteractionAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setErrorMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Load errors, empty results and render failures all end in the same no-argument
     * handleLoadFailure call, through this helper, onEmptyLoad and onRenderError. The base class
     * therefore gets nothing that tells the three cases apart.
     */
    public static void onLoadError(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns logTag, which is the first argument of every local log call made in the callbacks
     * below.
     */
    public static String getAdIdForShow(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static AdEventListener2 getClickListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static String getAdIdForDismiss(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static String getAdIdForRender(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static AdEventListener2 getRenderListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static AdEventListener2 getDismissListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static void onRenderError(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static AdEventListener2 getShowListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return listener;
    }

    public static String getAdIdForError(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    public static void onEmptyLoad(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getAdIdForClick(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return tag;
    }

    // Reads the ad's raw response JSON from the SDK object via reflection
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField sees only fields declared on the ad's exact runtime class, not
        // inherited ones. A missing field throws NoSuchFieldException, which propagates out of
        // this method.
        Field mAdNetworkResponse = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        // Needed because the field is read from outside its class; without it, get throws
        // IllegalAccessException for a non-public field.
        mAdNetworkResponse.setAccessible(true);

        Object baseAdNeWork = mAdNetworkResponse.get(expressAd);

        // If the field holds null, getClass throws NullPointerException here.
        Class<?> baseAdNetWorkClazz = baseAdNeWork.getClass();

        // With no parameter types this finds only a no-argument method declared on the response
        // object's own class. The cast below throws ClassCastException if that method returns
        // anything other than a JSONObject.
        Method jsonObjectMethod = baseAdNetWorkClazz.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]));

        JSONObject object = (JSONObject) jsonObjectMethod.invoke(baseAdNeWork);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed> 1710758470587L){
            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
        }
        return object;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both checks guard the call. Before a load, after destroy, or without an activity,
        // nothing is shown and no callback fires.
        if (expressAd != null && activity != null) {

            // The download and interaction listeners are attached again just before showing,
            // replacing those set at load time, so each show gets a fresh download listener.
            expressAd.setDownloadListener(new AppInstallDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);

            expressAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed> 1710758470587L){
            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Created anew on each successful load in onReset, then attached to expressAd there and again
     * in showAd; it stays null until the first ad loads.
     */
    public TTNativeExpressAd.AdInteractionListener interactionListener;

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();

        if (expressAd != null) {

            expressAd.destroy();
            // Clearing the field makes a second destroy skip the ad's destroy call and turns
            // showAd into a no-op afterwards.
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed> 1710758470587L){
            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        // The slot is rebuilt on every reset, so it uses whatever adMarkup and adStyle hold at
        // request time.
        AdSlot adSlot = buildInteractionExpressAdSlot();
        TTAdNative adNative = createAdNative();
        // Results arrive through the listener below, not as a return value of this call.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the code and message under logTag, then records them and reports the
                // failure, in that order.
                LogUtils2.logErrorLocal(getAdIdForError(ExpressInteractionAd.this), StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                reportError(ExpressInteractionAd.this,code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                onLoadError(ExpressInteractionAd.this);
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed> 1710758470565L){
                    System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure, like onError, but no error message is
                // recorded on this path.
                if (ads == null || ads.size() == 0) {

                    onEmptyLoad(ExpressInteractionAd.this);
                    long elapsed = System.currentTimeMillis()-startTime;
                    if (elapsed> 1710758470565L){
                        System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }

                // Only the first ad is used, which matches the single ad the slot asks for with
                // setAdCount(1).
                ExpressInteractionAd.this.expressAd = ads.get(0);

                // Passes the loaded ad's media extra info to the base class before any listener is
                // attached.
                applyExtraParams(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppInstallDownloadListener());

                // The listener closes over this loader, so every callback reads listener and
                // logTag when it fires, not when the ad loaded.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {

                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getAdIdForClick(ExpressInteractionAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                        // With a null listener the click is only logged and nothing is forwarded.
                        if (getListenerForClick(ExpressInteractionAd.this) != null) {
                            getClickListener(ExpressInteractionAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed> 1710758470570L){
                            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getAdIdForDismiss(ExpressInteractionAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                        if (getListenerForDismiss(ExpressInteractionAd.this) != null) {
                            // A dismiss is reported to the listener as onAdClosed.
                            getDismissListener(ExpressInteractionAd.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed> 1710758470570L){
                            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getAdIdForShow(ExpressInteractionAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                        if (getShowListener(ExpressInteractionAd.this) != null) {
                            // A show is reported as onAdShown, again only when the listener is
                            // non-null.
                            getListenerForShow(ExpressInteractionAd.this).onAdShown();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed> 1710758470570L){
                            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    public void onRenderFail(View view, String message, int code) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logErrorLocal(getAdIdForRender(ExpressInteractionAd.this), StringDecoder.decode(new byte[0], new byte[0]) + message);
                        // A render failure after a successful load is still reported as a load
                        // failure, and onAdLoaded is not sent from this path.
                        onRenderError(ExpressInteractionAd.this);
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed> 1710758470570L){
                            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (getListenerForRender(ExpressInteractionAd.this) != null) {
                            // onAdLoaded is sent only after rendering succeeds, not when the load
                            // callback runs, so listeners treat an ad as loaded only once its
                            // express view has rendered.
                            getRenderListener(ExpressInteractionAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if (elapsed> 1710758470570L){
                            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                };

                // The listener is attached before render so that render's outcome reaches
                // onRenderSuccess or onRenderFail.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed> 1710758470565L){
                    System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed> 1710758470587L){
            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public String getRequestPayload() {
        long startTime = System.currentTimeMillis();
        // Builds the same slot a real load would use, so the token request carries the same code
        // id, view size, bid markup and applyPrimeRit settings as the load.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildInteractionExpressAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed> 1710758470587L){
            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }

    public final AdSlot buildInteractionExpressAdSlot() {
        long startTime = System.currentTimeMillis();
        // adId is the code id from the base class, and only one ad is requested.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adId)

                .setSupportDeepLink(true)
                .setAdCount(1);
        // Width 350 and height 0 are kept for any adStyle other than 52, 53 or 54.
        int transferW = 350;
        int transferH = 0;


        // Example: adStyle 53 gives 350 by 350*3/2. Integer arithmetic evaluates that as 1050/2 =
        // 525, which divides exactly. adStyle 54 gives 350 by 232, and adStyle 52 gives a square
        // of 350 by 350.
        switch (adStyle){


            case 52:{
                transferW = 350;
                transferH = 350;
                break;
            }

            case 53:{
                transferW = 350;
                transferH = 350*3/2;
                break;
            }

            case 54:{
                transferW = 350;
                transferH = 232;
                break;
            }
            default:{

                break;
            }
        }

        // The chosen width and height become the accepted express view size. The image size below
        // is fixed at 640 by 320 whatever the style.
        adSlotBuilder.setExpressViewAcceptedSize(transferW, transferH);
        adSlotBuilder.setImageAcceptedSize(640, 320);

        // TextUtils.isEmpty treats null and empty alike, so the slot carries bid markup only when
        // adMarkup has content. Otherwise it is a plain request by code id.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }

        // applyPrimeRit gets the builder before build, so anything it sets is included in both ad
        // loads and bidding token requests.
        applyPrimeRit(adSlotBuilder);

        AdSlot build = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed> 1710758470587L){
            System.out.println(elapsed +StringDecoder.decode(new byte[0], new byte[0]));
        }
        return build;
    }
}
