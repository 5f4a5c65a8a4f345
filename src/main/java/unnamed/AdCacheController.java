/*
 * Starts or tears down a single AdCacheMonitor according to configuration events received through
 * the default EventBus. A caller must call registerToEventBus before onGlobalConfig2Event can be
 * delivered, and unregisterFromEventBus to stop delivery. The handler runs on the main thread, and
 * only the handler touches the monitor field.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AdCacheController
 * 缓存控制器
 */
public class AdCacheController {

    /**
     * Null while recycling is off; holds the one started monitor while it is on.
     */
    private AdCacheMonitor monitor;

    public void unregisterFromEventBus(){
        long start = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed >1710758470225L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void registerToEventBus(){
        long start = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed >1710758470224L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigChecker events) {
        long start = System.currentTimeMillis();
        AdStrategyConfig holder = events.getHolder();
        // Events without a holder or without a frequency config leave the monitor exactly as it
        // is.
        if (holder != null && holder.adReqFreqConfig != null) {
            if (holder.adReqFreqConfig.highPriceUnshowRecycleStatus == 1) {
                // The null check keeps repeated enabling events from creating a second monitor, so
                // status 1 arriving twice starts only one.
                if (monitor == null) {
                    monitor = new AdCacheMonitor();
                    monitor.init();
                    monitor.start();
                }
            } else {
                // Any other status value, such as 0 or 2, stops and then releases the current
                // monitor before the reference is dropped.
                if (monitor != null) {
                    monitor.stop();
                    monitor.release();
                }
                monitor = null;
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed >1710758470225L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
