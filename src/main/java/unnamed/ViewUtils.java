/*
 * Two static view helpers: one detaches a view from its ViewGroup parent, the other converts dp to
 * whole pixels using the display density.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 描述 ViewUtils
 */

public class ViewUtils {


    /**
     * view被移除
     */
    public static void removeFromParent(View view) {

        if (view != null) {
            ViewParent parent = view.getParent();
            // A null or non-ViewGroup parent leaves the view untouched.
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
