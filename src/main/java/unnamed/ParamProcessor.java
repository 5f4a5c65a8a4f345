/*
 * Declares a contract that turns a non-null map of string parameters into one signature string.
 * The nested StringKeys groups five string constants, decoded when that interface is initialized.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamProcessor {
    String buildSignature(@NonNull Map<String, String> params);

    interface StringKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
