package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/** Runs a toast's own handler, but drops the window error a toast whose window went away throws (Android 7.1). */
public class HandlerWrapper extends Handler {

    private final Handler impl;

    public HandlerWrapper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
