/*
 * Forwards ad events, status reports, records and configuration to two rule objects, a request
 * throttler and an impression capper, through one eager singleton. handleEvent asks the throttler
 * first and returns its non-zero code at once, so the capper does not see an event the throttler
 * refuses. The other methods always call both rules in the same order.
 */
package unnamed;

import java.util.List;

/** Hands the ad events to both frequency rules, the request throttle and the impression cap, and configures them. */
public class ListenerHub {
    private static final ListenerHub instance = new ListenerHub();
    private final AdRequestThrottler throttler = new AdRequestThrottler();
    private final ImpressionCapper capper = new ImpressionCapper();

    public static ListenerHub getInstance() {
        return instance;
    }

    /** The first rule's refusal code, else 0. */
    public int handleEvent(String adType, String eventId, String eventName, boolean priority, boolean param) {
        int code = throttler.logEvent(adType, eventId, eventName, priority, param);
        return code != 0 ? code : capper.logEvent(adType, eventId, eventName, priority, param);
    }

    public void notifyStatus(String adType, String positionId, String errorId) {
        throttler.reportError(adType, positionId, errorId);
        capper.reportError(adType, positionId, errorId);
    }

    public void dispatchRecord(String adType, String positionId, String eventId, int priority, String extra) {
        throttler.reportEvent(adType, positionId, eventId, priority, extra);
        capper.reportEvent(adType, positionId, eventId, priority, extra);
    }

    /**
     * Splits one configuration call between the two rules: seconds and limit go to the throttler,
     * rate and keys to the capper.
     */
    public void dispatchBatch(int seconds, int limit, int rate, List<String> keys) {
        throttler.configure(seconds, limit);
        capper.configure(rate, keys);
    }
}
