/*
 * Forwards every WxLoginCallback event to a replaceable delegate, so whatever receives login
 * results can be swapped through setDelegate while this object stays registered. Each callback
 * checks the delegate for null and drops the event when none is set. Events arriving before
 * setDelegate are neither queued nor replayed, so the delegate should be set before login starts.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/**
 * 把登录回调转发给委托对象
 */
public class DelegatingLoginListener implements WxLoginCallback {
    /**
     * Null until setDelegate is called; setting it back to null stops forwarding.
     */
    private WxLoginCallback delegate;

    @Override
    public void onAccessToken(Product code) {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAccessToken(code);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470454L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUserInfo(UserInfo info) {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onUserInfo(info);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470454L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDelegate(WxLoginCallback delegate) {
        long startTime = System.currentTimeMillis();
        this.delegate = delegate;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470454L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            // The open SDK's raw BaseResp is passed through unchanged.
            delegate.onResp(resp);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470454L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
