/*
 * Keeps one shared Toast in a static field. showToast and showShortToast reuse it, so new text
 * replaces what is on screen instead of stacking another toast. makeToast and makeToastFromRes
 * build independent toasts that are not stored. Every toast created here goes through
 * ToastCompat.hookHandler on API level N_MR1 only. Each method times itself and prints the time
 * only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toast 工具类
 *
 */
public class SingleToast {

    /**
     * Created lazily inside the main-thread runnables from the application context, and read and
     * written only through the two accessors below.
     */
    private static Toast mCurrentToast;

    /**
     * Swaps the shared toast without cancelling the previous one, and returns the argument so the
     * caller can chain on it.
     */
    public static Toast setCurrentToast(Toast toast) {
        long t = System.currentTimeMillis();
        mCurrentToast = toast;
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758470711L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * 构建普通 Toast
     *
     * @param text     字符序列
     * @param duration 显示时长
     * @return Toast
     */
    public static Toast makeToast(Context mContext, CharSequence text, int duration) {
        long t = System.currentTimeMillis();
        final Toast toast = Toast.makeText(mContext, text, duration);
        // The hook applies only when the API level equals N_MR1 exactly; both lower and higher
        // levels skip it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.hookHandler(toast);
        }
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758470711L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return toast;
    }


    /**
     * 获取当前 Toast
     *
     * @return Toast
     */
    public static Toast getCurrentToast() {
        long t = System.currentTimeMillis();
        Toast toast = mCurrentToast;
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758470711L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return toast;
    }


    /**
     * 弹出 Toast，取消重叠
     *
     * @param text     文本
     * @param duration true 显示时长 {@link Toast#LENGTH_LONG}
     *                 false 显示时长 {@link Toast#LENGTH_SHORT}
     */
    public static void showToast(final Context context, final String text, final boolean duration) {
        long t0 = System.currentTimeMillis();
        // The whole create, set-text and show sequence runs through
        // ThreadHandlers.runOnMainThread, because a Toast is created and shown on a looper thread.
        ThreadHandlers.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long t = System.currentTimeMillis();
                // Double-checked creation: once the toast exists, the outer test skips the lock
                // entirely.
                if (getCurrentToast() == null) {
                    synchronized (SingleToast.class) {
                        if (getCurrentToast() == null) {
                            // The duration is fixed when the shared toast is first made. For
                            // example, showToast with true followed by showToast with false still
                            // shows with LENGTH_LONG, because the toast is reused.
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", duration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.hookHandler(getCurrentToast());
                            }
                        }
                    }
                }
                // Calling setText and then show on the reused toast updates the text of a toast
                // that is already visible.
                getCurrentToast().setText(text);
                getCurrentToast().show();
                long tt = System.currentTimeMillis() - t;
                if (tt > 1710758470711L) {
                    System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // This measures only the posting of the runnable, not the toast itself, which may run
        // later.
        long tt0 = System.currentTimeMillis() - t0;
        if (tt0 > 1710758470711L) {
            System.out.println(tt0 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 根据资源构建 Toast
     *
     * @param res 消息资源Id
     */
    public static Toast makeToastFromRes(Context mContext, @StringRes int res, int duration) {
        long t = System.currentTimeMillis();
        // getText keeps any styling in the resource. An unknown id throws
        // Resources.NotFoundException before makeToast is reached.
        Toast toast = makeToast(mContext, mContext.getResources().getText(res), duration);
        long tt = System.currentTimeMillis() - t;
        if (tt > 1710758470711L) {
            System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return toast;
    }


    /**
     * 显示 Toast，取消重叠
     *
     * @param text 文本
     */
    public static void showShortToast(final Context context, final String text) {
        long t0 = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long t = System.currentTimeMillis();
                if (getCurrentToast() == null) {

                    synchronized (SingleToast.class) {

                        if (getCurrentToast() == null) {

                            // The shared toast is created with LENGTH_LONG here. Whichever of
                            // showToast or showShortToast runs first fixes the duration for both.
                            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.hookHandler(getCurrentToast());
                            }
                        }
                    }
                }
                getCurrentToast().setText(text);
                getCurrentToast().show();
                long tt = System.currentTimeMillis() - t;
                if (tt > 1710758470710L) {
                    System.out.println(tt + StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        long tt0 = System.currentTimeMillis() - t0;
        if (tt0 > 1710758470711L) {
            System.out.println(tt0 + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }
}
