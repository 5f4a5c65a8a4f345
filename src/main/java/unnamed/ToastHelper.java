/*
 * Keeps one Toast for the whole process and reuses it for every message, dropping new messages
 * while the previous one is still on screen. The constructor registers the instance as
 * attach-state listener on the toast's view; attach and detach callbacks set and clear isShowing,
 * and showToast consults it. When the toast has no view, no events arrive and every message is
 * shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

public class ToastHelper implements View.OnAttachStateChangeListener {
    private static ToastHelper instance;
    private final Toast toast;
    /**
     * Set by showToast and on attach; only a detach clears it.
     */
    private boolean isShowing;
    /**
     * False when toast.getView() returned null; then isShowing could never be cleared, so
     * showToast ignores it.
     */
    private boolean isAttached;

    private ToastHelper() {
        isAttached = false;
        toast = Toast.makeText(AppBootstrap.getAppContext(), "", Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null) {
            // Attach state is tracked so a toast that is still on screen is not shown again
            view.addOnAttachStateChangeListener(this);
            isAttached = true;
        }
    }

    /**
     * Double-checked locking; the local copy reads the field once on the fast path.
     */
    public static ToastHelper getInstance() {
        long t = System.currentTimeMillis();
        ToastHelper localInstance = instance;
        if (localInstance == null) {
            synchronized (ToastHelper.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new ToastHelper();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1710758469952L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return localInstance;
    }

    public synchronized void showToast(String message) {
        long l = System.currentTimeMillis();
        // Example: the first call shows, a second call while the view is attached is dropped, and
        // after detach the next call shows again with the new text.
        if (!isShowing || !isAttached) {
            isShowing = true;
            toast.setText(message);
            toast.show();
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758469952L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        long l = System.currentTimeMillis();
        LogUtils2.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        isShowing = true;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758469952L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        long l = System.currentTimeMillis();
        LogUtils2.logDebug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // Detach means the toast has left the screen, so the next showToast may display again.
        isShowing = false;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1710758469952L) System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
}
