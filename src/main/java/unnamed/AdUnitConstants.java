/*
 * Holds one shared string constant, produced by the decoder when the interface is initialized.
 */
package unnamed;

public interface AdUnitConstants {
    String adKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
