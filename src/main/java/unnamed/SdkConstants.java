/*
 * Exposes one string constant, decoded when the interface initializes.
 */
package unnamed;

public interface SdkConstants {
    String constantString = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
