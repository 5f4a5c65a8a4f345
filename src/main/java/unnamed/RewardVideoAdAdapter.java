/*
 * Adapts a com.qq.e RewardVideoAD to the RewardVideoAdSource contract. onReset builds a listener,
 * creates the SDK ad and starts loading, and the listener's callbacks turn SDK events into calls
 * on the inherited listener, statistics and error handlers. The first onADLoad records bid price
 * and custom data and marks the source succeeded. showAd registers this adapter's cache key and
 * event tags with the AdActivityMonitor singleton before showing, and onADShow or a post-load
 * onError removes that key again. Bid results go back to the SDK through its win and loss
 * notification calls, and extractJsonPayload reads the ad's JSON data by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdAdapter extends RewardVideoAdSource {
    /**
     * Created anew by each onReset and null until then, so methods that use it either check for
     * null or, like extractJsonPayload, need onReset to have run first.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad and never cleared in this class. It also decides whether onError
     * counts as a load failure or as an error after loading.
     */
    private boolean loaded = false;
    /**
     * Set by showAd before the SDK show call, so a second showAd returns early even if the SDK has
     * not yet reported the ad as shown.
     */
    private boolean shown = false;
    /**
     * Key under which showAd registers eventTags with AdActivityMonitor. The hashCode suffix keeps
     * keys of adapters for the same position type apart in most cases.
     */
    private String cacheKey;
    private ArrayList<String> eventTags;

    public RewardVideoAdAdapter(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String str) {
        super(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
        this.cacheKey = StringDecoder.decode(new byte[0], new byte[0]) + positionConfigItem.getAdPositionType() + hashCode();
        ArrayList<String> arrayList = new ArrayList<>();
        this.eventTags = arrayList;
        // Four decoded tags are added in a fixed order, and showAd passes the whole list to the
        // monitor as the filters for cacheKey.
        arrayList.add(StringDecoder.decode(new byte[0], new byte[0]));
        this.eventTags.add(StringDecoder.decode(new byte[0], new byte[0]));
        this.eventTags.add(StringDecoder.decode(new byte[0], new byte[0]));
        this.eventTags.add(StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public boolean isShown() {
        RewardVideoAD rewardVideoAD;
        // Counts as shown once showAd has run, or once the SDK object itself reports a show, even
        // one started without showAd.
        return this.shown || ((rewardVideoAD = this.rewardVideoAd) != null && rewardVideoAD.hasShown());
    }

    @Override
    public boolean isCacheSupported() {
        return true;
    }

    @Override
    public void notifyBidLost() {
        LiteAbstractAD liteAbstractAD = this.rewardVideoAd;
        // Before onReset there is no SDK ad to notify, so the call does nothing.
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.floorPrice);
        }
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public void reportBidUrl(String str, int i) {
        if (this.rewardVideoAd != null) {
            LogUtils2.logDebug(this.logTag, StringDecoder.decode(new byte[0], new byte[0]) + getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + str + StringDecoder.decode(new byte[0], new byte[0]) + i);
            // Forwards the price i and the string str to the SDK's loss notification, with the
            // fixed second argument 1.
            this.rewardVideoAd.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        return extractJsonPayload();
    }

    // Walks the SDK's internal objects by reflection down to the ad's JSON data.
    public JSONObject extractJsonPayload() throws Throwable {
        RewardVideoAD ad = this.rewardVideoAd;
        // Each step reads one named field through ReflectUtil, starting on the ad's grandparent
        // class and ending on the innermost object's superclass. A renamed or moved SDK field
        // breaks the chain, and a null at any step makes the next getClass call throw.
        Object outer = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[0], new byte[0]));
        Object middle = ReflectUtil.getFieldValue(outer, outer.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        Object inner = ReflectUtil.getFieldValue(middle, middle.getClass(), StringDecoder.decode(new byte[0], new byte[0]));
        return (JSONObject) ReflectUtil.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    public void showAd(Activity activity) {
        // A repeated call only logs a warning, so one adapter shows at most once.
        if (this.shown) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        if (this.rewardVideoAd != null) {
            if (!this.rewardVideoAd.hasShown()) {
                // The flag and the monitor filters are set before showAD so that onADShow, if the
                // SDK fires it during showAD, finds the cache key already registered.
                this.shown = true;
                AdActivityMonitor.getInstance().putFilters(this.cacheKey, this.eventTags);
                this.rewardVideoAd.showAD();
                return;
            }
            // Reached when the SDK already reports the ad as shown; shown stays false on this
            // path.
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onReset() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, StringDecoder.decode(new byte[0], new byte[0]));
                if (RewardVideoAdAdapter.this.listener != null) {
                    // The monitor's same-size result is stored on the statistics before the click
                    // is reported.
                    RewardVideoAdAdapter.this.statistics.setSameSize(AdActivityMonitor.getInstance().isSameSize());
                    RewardVideoAdAdapter.this.listener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]));
                if (RewardVideoAdAdapter.this.listener != null) {
                    // onResume runs before onAdClosed, and the same-size flag is refreshed between
                    // the two calls.
                    RewardVideoAdAdapter.this.listener.onResume();
                    RewardVideoAdAdapter.this.statistics.setSameSize(AdActivityMonitor.getInstance().isSameSize());
                    RewardVideoAdAdapter.this.listener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                // Exposure is only logged; the show bookkeeping happens in onADShow.
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.positionId);
            }

            @Override
            public void onADLoad() {
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.positionId);
                // Repeated load callbacks are dropped, so pricing, custom data and onAdLoaded
                // happen once per adapter.
                if (RewardVideoAdAdapter.this.loaded) {
                    return;
                }
                RewardVideoAdAdapter.this.loaded = true;
                // eCPM and its level reach handleBidPrice before succeeded is set and the listener
                // hears of the load.
                RewardVideoAdAdapter.this.handleBidPrice(RewardVideoAdAdapter.this.rewardVideoAd.getECPM(), RewardVideoAdAdapter.this.rewardVideoAd.getECPMLevel());
                RewardVideoAdAdapter.this.handleCustomData(RewardVideoAdAdapter.this.rewardVideoAd.getExtraInfo());
                RewardVideoAdAdapter.this.succeeded = true;
                if (RewardVideoAdAdapter.this.listener != null) {
                    RewardVideoAdAdapter.this.listener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.positionId);
                // The result of removing the key that showAd registered becomes the debug flag.
                // The monitor's duplicate check on the creative id becomes the override flag, and
                // both are set before onAdShown.
                boolean removeMatchedKey = AdActivityMonitor.getInstance().removeMatchedKey(RewardVideoAdAdapter.this.cacheKey);
                RewardVideoAdAdapter.this.statistics.setDebugFlag(removeMatchedKey);
                boolean isDuplicateValue = AdActivityMonitor.getInstance().isDuplicateValue(StringDecoder.decode(new byte[0], new byte[0]), RewardVideoAdAdapter.this.statistics.getCreativeId());
                RewardVideoAdAdapter.this.statistics.setOverride(isDuplicateValue);
                if (RewardVideoAdAdapter.this.listener != null) {
                    RewardVideoAdAdapter.this.listener.onAdShown();
                }
            }

            @Override
            public void onError(AdError adError) {
                String str;
                int i = 500;
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + RewardVideoAdAdapter.this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + (adError != null ? adError.getErrorMsg() : ""));
                // A null error is logged with an empty message and otherwise ignored.
                if (adError != null) {
                    // After a successful load, the error is handled as a show-time failure. The
                    // cache key is dropped from the monitor and notifyErrorCallback gets the SDK's
                    // own code and message.
                    if (RewardVideoAdAdapter.this.loaded) {
                        i = adError.getErrorCode();
                        str = adError.getErrorMsg();
                        AdActivityMonitor.getInstance().removeMatchedKey(RewardVideoAdAdapter.this.cacheKey);
                        RewardVideoAdAdapter.this.setErrorMessage(adError.getErrorCode() + StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg());
                        RewardVideoAdAdapter.this.notifyErrorCallback(i, str);
                        return;
                    }
                    // Before any load succeeds, a tracking request is sent with "", 0 and 3, and
                    // handleLoadFailure takes over, so the failure goes through the base class and
                    // not the error callback.
                    RewardVideoAdAdapter.this.sendTrackingRequest("", 0, 3);
                    RewardVideoAdAdapter.this.setErrorMessage(adError.getErrorCode() + StringDecoder.decode(new byte[0], new byte[0]) + adError.getErrorMsg());
                    RewardVideoAdAdapter.this.handleLoadFailure();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]));
                // The reward map's value under one decoded key is only logged; onAdRewarded
                // carries no reward data.
                Object obj = map.get(StringDecoder.decode(new byte[0], new byte[0]));
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + obj);
                if (RewardVideoAdAdapter.this.listener != null) {
                    RewardVideoAdAdapter.this.listener.onAdRewarded();
                }
            }

            @Override
            public void onVideoCached() {
                // Caching is only logged; readiness is signalled by onADLoad.
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]));
            }

            @Override
            public void onVideoComplete() {
                LogUtils2.logDebug(RewardVideoAdAdapter.this.logTag, RewardVideoAdAdapter.this.toString() + StringDecoder.decode(new byte[0], new byte[0]));
                // Completion is passed on separately from the reward, so a listener may see
                // onAdCompleted and onAdRewarded in either order the SDK chooses.
                if (RewardVideoAdAdapter.this.listener != null) {
                    RewardVideoAdAdapter.this.listener.onAdCompleted();
                }
            }
        };
        // Each reset replaces the SDK ad with a new one bound to a fresh listener and starts
        // loading at once. The previous ad object gets no further calls from this class.
        this.rewardVideoAd = createRewardVideoAd(this.context, this.adId, rewardVideoADListener, this.positionId);
        this.rewardVideoAd.loadAD();
    }
}
