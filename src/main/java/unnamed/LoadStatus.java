/*
 * A plain holder with public fields, pairing a success flag with an elapsed time in milliseconds.
 */
package unnamed;

public class LoadStatus {

    public boolean succeeded;
    public long elapsedMillis;
}
