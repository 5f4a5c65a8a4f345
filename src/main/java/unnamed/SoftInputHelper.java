/*
 * Measures soft keyboard height from the gap between the bottom of the window's decor view and the
 * bottom of its visible display frame, and reports height changes to listeners. getKeyboardHeight
 * keeps a static baseline: a gap within the sum of two dimension resources is stored and reported
 * as 0, and a larger gap is reported minus that baseline. observeSoftInput hooks a global layout
 * listener on the content view that re-measures on each layout pass, and stores it in a view tag
 * so removeSoftInputListener can detach it. The static fields are shared by all windows.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

/**
 * 软键盘状态监听辅助类
 */
public final class SoftInputHelper {

    /**
     * One tag slot per view, so a second observe call on the same window replaces the stored
     * listener while the first one stays attached.
     */
    private static final int listenerTagKey = -8;
    private static int windowBottom;
    /**
     * Last gap at or under the inset threshold, subtracted from later readings. It starts at 0 and
     * is written only when no keyboard is detected. The local variable in getKeyboardHeight
     * shadows it.
     */
    private static int keyboardHeight;
    /**
     * 软键盘状态变化事件接口
     */
    public interface SoftInputListener {

        /**
         * 软键盘状态变化时调用，回调的高度是指 软键盘占据的高度
         *
         * @param keyboardHeight 软键盘 所占高度（像素 px）
         */
        void onSoftInputChanged(int keyboardHeight);

    }

    /**
     * 工具类，不可实例化
     */
    private SoftInputHelper() {
        // Throwing, not only being private, also blocks instantiation through reflection.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {126, 51, 25, 11, 1, 38, 68, 28, 122, 76, 102, 68, 79, 62, 28, 18, 0, 56, 53},new byte[] {92, 57, 106, 106, 49, 73, 89, 53}));
    }

    /**
     * 获取 软键盘高度
     *
     * @param window 窗口
     * @return 获取软键盘高度
     */
    public static int getKeyboardHeight(@NonNull final Window window) {
        View decorView = window.getDecorView();
        Rect displayFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(displayFrame);

        // Taking the larger bottom keeps the gap at zero or above even if the visible frame
        // reaches below the decor view.
        windowBottom = Math.max(decorView.getBottom(), displayFrame.bottom);
        int keyboardHeight = windowBottom - displayFrame.bottom;
        // Example: decor bottom 2400 and frame bottom 2280 give a gap of 120. With a threshold of
        // 130, the baseline becomes 120 and 0 is returned. If the keyboard then moves the frame
        // bottom to 1500, the gap of 900 exceeds 130 and 900 - 120 = 780 is returned.
        if (keyboardHeight <= (getOptionalInsetHeight() + getInsetHeight())) {
            SoftInputHelper.keyboardHeight = keyboardHeight;
            return 0;//软键盘没有弹起来，高度显示为0
        }
        // The left side is the local gap and the right side is the static baseline; the baseline
        // is not updated on this path.
        keyboardHeight = keyboardHeight - SoftInputHelper.keyboardHeight;
        return keyboardHeight;
    }

    /**
     * 获取 资源文件 dimen 中指定尺寸的像素值
     *
     * @return 返回尺寸的像素值
     */
    private static int getInsetHeight() {
        Resources resources = Utils.getApp().getResources();
        // There is no check for a 0 id here, so the resource must exist or getDimensionPixelSize
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[] {36, 28, 8, 24, 56, 1, 60, 82, 65, 52, 86, 82, 109, 102, 84, 96, 83, 56, 88, 2, 52, 24}, new byte[] {84, 105, 115, 101, 85, 107, 25, 49}),
                StringDecoder.decode(new byte[] {58, 6, 45, 38, 7, 37}, new byte[] {65, 101, 73, 71, 98, 78, 16, 20}),
                StringDecoder.decode(new byte[] {5, 60, 64, 45, 7, 38, 67}, new byte[] {96, 77, 44, 69, 102, 66, 47, 105}));
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取 资源文件 dimen 中指定尺寸的像素值
     *
     * @return 返回尺寸的像素值，资源不存在时返回 0
     */
    private static int getOptionalInsetHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[] {88, 39, 105, 11, 74, 81, 70, 109, 85, 59, 15, 104, 77, 16, 46, 118, 124, 99, 19, 76, 1, 64}, new byte[] {57, 72, 7, 122, 60, 52, 42, 63}),
                StringDecoder.decode(new byte[] {69, 31, 73, 25, 10, 14}, new byte[] {48, 55, 40, 102, 117, 110, 35, 40}),
                StringDecoder.decode(new byte[] {117, 110, 87, 68, 51, 116}, new byte[] {54, 2, 5, 29, 92, 71, 19, 0}));
        // getIdentifier returns 0 when nothing matches, so a missing dimension adds 0 to the
        // threshold.
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 判断 软键盘是否显示
     *
     * @param activity 界面
     * @return 如果软键盘正在显示，则返回true，否则返回false
     */
    public static boolean isKeyboardVisible(@NonNull final Activity activity) {
        // Like any getKeyboardHeight call, this also refreshes the static baseline when no
        // keyboard is showing.
        int keyboardHeight = getKeyboardHeight(activity.getWindow());
        return keyboardHeight > 0;
    }


    /**
     * 监听 软键盘 升降状态变化
     *
     * @param activity 将要监听的 activity
     * @param listener 软键盘监听事件
     */
    public static void observeSoftInput(@NonNull final Activity activity, @NonNull final SoftInputListener listener) {
        observeSoftInput(activity.getWindow(), listener);
    }

    /**
     * 监听 软键盘 升降状态变化
     *
     * @param window   将要监听的 窗口
     * @param listener 软键盘监听事件
     */
    public static void observeSoftInput(@NonNull final Window window, @NonNull final SoftInputListener listener) {

        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            // Cleared before the first measurement, so that reading and every later one are taken
            // with the flag off.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // The one-element array lets the anonymous listener update the last height while the
        // captured variable stays final. Seeding it with a current reading means the state at
        // registration triggers no callback.
        final int[] lastKeyboardHeight = {getKeyboardHeight(window)};

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentKeyboardHeight = getKeyboardHeight(window);
                // Only changes are reported: readings 0, 0, 780, 780, 0 produce callbacks for 780
                // and then 0.
                if (lastKeyboardHeight[0] != currentKeyboardHeight) {
                    listener.onSoftInputChanged(currentKeyboardHeight);
                    lastKeyboardHeight[0] = currentKeyboardHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        contentView.setTag(listenerTagKey, onGlobalLayoutListener);
    }

    /**
     * 删除 指定布局界面监听软键盘的监听器
     *
     * @param window 带删除监听器的界面
     */
    public static void removeSoftInputListener(@NonNull final Window window) {
        final View contentView = window.findViewById(android.R.id.content);
        // Returns silently when the window has no content view or no listener is stored under the
        // tag.
        if (contentView == null) {
            return;
        }
        final Object listenerObj = contentView.getTag(listenerTagKey);
        if (!(listenerObj instanceof ViewTreeObserver.OnGlobalLayoutListener)) {
            return;
        }
        // removeOnGlobalLayoutListener exists only from API 16 on; below that nothing is detached.
        // The tag stays set after removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) listenerObj));
        }
    }

}
