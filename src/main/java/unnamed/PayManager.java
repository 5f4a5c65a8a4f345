package unnamed;

/**
 * Holds the callback of the WeChat payment in progress (WeChatPayHelper).
 */
public class PayManager {
    private static final PayManager instance = new PayManager();
    private PayCallback callback;

    public static PayManager getInstance() {
        return instance;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
