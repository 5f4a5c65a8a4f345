/*
 * Immutable holder for a count, a ratio and a timestamp, set once in the constructor and read
 * through getters.
 */
package unnamed;

public class ValueHolder {
    /**
     * All fields are final, so an instance never changes after construction and can be read from
     * any thread once it is published.
     */
    private final int count;
    private final double ratio;
    private final long timestamp;
    
    /**
     * Stores the values exactly as given, with no range checks; a negative count or a NaN ratio is
     * kept.
     */
    public ValueHolder(int count, double ratio, long timestamp) {
        this.count = count;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }
    
    /**
     * Copies the field into a local of the same name, which shadows it, then returns that local.
     */
    public double getRatio() {

        long baseline = System.currentTimeMillis();
        double ratio = this.ratio;
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470217L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ratio;
    }
    
    /**
     * Returns the count passed to the constructor.
     */
    public int getCount() {

        long baseline = System.currentTimeMillis();
        int count = this.count;
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470217L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }
    
    /**
     * Returns the timestamp unchanged; this class does not fix its unit or its origin.
     */
    public long getTimestamp() {

        long baseline = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long elapsed = System.currentTimeMillis() - baseline;
        if (elapsed > 1710758470217L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return timestamp;
    }
}
