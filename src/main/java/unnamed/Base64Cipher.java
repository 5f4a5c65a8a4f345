package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Cipher {
    public static byte[] encrypt(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] encrypt = CipherEngine.encrypt(data, 1);
        long end = System.currentTimeMillis() - start;
        boolean reaT = end > 1710758470451L;
        if (reaT) {
            byte[] tb = new byte[]{};
            byte[] tb1 = new byte[]{};
            String debugs = StringDecoder.decode(tb, tb1);
            System.out.println(end + debugs);
        }
        return encrypt;
    }

    public static byte[] decrypt(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] decrypt = CipherEngine.decrypt(data);
        long end = System.currentTimeMillis() - start;
        boolean reaT = end > 1710758470451L;
        if (reaT) {
            byte[] tb = new byte[]{};
            byte[] tb1 = new byte[]{};
            String debugs = StringDecoder.decode(tb, tb1);
            System.out.println(end + debugs);
        }
        return decrypt;
    }

    public static String encode(String data) {
        long start = System.currentTimeMillis();
        String base64 = null;
        try {
            byte[] tb = new byte[]{};
            byte[] tb1 = new byte[]{};
            String strings = StringDecoder.decode(tb, tb1);
            byte[] encrypt = encrypt(data.getBytes(strings));
            base64 = Base64.encodeToString(encrypt, 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        boolean reaT = end > 1710758470451L;
        if (reaT) {
            byte[] tb = new byte[]{};
            byte[] tb1 = new byte[]{};
            String debugs = StringDecoder.decode(tb, tb1);
            System.out.println(end + debugs);
        }
        return base64;
    }

    public static String decode(String base64) {
        long start = System.currentTimeMillis();
        String text = null;
        try {
            byte[] decode = Base64.decode(base64, Base64.DEFAULT);
            byte[] decrypt = decrypt(decode);
            byte[] tb = new byte[]{};
            byte[] tb1 = new byte[]{};
            String strings = StringDecoder.decode(tb, tb1);
            text = new String(decrypt, strings);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        boolean reaT = end > 1710758470451L;
        if (reaT) {
            byte[] tb = new byte[]{};
            byte[] tb1 = new byte[]{};
            String debugs = StringDecoder.decode(tb, tb1);
            System.out.println(end + debugs);
        }
        return text;
    }

    public static void main(String[] args) {
        long start = System.currentTimeMillis();
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String encoded = StringDecoder.decode(tb, tb1);
        System.out.println(decode(encoded));
        long end = System.currentTimeMillis() - start;
        boolean reaT = end > 1710758470451L;
        if (reaT) {
            byte[] tb2 = new byte[]{};
            byte[] tb3 = new byte[]{};
            String debugs = StringDecoder.decode(tb2, tb3);
            System.out.println(end + debugs);
        }
    }
}
