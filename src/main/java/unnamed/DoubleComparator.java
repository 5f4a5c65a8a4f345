/*
 * Orders two doubles in descending order: it returns -1 when the first is larger and 1 otherwise,
 * so equal values, a smaller first value and NaN operands all give 1.
 */
package unnamed;

public class DoubleComparator {
    public int compare2(double d, double d2) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 1;
        // Equal inputs return 1 at once, the same result as d < d2; for example compare2(2.0, 2.0)
        // gives 1.
        if (d == d2) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            // Only prints when the elapsed time exceeds the threshold
            if (elapsed > 1710758469987L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        // Only a strictly larger first value flips the result: compare2(3.0, 2.0) gives -1.
        if (d > d2) {
            i = -1;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469987L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
