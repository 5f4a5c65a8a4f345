/*
 * Holds one slot's mutable state as plain fields with accessors and no logic of its own, apart
 * from isExpired delegating to a loader. It keeps two SessionRecord references: a settable source
 * and its own record, created with the entry.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * What a load controller keeps per slot key: the slot's state flags, counters and times, and the statistics records
 * of its request.
 */
public class CacheEntry {
    private boolean active;
    private boolean ready;
    private boolean caching;
    private boolean handled;
    private boolean pendingNotify;
    private boolean closed;
    /**
     * The counters start at 0 and change only through their setters, and nothing here bounds them
     * or keeps them non-negative.
     */
    private int retries;
    private int size;
    private int priority;
    private int slotIndex;
    private int sid;
    private int resId;
    private String pageApi;
    /**
     * key starts null until setKey is called.
     */
    private String key;
    /**
     * The three times are plain longs starting at 0; nothing here fixes their unit or checks their
     * order.
     */
    private long timestamp;
    private long requestTime;
    private long cacheTime;
    /**
     * source starts null and can be replaced or cleared at any time through setSource.
     */
    private SessionRecord source;
    /**
     * This record is final and created with the entry, so every caller of getSessionRecord writes
     * into the same record for the entry's whole life.
     */
    private final SessionRecord sessionRecord = new SessionRecord();

    /** A loader's ad that outlived its time in a pool. */
    public static boolean isExpired(AdLoader loader) {
        // Delegates straight to the loader, so a null loader throws a NullPointerException.
        return loader.isExpired();
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isCaching() {
        return caching;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public boolean isPendingNotify() {
        return pendingNotify;
    }

    public void setPendingNotify(boolean pendingNotify) {
        this.pendingNotify = pendingNotify;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public int getSid() {
        return sid;
    }

    public int getResId() {
        return resId;
    }

    public String getPageApi() {
        return pageApi;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public SessionRecord getSource() {
        return source;
    }

    public void setSource(SessionRecord source) {
        this.source = source;
    }

    public SessionRecord getSessionRecord() {
        return sessionRecord;
    }
}
