/*
 * Keeps the activity's first content child sized to the part of the window the soft keyboard
 * leaves visible. The constructor takes android.R.id.content and its first child, registers a
 * global-layout listener on that child and caches the child's layout params. Each layout pass goes
 * through invokeAdjustment to adjustContentForKeyboard, which reads the visible frame and rewrites
 * the cached height only when the visible height has changed. removeLayoutListener detaches the
 * listener, after which no further resizing happens.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view when the soft keyboard covers part of the window.
 */
public class SoftInputResizer {

    /**
     * The activity's content FrameLayout; its measured height is the full height the child is
     * sized against.
     */
    private final FrameLayout contentContainer;
    /**
     * The child's own params object, changed in place, so a new height takes effect on the next
     * requestLayout.
     */
    private FrameLayout.LayoutParams contentParams;

    private View contentView;
    /**
     * Last visible height acted on. It starts at 0, so any nonzero first reading triggers an
     * adjustment.
     */
    private int previousVisibleHeight;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The activity's content view must already be set: with no child, getChildAt returns null and
     * registering the listener fails.
     */
    public SoftInputResizer(Activity activity) {
        contentContainer = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentContainer.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long lStartTime = System.currentTimeMillis();
                SoftInputResizer.invokeAdjustment(SoftInputResizer.this);
                long lEndTime = System.currentTimeMillis();
                long lTimeDiff = lEndTime - lStartTime;
                if (lTimeDiff > 1710758470232L) {
                    System.out.println(lTimeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
        // The cast holds because the child's parent is the content FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentForKeyboard() {
        long lStartTime = System.currentTimeMillis();
        int visibleHeight = this.computeVisibleHeight();
        // Returning early on an unchanged height also keeps the requestLayout below from
        // re-running the adjustment on every following layout pass.
        if (visibleHeight != previousVisibleHeight) {
            int fullContentHeight = contentContainer.getMeasuredHeight();
            // Example: full 1920, visible 1000 gives hidden 920, which is over 480, so the child
            // shrinks to 1000. Visible 1800 gives hidden 120, so the child is restored to 1920.
            int hiddenContentHeight = fullContentHeight - visibleHeight;
            // More than a quarter hidden: treat it as the keyboard being shown
            if (hiddenContentHeight > fullContentHeight / 4) {
                // From KitKat on, the status bar height from StatusBarUtils is added to the
                // visible height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = fullContentHeight - hiddenContentHeight + StatusBarUtils.getStatusBarHeight(contentContainer.getResources());
                } else {
                    contentParams.height = fullContentHeight - hiddenContentHeight;
                }
            } else {
                contentParams.height = fullContentHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
        long lEndTime = System.currentTimeMillis();
        long lTimeDiff = lEndTime - lStartTime;
        if (lTimeDiff > 1710758470233L) {
            System.out.println(lTimeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry the anonymous listener uses to run the private adjustment for a given instance.
     */
    public static void invokeAdjustment(SoftInputResizer o) {
        long lStartTime = System.currentTimeMillis();
        o.adjustContentForKeyboard();
        long lEndTime = System.currentTimeMillis();
        long lTimeDiff = lEndTime - lStartTime;
        if (lTimeDiff > 1710758470233L) {
            System.out.println(lTimeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Height of the window's visible display frame, taken as bottom minus top so that a nonzero
     * top offset is excluded.
     */
    private int computeVisibleHeight() {
        long lStartTime = System.currentTimeMillis();
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int iHeight = r.bottom - r.top;
        long lEndTime = System.currentTimeMillis();
        long lTimeDiff = lEndTime - lStartTime;
        if (lTimeDiff > 1710758470233L) {
            System.out.println(lTimeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iHeight;
    }

    /**
     * The listener is nulled after removal, so repeat calls do nothing; the params keep whatever
     * height was last set.
     */
    public void removeLayoutListener() {
        long lStartTime = System.currentTimeMillis();
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long lEndTime = System.currentTimeMillis();
        long lTimeDiff = lEndTime - lStartTime;
        if (lTimeDiff > 1710758470233L) {
            System.out.println(lTimeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
