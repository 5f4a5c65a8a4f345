/*
 * Receives the outcome of a type 2 payment started through AdLauncher.loadAd, passes it to the
 * caller's callbacks and then reports it to the backend through InnerBuyManager.reportPayResult.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class PayResultCallback implements AlipayCallback {
    public final OrderResponseCallback outer;
    public final String orderId;

    public PayResultCallback(OrderResponseCallback orderResponseCallback, String order_info) {
        this.outer = orderResponseCallback;
        this.orderId = order_info;
    }

    @Override
    public void onSuccess() {
        // Success is reported with code 200 and an empty message.
        ReportLogger.logMessage(orderId);
        FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
        payResult.setOrderId(orderId);
        outer.callback.onSuccess(payResult);
        //上报后端
        InnerBuyManager.reportPayResult(outer.manager, orderId, outer.payType, 200,"");
    }

    @Override
    public void onFailure(int errCode, final String data) {
        ReportLogger.logCode(errCode, data);

        // The failure code and data go unchanged to both the caller and the backend report.
        outer.errorCallback.onError(new ErrorInfo(errCode, data));
        //上报后端
        InnerBuyManager.reportPayResult(outer.manager, orderId, outer.payType, errCode, data);


    }
}
