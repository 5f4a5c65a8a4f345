/*
 * Holds two string constants, decoded once when the interface initialises.
 */
package unnamed;

public interface StringKeys {

    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
