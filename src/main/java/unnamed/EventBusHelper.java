/*
 * Static wrappers over the default EventBus: postEvent wraps an int in a DefaultItem and posts it,
 * while the register and unregister pair add and remove subscribers. An object receives posted
 * DefaultItem events only while it is registered, so register before posting and unregister when
 * it no longer should receive them.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void postEvent(int eventId) {
        long start = System.currentTimeMillis();
        EventBus.getDefault().post(new DefaultItem(eventId));
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1710758470673L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
    
    /**
     * 注册EventBus订阅者
     */
    public static void registerSubscriber(Object subscriber) {
        long initial = System.currentTimeMillis();
        EventBus.getDefault().register(subscriber);
		long total = System.currentTimeMillis() - initial;
		if (total > 1710758470673L) {
			System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
    
    /**
     * 取消注册EventBus订阅者
     */
    public static void unregisterSubscriber(Object subscriber) {
        long start = System.currentTimeMillis();
        EventBus.getDefault().unregister(subscriber);
		long duration = System.currentTimeMillis() - start;
		if (duration > 1710758470673L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
}
