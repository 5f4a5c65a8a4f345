/*
 * Reports an Alipay binding attempt, either as a failure text or as a StringHolder on success.
 */
package unnamed;

public interface AlipayBindCallback {

    void onFailure(String text);

    void onBound(StringHolder text);
}
