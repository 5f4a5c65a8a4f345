/*
 * Reports an Alipay operation's outcome; a failure carries an int code, and ResultCode names the
 * values 0–3, plus a message.
 */
package unnamed;

public interface AlipayCallback {
    void onSuccess();

    void onFailure(int code, String message);

    interface ResultCode {
        int SUCCESS = 0;
        int CANCEL = 1;
        int ERROR = 2;
        int OTHER_ERROR = 3;
    }
}
