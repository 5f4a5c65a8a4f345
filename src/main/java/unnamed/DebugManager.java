/*
 * Lazily created singleton that holds a list of DebugModel entries. Only clearModels and getModels
 * touch the list. findModel returns null for any id, and addModel, removeModel and refresh leave
 * the list as it is. The Context given to the constructor is not stored.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile DebugManager instance;
    private List<DebugModel> debugModels;

    private DebugManager(Context context) {
        this.debugModels = new ArrayList();
    }

    /**
     * The first check avoids locking once the instance exists, and the second check inside the
     * lock stops two racing threads from both creating one. The context matters only on the first
     * call, and later arguments are ignored.
     */
    public static DebugManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DebugManager.class) {
                if (instance == null) {
                    instance = new DebugManager(context);
                }
            }
        }
        DebugManager debugManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758471110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugManager;
    }

    /**
     * Returns this so calls can be chained. Because getModels hands out the same list, clearing
     * also empties any list a caller already holds.
     */
    public DebugManager clearModels() {
        long currentTimeMillis = System.currentTimeMillis();
        this.debugModels.clear();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758471110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public DebugModel findModel(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758471110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the live internal list rather than a copy, so changes a caller makes show up inside
     * the manager.
     */
    public List<DebugModel> getModels() {
        long currentTimeMillis = System.currentTimeMillis();
        List<DebugModel> list = this.debugModels;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758471110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public void refresh() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758471110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeModel(DebugModel debugModel) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758471110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this for chaining, and the given model is not added to the list.
     */
    public DebugManager addModel(DebugModel debugModel) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758471110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
