// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by a registry here): a WebView to which
// JavaScript-interface objects are added under a namespace. The page calls _dsbridge.call("namespace.method", args),
// args being {"data": ..., "callback": "jsFunctionName"}; the call reaches the object's @JavascriptInterface method of
// that name, which answers at once (method(data)) or later through a CompletionHandler (method(data, handler)),
// whose answers go back to the page's callback function.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /** Runs the script on the main thread. */
    public void evaluateJavascript(String script) {
        mainHandler.post(() -> super.evaluateJavascript(script, null));
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String name, String args) throws JSONException, ReflectiveOperationException {
            int dot = name.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
            if (target == null) {
                return null;
            }
            JSONObject json = args == null ? new JSONObject() : new JSONObject(args);
            Object data = json.opt("data");
            String callback = json.optString("callback");
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(name.substring(dot + 1)) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 2 && params[1] == CompletionHandler.class) {
                    method.invoke(target, data, new CompletionHandler() {
                        @Override
                        public void complete(String value) {
                            answer(callback, value, true);
                        }

                        @Override
                        public void setProgressData(String value) {
                            answer(callback, value, false);
                        }
                    });
                    return null;
                }
                if (params.length == 1) {
                    Object result = method.invoke(target, data);
                    return result == null ? null : result.toString();
                }
            }
            return null;
        }

        private void answer(String callback, String value, boolean complete) {
            if (!callback.isEmpty()) {
                evaluateJavascript(callback + "(" + JSONObject.quote(value) + "," + complete + ")");
            }
        }
    }
}
