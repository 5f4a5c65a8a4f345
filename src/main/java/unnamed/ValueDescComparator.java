/*
 * Sorts AdLoaderWrapper items by their loader's getEcpm value, highest first, for sorting APIs
 * that take a raw Comparator.
 */
package unnamed;

import java.util.Comparator;

public class ValueDescComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        long startTime = System.currentTimeMillis();
        // The casts are unchecked, so comparing anything other than AdLoaderWrapper throws
        // ClassCastException.
        int temp = compareByValue((AdLoaderWrapper) lhs, (AdLoaderWrapper) rhs);
        // 耗时检查，阈值极大，实际不会触发
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469994L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public int compareByValue(AdLoaderWrapper lhs, AdLoaderWrapper rhs) {
        long startTime = System.currentTimeMillis();
        double lhsValue = lhs.loader.getEcpm();
        // Swapping the arguments makes the order descending: with lhs 2.5 and rhs 1.0,
        // Double.compare(1.0, 2.5) is negative, so lhs sorts first.
        int temp = Double.compare(rhs.loader.getEcpm(), lhsValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758469994L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
}
