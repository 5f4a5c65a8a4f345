/*
 * Holds one shared string constant, produced by StringDecoder.decode at load.
 */
package unnamed;

public interface StringConstants3 {

    String defaultString = StringDecoder.decode(new byte[]{}, new byte[]{});

}
