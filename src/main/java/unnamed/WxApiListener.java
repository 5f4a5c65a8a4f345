/*
 * Listener contract for WeChat work: callbacks are registered, tasks and requests are started with
 * a Context, and ad results and BaseResp responses come back by code.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WxApiListener extends BaseListener {

    void setCallback(WxLoginCallback weChatCallback);

    void onAdResult(int code, Product model);

    void startWxTask(Context context, int requestCode, WxLoginCallback weChatCallback);

    void sendWxRequest(Context context, String content, AuthCallback authCallback);

    void onWxResponse(int code, BaseResp baseResp);
}
