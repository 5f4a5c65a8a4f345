/*
 * A bidding loader variant that uses TTAdSdk for its request payload. getRequestPayload asks the
 * SDK's ad manager for a bidding token built from this loader's ad slot. onReset turns a reset
 * into a load failure with an error message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class TtBiddingAdapter extends CsjBiddingLoader {
    public TtBiddingAdapter(Context context, LoadableComponent sdkName, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String str) {
        super(context, sdkName, positionConfigItem, adEventListener2, adState, str);
    }

    @Override
    public String getRequestPayload() {
        long currentTimeMillis = System.currentTimeMillis();
        // buildAdSlot comes from the base loader, and the token string the SDK returns is passed
        // back unchanged as the payload.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470562L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }

    @Override
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        // The error message is set before handleLoadFailure runs, so it is already in place when
        // the failure path starts.
        setErrorMessage(StringDecoder.decode(new byte[0], new byte[0]));
        handleLoadFailure();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470562L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470562L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
