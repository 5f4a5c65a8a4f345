/*
 * Decrypts a string by passing it, with a fixed decoded key, to ConvertR.decryptByPrivate, and
 * fits the StringTransform interface so it can be used wherever that transform is taken.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public class StrategyDecryptor implements StringTransform {
    @Override
    public String transform(String str) {
        long thisTime14 = System.currentTimeMillis();
        String decryptByPrivate = ConvertR.decryptByPrivate(
                str,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long thisTime = System.currentTimeMillis();
        if(thisTime - thisTime14 > 1710758469950L) {
            System.out.println((thisTime - thisTime14) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptByPrivate;
    }
}
