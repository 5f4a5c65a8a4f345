/*
 * Single shared filter that decides whether a log string should be kept: it is kept when it
 * contains the value of any enabled LogConfigE tag. The enabled set starts as a copy of a fixed
 * default set built in the static block. disableTags rebuilds the enabled set from those defaults
 * each time it is called. The instance is created when SingletonHolder is first loaded. Each
 * method times itself and prints the elapsed time plus a decoded suffix only when the time exceeds
 * the threshold constant.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogConfigFilter {
    /**
     * Holds sixteen tags, filled once when the class is initialised. It is only read afterwards.
     */
    private static final Set<LogConfigE> defaultTags;
    /**
     * Working set that shouldLog matches against. It is seeded from defaultTags in the
     * constructor.
     */
    private final Set<LogConfigE> enabledTags = new HashSet<>();

    static {
        Set<LogConfigE> hashSet = new HashSet<>();
        defaultTags = hashSet;
        hashSet.add(LogConfigE.USER_TAG);
        hashSet.add(LogConfigE.AD_LOAD);
        hashSet.add(LogConfigE.AUTO_AD_LOAD);
        hashSet.add(LogConfigE.HIGH_ECPM);
        hashSet.add(LogConfigE.AD_SOURCE);
        hashSet.add(LogConfigE.AD_STATIST_LOG);
        hashSet.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        hashSet.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        hashSet.add(LogConfigE.NET_REQUEST);
        hashSet.add(LogConfigE.INNER_SENSORS_DATA);
        hashSet.add(LogConfigE.WIND_CONTROL);
        hashSet.add(LogConfigE.BEHAVIOR);
        hashSet.add(LogConfigE.PUSH);
        hashSet.add(LogConfigE.AD_LOADER_INTERCEPT);
        hashSet.add(LogConfigE.AD_CACHE_NOTIFY);
        hashSet.add(LogConfigE.AD_CACHE_POOL);
    }

    private LogConfigFilter() {
        this.enabledTags.addAll(defaultTags);
    }

    public static LogConfigFilter getInstance() {
        long startTime = System.currentTimeMillis();
        LogConfigFilter instance = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758470682L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Disabling does not accumulate across calls. For example, disabling [PUSH] and then
     * [BEHAVIOR] leaves PUSH enabled again. A null or empty array restores every default tag, and
     * a tag that is not among the defaults has no effect.
     */
    public void disableTags(LogConfigE[] disabledTags) {
        long startTime = System.currentTimeMillis();
        this.enabledTags.clear();
        this.enabledTags.addAll(defaultTags);
        if (disabledTags != null) {
            for (LogConfigE logConfigE : disabledTags) {
                this.enabledTags.remove(logConfigE);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758470682L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses a plain substring match, so a null string gives false. Any string containing the value
     * of NET_REQUEST gives true unless NET_REQUEST has been disabled. The result does not depend
     * on HashSet iteration order.
     */
    public boolean shouldLog(String str) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (1710758470682L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (LogConfigE logConfigE : this.enabledTags) {
            if (str.contains(logConfigE.getValue())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (1710758470682L < elapsed) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758470682L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The JVM initialises this class at most once, on first access, so INSTANCE is built a single
     * time without explicit locking.
     */
    public static class SingletonHolder {
        private static final LogConfigFilter INSTANCE = new LogConfigFilter();

        private SingletonHolder() {
        }

        public static LogConfigFilter getInstance() {
            long startTime = System.currentTimeMillis();
            LogConfigFilter logConfigFilter = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (1710758470682L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return logConfigFilter;
        }
    }
}
