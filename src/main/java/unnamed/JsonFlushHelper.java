/*
 * Specializes BaseAdManager so that its request URL comes from the inherited requestSigned call on
 * a fixed decoded event name, while result handling and flushing pass straight to the parent. Each
 * override times its work in milliseconds and prints the elapsed time with a decoded suffix only
 * when it exceeds the threshold constant.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonFlushHelper extends BaseAdManager {

    /**
     * Decoded once at class initialization and shared by every instance.
     */
    private static final String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonFlushHelper(Context context) {
        super(context);
    }

    @Override
    public void onJsonResult(JSONObject val) {
        long beginTime = System.currentTimeMillis();
        super.onJsonResult(val);
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469898L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long beginTime = System.currentTimeMillis();
        super.flush();
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469898L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestUrl() {
        long beginTime = System.currentTimeMillis();

        String val = requestSigned(eventName);
        long endTime = System.currentTimeMillis();
        if ((endTime - beginTime) > 1710758469898L) {
            System.out.println((endTime - beginTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;

    }

}
