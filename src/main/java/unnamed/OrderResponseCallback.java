/*
 * Handles the server reply to an order placed by InnerBuyManager.pay. A null reply fails with code
 * -1; otherwise the expiry field is saved, the payment data decoded and handed to WxApiListener
 * for type 1 or AdLauncher for type 2. Each receives a callback that later delivers the final
 * result to the caller and reports it to the backend.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONObject;

public class OrderResponseCallback implements Response.Listener {

    /**
     * Public so PayResultCallback and SimplePayResultCallback can reach the caller's callbacks,
     * the manager and the type.
     */
    public final ErrorCallback2 errorCallback;

    public final ResultCallback4<FunctionInnerBuy.PayResult> callback;
    public final InnerBuyManager manager;
    /**
     * Either 1 or 2, since pay rejects other values and maps 0 to 1.
     */
    public final int payType;
    public final Activity activity;

    public OrderResponseCallback(InnerBuyManager manager, ErrorCallback2 errorCallback, int finalOrderType, ResultCallback4<FunctionInnerBuy.PayResult> callback, Activity activity) {
        this.manager = manager;
        this.errorCallback = errorCallback;
        this.payType = finalOrderType;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if (response == null) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        String orderInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String payInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long nowMillis = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Saved before decoding, so it is stored even if the next step fails.
        InnerBuyManager.saveExpireTime(manager, nowMillis);

        String redirectUrl = null;
        try {
            redirectUrl = TextCodec.decode(payInfo);
            // No success is reported here; it arrives later through the callback given to each
            // handler.
            if (payType == 1) {
                WxApiListener wxApiListener = ServiceLocator.get(WxApiListener.class);
                wxApiListener.sendWxRequest(InnerBuyManager.getApplication(manager), redirectUrl, new SimplePayResultCallback(this,orderInfo));
            } else if (payType == 2) {

                AdLauncher adLauncher = ServiceLocator.get(AdLauncher.class);
                adLauncher.loadAd(activity, redirectUrl,orderInfo,new PayResultCallback(this,orderInfo));

            }

        } catch (Exception e) {
            // A decode or dispatch failure is logged and returned as code -1, and no pay result is
            // reported to the backend.
            ReportLogger.logCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
