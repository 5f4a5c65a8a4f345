/*
 * Handler that passes each message it receives to a wrapped delegate, catching any Exception and
 * printing its stack trace so the error does not propagate to the Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {

    private Handler delegate;

    public ForwardingHandler(Handler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        try {
            delegate.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
