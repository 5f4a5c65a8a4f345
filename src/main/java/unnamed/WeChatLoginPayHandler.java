/*
 * Runs WeChat login and payment for callers and routes the outcomes back to them. A login queues
 * its callback in one of two lists chosen by its source, then answers at once from the stored
 * profile, asks WeChat for authorisation, or reports failure when WeChat is absent; results travel
 * as a Product to the router, which picks a listener by source. A payment keeps a single pending
 * callback that onWxResponse completes and clears. The router is built over these same two lists
 * and delegating listener.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatLoginPayHandler extends BaseApplicationHolder implements WxApiListener {
    /**
     * Only one payment is tracked at a time; a new payment replaces it, and it is cleared once a
     * result is delivered.
     */
    private AuthCallback pendingCallback;
    private final List<WxLoginCallback> pendingFromOthers = new ArrayList<WxLoginCallback>();
    private final List<WxLoginCallback> pendingFromTemp = new ArrayList<WxLoginCallback>();
    private DelegatingLoginListener dispatcher = new DelegatingLoginListener();
    private final CallbackDispatcher responseRouter = new CallbackDispatcher(
            pendingFromOthers, pendingFromTemp, dispatcher);

    /**
     * Builds a success Product (quantity 0, against -1 for failures) from the stored profile: sex
     * goes to the detail's version, avatar URL to owner, nickname to comment, access token to
     * notes, union id to title and open id to label.
     */
    private void loginWithUserInfo(int tempFrom, UserInfo bean) {
        long beginTime = System.currentTimeMillis();
        Product product = new Product();
        product.setQuantity(0);
        Product.Detail detail = new Product.Detail();
        detail.setVersion(bean.getSex());
        detail.setOwner(bean.getHeadImgUrl());
        detail.setComment(bean.getWeixinName());
        product.setDetail(detail);
        product.setNotes(bean.getAccessToken());
        product.setTitle(bean.getWeixinUnionId());
        product.setLabel(bean.getWeixinOpenId());
        product.setActive(true);
        LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[] {}));
        onAdResult(tempFrom, product);
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470449L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    public static int toSceneType(int tempFrom) {
        long beginTime = System.currentTimeMillis();
        // Source 1 maps to 1 and every other value to 2; for example 0 and 3 both give 2.
        int i = 1;
        if (tempFrom != 1)
            i = 2;
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470449L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
        return i;
    }

    /**
     * The router holds this same dispatcher object, so the new delegate takes effect for routed
     * results without rebuilding the router.
     */
    @Override
    public void setCallback(WxLoginCallback otherSourceTempListener) {
        long beginTime = System.currentTimeMillis();
        this.dispatcher.setDelegate(otherSourceTempListener);
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470449L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    @Override
    public void onAdResult(int i, Product createFailProduct) {
        long beginTime = System.currentTimeMillis();
        // A null result becomes a failure Product with quantity -1 and a default description, so
        // listeners never receive null.
        if(createFailProduct == null){
            createFailProduct = new Product();
            createFailProduct.setQuantity(-1);
            createFailProduct.setDescription(StringDecoder.decode(new byte[]{}, new byte[] {}));
        }
        responseRouter.getListener(i).onAccessToken(createFailProduct);
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470449L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    @Override
    public void startWxTask(Context context, int tempFrom, WxLoginCallback adCallback) {
        long beginTime = System.currentTimeMillis();
        // The callback is queued before any result is produced, so an immediate answer from stored
        // user info or a missing-app failure can already be routed to it.
        if(tempFrom == 1){
            pendingFromTemp.add(adCallback);
        }else{
            pendingFromOthers.add(adCallback);
        }
        UserService service = ServiceLocator.get(UserService.class);
        // A logged-in user with an available profile skips WeChat entirely; one without a profile
        // falls through to the authorisation path.
        if(service.isLoggedIn()){
            UserInfo info = service.getUserInfo();
            if(info != null){
                loginWithUserInfo(tempFrom, info);
                long time = System.currentTimeMillis()-beginTime;
                if (time > 1710758470449L)
                    System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
                return;
            }
        }
        if (AppUtils2.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[] {}))) {
            IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context,
                    AppBootstrap.getWxAppId(), true);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = StringDecoder.decode(new byte[]{}, new byte[] {});
            req.state = StringDecoder.decode(new byte[]{}, new byte[] {});
            createWXAPI.sendReq(req);
            // Static and overwritten by each login, so only the latest authorisation request's
            // source is kept there.
            WXEntryActivity.tempFrom = tempFrom;
        } else {
            // The failure goes through onAdResult with the same source, so the queued callback
            // still gets an answer.
            Product createFailProduct = new Product();
            createFailProduct.setQuantity(-1);
            createFailProduct.setDescription(StringDecoder.decode(new byte[]{}, new byte[] {}));
            LogUtils2.logWarn(null, createFailProduct.getDescription());
            onAdResult(tempFrom, createFailProduct);
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470449L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    /**
     * Parses the payment parameters from JSON, reports code 2 when WeChat is missing or too old,
     * and otherwise stores the callback and sends a PayReq whose fields are copied one to one from
     * the parsed bean.
     */
    @Override
    public void sendWxRequest(Context context, String str, AuthCallback resultCallback) {
        long beginTime = System.currentTimeMillis();
        AppWXPayBean apppWxPayBean = JSON.parseObject(str, AppWXPayBean.class);
        if (!AppUtils2.isPackageInstalled(context, StringDecoder.decode(new byte[]{}, new byte[] {}))) {
            resultCallback.onResult(2, StringDecoder.decode(new byte[]{}, new byte[] {}));
            long time = System.currentTimeMillis()-beginTime;
            if (time > 1710758470449L)
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
            return;
        }
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, apppWxPayBean.appid, false);
        // minimum WeChat API level that supports payment
        if (createWXAPI.getWXAppSupportAPI() >= 570425345) {
            this.pendingCallback = resultCallback;
            PayReq req = new PayReq();
            req.appId = apppWxPayBean.appid;
            req.partnerId = apppWxPayBean.partnerId;
            req.prepayId = apppWxPayBean.prepayId;
            req.packageValue = apppWxPayBean.replacePackage;
            req.nonceStr = apppWxPayBean.nonceStr;
            req.timeStamp = apppWxPayBean.timestamp;
            req.sign = apppWxPayBean.sign;
            // When sendReq returns false the callback is answered with code 3 at once and cleared,
            // leaving no payment pending.
            if (!createWXAPI.sendReq(req)) {
                this.pendingCallback.onResult(3, StringDecoder.decode(new byte[]{}, new byte[] {}));
                this.pendingCallback = null;
            }
        } else {
            resultCallback.onResult(2, StringDecoder.decode(new byte[]{}, new byte[] {}));
        }
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470449L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }

    /**
     * Only a type-5 response with a payment pending is handled as payment; a type-5 response with
     * nothing pending goes to the login listeners like any other.
     */
    @Override
    public void onWxResponse(int i, BaseResp baseResp) {
        long beginTime = System.currentTimeMillis();
        // type 5 is a pay response; anything else goes to the login listeners
        if (5 != baseResp.getType() || this.pendingCallback == null) {
            responseRouter.getListener(i).onResp(baseResp);
            long time = System.currentTimeMillis()-beginTime;
            if (time > 1710758470449L)
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
            return;
        }
        String str = StringDecoder.decode(new byte[]{}, new byte[] {});
        // The parameter i is reused as the result code: -2 gives 1, -1 gives 2, 0 gives 0, and any
        // other code, say -5, gives 3 with errStr, or a default message when errStr is null or
        // empty.
        int errCode = baseResp.errCode;
        if (errCode != -2) {
            if (errCode != -1) {
                if (errCode != 0) {
                    if (baseResp.errStr == null || "".equals(baseResp.errStr)) {
                        str = StringDecoder.decode(new byte[]{}, new byte[] {});
                    } else {
                        str = baseResp.errStr;
                    }
                    i = 3;
                } else {
                    i = 0;
                }
            } else {
                str = StringDecoder.decode(new byte[]{}, new byte[] {});
                i = 2;
            }
        } else {
            str = StringDecoder.decode(new byte[]{}, new byte[] {});
            i = 1;
        }
        // Code 0 calls onSuccess with no message; every other code passes code and message to
        // onResult, and the callback is then cleared so it is answered once.
        if (i == 0) {
            this.pendingCallback.onSuccess();
        } else {
            this.pendingCallback.onResult(i, str);
        }
        this.pendingCallback = null;
        long time = System.currentTimeMillis()-beginTime;
        if (time > 1710758470449L)
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[] {}));
    }
}
