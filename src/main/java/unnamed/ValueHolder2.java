/*
 * Holds a mutable count and an item of any type, reachable through public fields and through
 * accessors. Each accessor times its own body and prints the elapsed milliseconds only above a
 * fixed threshold.
 */
package unnamed;

/**
 * 值持有者 - 多功能值持有和获取工具
 */
public class ValueHolder2<T> {

    public int count;
    public T item;

    /**
     * Leaves count at 0 and item null.
     */
    public ValueHolder2() {
    }

    /**
     * Delegates with a null item.
     */
    public ValueHolder2(int count) {
        this(count, null);
    }

    public ValueHolder2(int count, T item) {
        this.count = count;
        this.item = item;
    }

    public int getCount() {
        final long startT = System.currentTimeMillis();
        final int r = count;
        final long endT = System.currentTimeMillis();
        if (endT - startT > 1710758470672L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    public void setCount(int count) {
        final long startT = System.currentTimeMillis();
        this.count = count;
        final long endT = System.currentTimeMillis();
        if (endT - startT > 1710758470672L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns item as stored, which is null when no item was given to the constructor or set
     * later.
     */
    public T getItem() {
        final long startT = System.currentTimeMillis();
        final T r = item;
        final long endT = System.currentTimeMillis();
        if (endT - startT > 1710758470672L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return r;
    }

    public void setItem(T item) {
        final long startT = System.currentTimeMillis();
        this.item = item;
        final long endT = System.currentTimeMillis();
        if (endT - startT > 1710758470672L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
