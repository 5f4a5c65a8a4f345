/*
 * Receives the outcome of an Alipay authorization: the auth bean on success, a cancel, or an error
 * message.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean result);

    void onCancel();

    void onError(String message);
}
