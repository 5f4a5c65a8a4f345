/*
 * Tells an OnRemoveListener when something leaves a container. When a target view is given, it
 * sets the container's hierarchy-change listener and fires only when that exact view is removed.
 * When no view is given, it adds an ObservableRemoveView to the container and forwards that view's
 * remove callback. Exceptions from the listener are swallowed. Each method also measures time
 * around its work and prints only when the result passes a fixed threshold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class ViewRemoveHelper {

    /**
     * A null container makes this do nothing. A ViewGroup holds a single hierarchy-change
     * listener, so this call replaces any listener set earlier.
     */
    public static void attachRemoveListener(ViewGroup container, final View view, final ObservableRemoveView.OnRemoveListener onRemoveListener) {
        long start = System.currentTimeMillis();
        if (container != null) {
            if (view != null) {
                container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        long start = System.currentTimeMillis();
                        // start was read just before, so diff here is close to zero.
                        long diff = System.currentTimeMillis() - start;
                        if (diff > 1710758469996L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        long start = System.currentTimeMillis();
                        // Only the watched view's removal is reported
                        if (onRemoveListener != null && view == child) {
                            // The exception is caught so that a listener failure does not escape
                            // from the container's view-removal call.
                            try {
                                onRemoveListener.onRemove();
                            } catch (Exception ignored) {
                            }
                        }
                        long diff = System.currentTimeMillis() - start;
                        if (diff > 1710758469996L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            } else {
                // The marker view is added with width 0 and height 0, and its own callback
                // delivers the remove notice.
                ObservableRemoveView observableRemoveView = new ObservableRemoveView(container.getContext());
                container.addView(observableRemoveView, 0, 0);

                observableRemoveView.setRemoveListener(new ObservableRemoveView.OnRemoveListener() {
                    @Override
                    public void onRemove() {
                        reportTiming(onRemoveListener);
                    }
                });
            }
        }

        long end = System.currentTimeMillis();
        long diff = end - start;
        if (diff > 1710758469996L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void attachRemoveListener(ViewGroup container, ObservableRemoveView.OnRemoveListener onRemoveListener) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long diff = end - start;
        if (diff > 1710758469996L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the listener when it is non-null and swallows any exception, then runs the same timing
     * check as the other methods.
     */
    private static void reportTiming(ObservableRemoveView.OnRemoveListener onRemoveListener) {
        long start = System.currentTimeMillis();
        if (onRemoveListener != null) {
            try {
                onRemoveListener.onRemove();
            } catch (Exception ignored) {
            }
        }

        long end = System.currentTimeMillis();
        long diff = end - start;
        if (diff > 1710758469996L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
