/*
 * Turns an exception into a short toast and reports whether the exception was a Volley request
 * error. Both convenience entry points delegate to showError with no preset message. showError
 * picks a message by error subtype and falls back to a decoded default when the result is blank.
 * It then shows the toast at once on the main thread, or posts it there from any other thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

/**
 * Shows a toast describing a request error, switching to the main thread when needed.
 */
public class ErrorToast {
    public static boolean showException(Context context, Exception error) {
        return showError(context, error, null);
    }

    /**
     * Any object that is not an Exception, including null, counts as no error, so only the
     * fallback message is shown and false is returned.
     */
    public static boolean showErrorObject(Context context, Object errorObject) {
        Exception error = null;
        if (errorObject != null && errorObject instanceof Exception) {
            error = (Exception) errorObject;
        }
        return showError(context, error, null);
    }

    public static boolean showError(Context context, Exception error, String msg) {
        if (context == null) {
            return false;
        }

        boolean handled = false;
        // A VolleyError overrides any msg the caller passed in. The first matching instanceof
        // branch wins, and only CommonServerError keeps the exception's own message.
        if (error != null && (error instanceof VolleyError)) {
            if (error instanceof CommonServerError) {
                msg = ((CommonServerError) error).getMessage();
            } else if (error instanceof TimeoutError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (error instanceof ServerError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (error instanceof ParseError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (error instanceof NetworkError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (error instanceof AuthFailureError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            handled = true;
        }

        // A null or whitespace-only message, for example a CommonServerError with no message, is
        // replaced by the decoded default.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        final String finalMsg = msg;
        // On the main thread the toast shows immediately; otherwise it is posted there. finalMsg
        // exists so the anonymous Runnable can capture the reassigned msg.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SingleToast.makeToast(context, finalMsg, 0)
                    .show();
        } else {
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        SingleToast.makeToast(context, finalMsg, 0)
                                .show();
                    }
                }
            });
        }
        // True only for VolleyError inputs, although a toast is shown whenever context is
        // non-null.
        return handled;
    }
}
