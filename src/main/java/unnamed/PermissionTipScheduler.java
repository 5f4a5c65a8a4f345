/*
 * Shows a permission tip screen on the main thread 500 ms after a request. showTip cancels any
 * pending request, stores the text and posts a delayed message. TipHandler then starts
 * PermissionTipActivity with the stored text. cancelTip removes the pending message and posts a
 * sticky EventBus event.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 负责权限提示的调度
 */

public class PermissionTipScheduler {
    private final int messageWhat = 1;

    private String pendingText;

    private Handler handler;

    public PermissionTipScheduler() {
        handler = new TipHandler(Looper.getMainLooper());
    }

    /**
     * 显示权限提示
     * @param pendingText 提示文案
     */
    public void showTip(String pendingText) {
        // Cancelling first means two quick calls produce a single tip, using the later text.
        cancelTip();

        this.pendingText = pendingText;

        Message msg = handler.obtainMessage(messageWhat);
        // The text is kept in a field rather than in the message, so the handler reads the latest
        // pendingText when the message is delivered.
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * 取消提示
     */
    public void cancelTip() {
        handler.removeMessages(messageWhat);
        // Being sticky, the event also reaches subscribers that register after this call.
        EventBus.getDefault().postSticky(new PermissionTipActivity.PermissionTipEvent());
    }

    public static String getPendingText(PermissionTipScheduler permissionTipScheduler) {
        return permissionTipScheduler.pendingText;
    }

    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                Context context = AppBootstrap.getAppContext();

                Intent intent = new Intent();
                // The activity is started from the application context rather than an Activity,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPendingText(PermissionTipScheduler.this));
                
                context.startActivity(intent);
            }
        }
    }
}
