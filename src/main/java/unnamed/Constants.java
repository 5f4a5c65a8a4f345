/*
 * Groups shared constants; Strings holds one label computed at class initialization.
 */
package unnamed;

public interface Constants {
    public interface Strings {
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
