/*
 * Receives the outcome of a type 1 payment started through WxApiListener, passes it to the
 * caller's callbacks and reports it to the backend.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class SimplePayResultCallback implements AuthCallback {

    public final OrderResponseCallback outer;
    public final String orderId;

    public SimplePayResultCallback(OrderResponseCallback orderResponseCallback,String order_info) {
        this.outer = orderResponseCallback;
        this.orderId = order_info;
    }

    @Override
    public void onResult(int errCode, final String data) {
        // Every result delivered here is treated as a failure: its code and data go to the error
        // callback and the report.
        ReportLogger.logCode(errCode, data);
        outer.errorCallback.onError(new ErrorInfo(errCode, data));
        InnerBuyManager.reportPayResult(outer.manager, orderId, outer.payType, errCode, data);

    }

    @Override
    public void onSuccess() {

        // Success returns the order id and is reported with code 200 and an empty message.
        ReportLogger.logMessage(orderId);
        FunctionInnerBuy.PayResult payResult = new FunctionInnerBuy.PayResult();
        payResult.setOrderId(orderId);
        outer.callback.onSuccess(payResult);
        InnerBuyManager.reportPayResult(outer.manager, orderId, outer.payType, 200, "");

    }
}
