/*
 * Holds a process-wide, lazily created registry that maps string keys to SessionRecord objects in
 * a Gson LinkedTreeMap. Callers get the shared instance from getInstance and then read with
 * getEntry and write with putEntry. Each method times its body and prints only when the elapsed
 * milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class CacheRegistry {
    /**
     * volatile makes the double-checked locking in getInstance work: a thread that sees a non-null
     * value also sees the fully built registry.
     */
    private static volatile CacheRegistry instance = null;
    /**
     * Gson's LinkedTreeMap rejects null keys on put and iterates in insertion order.
     */
    private LinkedTreeMap<String, SessionRecord> cache;

    public CacheRegistry() {
        cache = new LinkedTreeMap<>();
    }

    public static CacheRegistry getInstance() {
        long t=System.currentTimeMillis();
    try
    {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building a registry.
        if (null == instance) {
            synchronized (CacheRegistry.class) {
                if (null == instance) {
                    instance = new CacheRegistry();
                }
            }
        }
        return instance;
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470177L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public SessionRecord getEntry(String key) {
        long t=System.currentTimeMillis();
    try
    {
        // Null or empty keys return null without touching the map, so an entry stored under ""
        // through putEntry can never be read back here.
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return cache.get(key);
        }
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470177L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void putEntry(String key, SessionRecord item) {
        long t=System.currentTimeMillis();
    try
    {
        cache.put(key, item);
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470177L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
