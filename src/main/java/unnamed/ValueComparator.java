/*
 * Orders AdLoaderState objects by ascending price through a raw Comparator, so it can be passed to
 * sorting code that works on plain Objects.
 */
package unnamed;

import java.util.Comparator;

public class ValueComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both arguments must be AdLoaderState; anything else throws ClassCastException at this
        // cast.
        int result = compareByValue((AdLoaderState) first, (AdLoaderState) second);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareByValue(AdLoaderState first, AdLoaderState second) {
        long currentTimeMillis = System.currentTimeMillis();
        // Prices are read before the identity check, so a null argument throws here even when both
        // arguments are null.
        double firstPrice = first.price;
        double secondPrice = second.price;
        if (first == second) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469988L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Double.compare returns, for example, a negative value for 1.5 against 2.0, treats NaN as
        // larger than any other price, and treats -0.0 as smaller than 0.0.
        int result = Double.compare(firstPrice, secondPrice);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
