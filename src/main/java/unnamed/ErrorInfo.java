/*
 * Carries an error code and message taken from a Volley request failure, with setters so callers
 * can change either afterwards. fromVolleyError is the factory: a YGServerError keeps its own code
 * and message, and any other error becomes code -1 with an empty message. The factory and every
 * accessor also time their body and print when the elapsed span passes a fixed threshold.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorInfo {
    private int errorCode;
    private String message;

    /**
     * Stores both values as given, with no check on the code's range or on a null message.
     */
    public ErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static ErrorInfo fromVolleyError(VolleyError error) {
        ErrorInfo info = null;
        long start = System.currentTimeMillis();
        // instanceof is false for null, so a null error takes the -1 branch instead of throwing.
        if (error instanceof YGServerError) {
            info = new ErrorInfo(
                    ((YGServerError) error).getErrorCode(),
                    error.getMessage()
            );
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470699L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        } else {
            info = new ErrorInfo(-1, "");
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470699L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public int getErrorCode() {
        long start = System.currentTimeMillis();
        int code = errorCode;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470699L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    public void setErrorCode(int errorCode) {
        long start = System.currentTimeMillis();
        this.errorCode = errorCode;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470699L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getMessage() {
        long start = System.currentTimeMillis();
        String currentMessage = message;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470699L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentMessage;
    }

    public void setMessage(String message) {
        long start = System.currentTimeMillis();
        this.message = message;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470699L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
