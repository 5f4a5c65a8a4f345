/*
 * Bridges a payment order to the WeChat open SDK. startWeChatPay builds and sends a PayReq and
 * parks the caller's callback in the PayManager singleton. toPayResult turns an SDK response into
 * a (code, message) pair. postPayEvent broadcasts a result on the default EventBus. Codes are 0
 * for success, 2 for errCode -1, 1 for errCode -2, and 3 for any other case.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.talratra.guang.pack.bean.AppWXPayBean;

import org.greenrobot.eventbus.EventBus;

public class WeChatPayHelper {
    /**
     * Only responses of type 5 are interpreted; any other type keeps code 3 and the message
     * decoded first.
     */
    public static Pair<Integer, String> toPayResult(BaseResp baseResp) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        int type = baseResp.getType();
        int code = 3;
        if (type == 5) {
            int i = baseResp.errCode;
            // The errCode is mapped as follows: 0 gives code 0, -1 gives code 2, -2 gives code 1,
            // and anything else gives code 3.
            if (i != -2) {
                if (i != -1) {
                    if (i != 0) {
                        String str = baseResp.errStr;
                        // For other error codes, the SDK's errStr is used when it is non-null and
                        // non-empty; otherwise a fixed decoded message is used.
                        if (str != null && !"".equals(str)) {
                            message = baseResp.errStr;
                        } else {
                            message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    } else {
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        code = 0;
                    }
                } else {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 2;
                }
            } else {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                code = 1;
            }
        }
        return Pair.create(Integer.valueOf(code), message);
    }

    /**
     * Creates the API handle with the order's appid and then requires the installed client's
     * support level to be at least 570425345 before sending.
     */
    public static void startWeChatPay(Activity activity, AppWXPayBean payOrderInfo, PayCallback payCallback) {
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(activity, payOrderInfo.appid, false);
        Integer num = 3;
        if (createWXAPI.getWXAppSupportAPI() >= 570425345) {
            // The callback is registered before sendReq so that it is already in PayManager when a
            // result is delivered for this request.
            PayManager.getInstance().setCallback(payCallback);
            PayReq payReq = new PayReq();
            payReq.appId = payOrderInfo.appid;
            payReq.partnerId = payOrderInfo.partnerId;
            payReq.prepayId = payOrderInfo.prepayId;
            payReq.packageValue = payOrderInfo.replacePackage;
            payReq.nonceStr = payOrderInfo.nonceStr;
            payReq.timeStamp = payOrderInfo.timestamp;
            payReq.sign = payOrderInfo.sign;
            // If sendReq returns false, code 3 is reported at once and the callback is cleared so
            // that it is not reused. On success, the callback stays registered.
            if (!createWXAPI.sendReq(payReq)) {
                PayManager.getInstance().getCallback().onResult(Pair.create(num, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayManager.getInstance().setCallback(null);
                return;
            }
            return;
        }
        // Below the required support level, the code reports through whatever callback PayManager
        // currently holds, because payCallback is registered only on the supported path. The
        // callback is then cleared and a short toast is shown.
        PayManager.getInstance().getCallback().onResult(Pair.create(num, StringDecoder.decode(new byte[]{}, new byte[]{})));
        PayManager.getInstance().setCallback(null);
        SingleToast.showShortToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps the code and message in a PayResultEvent and posts it to the default EventBus, so
     * subscribers receive them there.
     */
    public static void postPayEvent(int i, String str) {
        PayResultEvent payResultEvent = new PayResultEvent();
        payResultEvent.code = i;
        payResultEvent.message = str;
        EventBus.getDefault().post(payResultEvent);
    }
}
