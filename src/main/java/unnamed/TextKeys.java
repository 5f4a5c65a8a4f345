/*
 * Holds one label constant, decoded once when the interface is initialized.
 */
package unnamed;

public interface TextKeys {
    public static interface Strings {
        static public final String loadingLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
