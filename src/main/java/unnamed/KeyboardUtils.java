/*
 * Shows, hides and probes the soft keyboard through an InputMethodManager looked up from the given
 * context on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboardIfShown(Context context, View view) {
        // Hides only when the manager reports itself active, so no hide request is sent otherwise.
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        // 0 passes no extra flags.
        manager.showSoftInput(view, 0);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        // The request targets the view's window token, so the view needs to be attached to a
        // window.
        manager.hideSoftInputFromWindow(
                view.getWindowToken(),
                0
        );
    }

    public static boolean isKeyboardActive(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        // A null manager is reported as inactive instead of throwing.
        return manager != null && manager.isActive();
    }
}
