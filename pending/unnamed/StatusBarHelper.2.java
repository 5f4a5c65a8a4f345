package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarHelper {


    public static void setStatusBarTint(Activity act, boolean isLightMode) {
        if (act == null) {
            return;
        }
        StatusBarUtils2.setStatusBarStyle(act, !isLightMode, 0, !isLightMode ? 855638016 : 0);
    }

    public static void setContentFitsSystemWindows(Activity act, boolean fitsSystemWindows) {
        View contentView = act.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) contentView;
            View childView = rootView.getChildAt(0);

            if (childView != null) {
                childView.setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }

    public static void setStatusBarColor(Activity act, int color) {
        if (act == null) {
            return;
        }
        StatusBarUtils2.setStatusBarColor2(act, color);
    }
}
