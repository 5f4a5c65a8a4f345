/*
 * Keeps one AlarmScheduler per store id, created on the first request for that id and reused
 * afterwards. getInstance lazily builds a single registry bound to the application context.
 * getStore looks up or creates the scheduler under a lock on the shared map, naming its
 * preferences from the package name, a decoded suffix and the id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class StoreRegistry {

    private static final String PREF_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static StoreRegistry instance = null;
    private Context appContext;
    private HashMap<String, AlarmScheduler> stores = new HashMap<>();

    /**
     * Holding the application context rather than the caller's context keeps the long-lived
     * registry from referencing a shorter-lived context. The given context is used only when
     * getApplicationContext returns null.
     */
    private StoreRegistry(Context context) {
        this.appContext = context.getApplicationContext();
        if (this.appContext == null) {
            this.appContext = context;
        }
    }

    /**
     * The context matters only on the first call. Later calls return the existing instance
     * whatever context they pass.
     */
    public static StoreRegistry getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new StoreRegistry(context);
        }
        StoreRegistry result = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470256L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AlarmScheduler getStore(String storeId) {
        long start = System.currentTimeMillis();
        // A null or empty id returns null without touching the map.
        if (TextUtils.isEmpty(storeId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470256L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        HashMap<String, AlarmScheduler> hashMap = this.stores;
        try {
            // Lookup and insert happen under one lock, so concurrent calls with the same id get
            // the same scheduler rather than two.
            synchronized (hashMap) {
                AlarmScheduler store = this.stores.get(storeId);
                if (store == null) {
                    // For example, package "p" and id "a" give "p" + PREF_SUFFIX + "a", so each id
                    // gets its own preferences name.
                    String prefsName = this.appContext.getPackageName() + PREF_SUFFIX + storeId;
                    store = new AlarmScheduler(this.appContext, prefsName);
                    this.stores.put(storeId, store);
                }
                return store;
            }
        } finally {
            long elapsedFinal = System.currentTimeMillis() - start;
            if (elapsedFinal > 1710758470256L) {
                System.out.println(elapsedFinal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
