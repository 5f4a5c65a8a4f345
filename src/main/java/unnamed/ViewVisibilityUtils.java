/*
 * Helpers that detach a view from its parent or switch it between GONE and VISIBLE. Each does
 * nothing when the view is null or already in the target state. Each also times itself and prints
 * the duration past a fixed threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewVisibilityUtils {

    /**
     * The early return covers both a null view and a view that is already detached. The cast
     * assumes any non-null parent is a ViewGroup.
     */
    public static void removeFromParent(View view) {
        long methodStartTime = System.currentTimeMillis();

        if (view == null || view.getParent() == null) {
            long methodEndTime1 = System.currentTimeMillis();

            long cost1 = methodEndTime1 - methodStartTime;
            if (cost1 > 1710758470234L) {
                System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758470234L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long methodStartTime = System.currentTimeMillis();

        // Skips the setter when the view is already GONE, so it makes no redundant visibility
        // change.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758470234L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void show(View view) {
        long methodStartTime = System.currentTimeMillis();

        // An INVISIBLE view also becomes VISIBLE, since only the exact VISIBLE state is skipped.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758470234L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
