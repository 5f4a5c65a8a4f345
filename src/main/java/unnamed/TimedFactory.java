/*
 * Builds a ChainedAdFilter with a null argument, returns it as a JsonPredicate, and prints the
 * creation time only above a fixed threshold.
 */
package unnamed;

public class TimedFactory {

    public JsonPredicate createTracked() {

        long st = System.currentTimeMillis();
        JsonPredicate discountResult = new ChainedAdFilter(null);
        long s = System.currentTimeMillis() - st;
        if (s > 1710758469903L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return discountResult;
    }
}
