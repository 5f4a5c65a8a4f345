/*
 * Holds one decoded string constant in a nested interface.
 */
package unnamed;

public interface StringConstants7 {
    interface Constants {
        String value = StringDecoder.decode(new byte[] {},new byte[] {});
    }
}
