/*
 * Holds two key strings, each decoded once when the StringKeys interface is first initialized.
 */
package unnamed;

public class ConstantStrings {
    public interface StringKeys {
        String primaryKey = StringDecoder.decodeString(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decodeString(new byte[]{}, new byte[]{});

    }
}
