/*
 * Callback for a third-party login flow that receives the SDK response, an access-token Product
 * and the resulting UserInfo.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public interface WxLoginCallback {
    public void onResp(BaseResp baseResp);
    public void onAccessToken(Product product);
    public void onUserInfo(UserInfo userInfo);
}
