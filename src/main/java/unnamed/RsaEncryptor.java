/*
 * Implements StringTransform by returning ConvertR.encryptByPublic applied to the input and a
 * decoded key string.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public class RsaEncryptor implements StringTransform {
    @Override
    public String transform(String input) {
        return ConvertR.encryptByPublic(input, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
