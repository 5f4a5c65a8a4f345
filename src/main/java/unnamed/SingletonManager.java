/*
 * Provides one lazily created instance through double-checked locking. The Context given to
 * getInstance matters only on the call that constructs the instance; later calls ignore it, and
 * the constructor keeps nothing from it.
 */
package unnamed;

import android.content.Context;

/**
 * 单例 实现 构造方法私有化
 */
@Deprecated
public class SingletonManager  {

    /**
     * volatile so a thread that sees a non-null reference outside the lock also sees a fully
     * constructed object, which double-checked locking depends on.
     */
    private static volatile SingletonManager instance = null;

    private SingletonManager(Context context) {

    }

    // 延迟加载，双重检查锁
    public static SingletonManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (SingletonManager.class) {
                try {
                    if (instance == null) {
                        instance = new SingletonManager(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470008L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // Read once into a local so the method returns the value of a single volatile read.
        SingletonManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    public void flush() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logEvent(String event) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
