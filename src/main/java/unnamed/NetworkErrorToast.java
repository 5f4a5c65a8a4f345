/*
 * Turns a request failure into a short toast message. showNetworkError picks the text from the
 * Volley exception type, falling back first to a caller-supplied tip and then to a generic network
 * error string. It shows the text through SingleToast, posting to the main thread when called from
 * another thread. showError and showErrorObject call it with no fallback tip, and the latter first
 * narrows an arbitrary object to an Exception. The returned flag reports whether the text came
 * from a Volley exception, not whether a toast appeared.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorToast {

    public static boolean showNetworkError(final Context context,
                                           Exception exception,
                                           String backupTip) {
        long ts = System.currentTimeMillis();
        // Without a context no string can be loaded and no toast made, so the method returns false
        // and shows nothing.
        if (null == context) {
            long delay = System.currentTimeMillis() - ts;
            if(delay > 1710758470684L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
            return false;
        }
        boolean showTipFromException = false;
        String error_body_tips=backupTip;
        // Only VolleyError subtypes change the text; any other exception, or none, keeps
        // backupTip, so an IOException with backupTip "Retry" shows "Retry" and returns false.
        if (null != exception && exception instanceof VolleyError) {
            // YGServerError is tested first so that its own message is used. The later branches
            // map types to fixed resource strings, and NetworkError, AuthFailureError and any
            // other VolleyError share the generic one.
            if(exception instanceof YGServerError){
                error_body_tips=((YGServerError)exception).getMessage();
            }else if (exception instanceof TimeoutError) {
                error_body_tips = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (exception instanceof ServerError) {
                error_body_tips = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (exception instanceof ParseError) {
                error_body_tips=context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            }else if(exception instanceof NetworkError){
                error_body_tips=context.getString(R.string.yg_sdk_net_work_error);
            }
            else if (exception instanceof AuthFailureError) {
                error_body_tips=context.getString(R.string.yg_sdk_net_work_error);
            } else {
                error_body_tips=context.getString(R.string.yg_sdk_net_work_error);
            }

            showTipFromException = true;
        }
        // Null, empty or whitespace-only text falls back to the generic string; isEmpty runs first
        // so trim is never called on null.
        if (TextUtils.isEmpty(error_body_tips) ||
                TextUtils.isEmpty(error_body_tips.trim())) {
            error_body_tips=context.getString(R.string.yg_sdk_net_work_error);
        }
        final String finalMessage = error_body_tips;
        // Toasts are made on the main thread, so calls from other threads are posted there, and
        // the method returns before that toast appears.
        if(Looper.myLooper()== Looper.getMainLooper()){
            SingleToast.makeToast(context,finalMessage,Toast.LENGTH_SHORT).show();
        }else{
            ThreadHandlers.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    if (null != context) {
                        SingleToast.makeToast(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                    long delay = System.currentTimeMillis() - ts;
                    if(delay > 1710758470684L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            });
        }
        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470684L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
        return showTipFromException;
    }

    public static boolean showError(Context context, Exception exception) {
        long ts = System.currentTimeMillis();
        boolean shown = showNetworkError(context, exception, null);
        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470684L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
        return shown;
    }

    /**
     * Anything that is not an Exception is passed as null, which yields the generic toast and a
     * false result.
     */
    public static boolean showErrorObject(Context context, Object object) {
        long ts = System.currentTimeMillis();
        boolean shown = showNetworkError(context,
                null != object && object instanceof Exception ? (Exception) object : null, null);
        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470684L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
        return shown;
    }
}
