/*
 * Keeps a few values in one MMKV store: a text with the time it was saved, a number and a separate
 * string. Every accessor fetches the store through getStore and thus MmkvFactory, so the
 * per-process ID prefix applies to each read and write, and MMKV must already be initialised.
 * Getters return defaults for missing keys: an empty string for text values and 0 for numbers.
 * Each method times its work and prints the elapsed milliseconds past a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStorage {

    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String numberKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Stores the text together with the time it was saved
    public static void saveText(String text) {
        long s = System.currentTimeMillis();
        // Text and timestamp are two separate encode calls, so a reader between them can see the
        // new text with the previous time.
        getStore().encode(textKey, text);
        // The time is read after the text is written, so it records the save moment in epoch
        // milliseconds, not the start time s.
        getStore().encode(timestampKey, System.currentTimeMillis());
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getText() {
        long s = System.currentTimeMillis();
        // An empty string is returned both when nothing was saved and when an empty text was
        // saved; the two cases can't be told apart here.
        String v = getStore().getString(textKey, "");
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public static long getTimestamp() {
        long s = System.currentTimeMillis();
        // timestampKey is written only by saveText, so this returns 0 until saveText has run for
        // this store.
        long v = getStore().getLong(timestampKey, 0);
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }


    public static void saveNumber(long number) {
        long s = System.currentTimeMillis();
        getStore().encode(numberKey, number);
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getNumber() {
        long s = System.currentTimeMillis();
        // numberKey is written only by saveNumber; before any save the default 0 comes back.
        long v = getStore().getLong(numberKey, 0);
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public static String getValue() {
        long s = System.currentTimeMillis();
        // stringKey is separate from textKey, so setValue and saveText never overwrite each other,
        // and setValue records no timestamp.
        String v = getStore().getString(stringKey, "");
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public static void setValue(String value) {
        long s = System.currentTimeMillis();
        getStore().encode(stringKey, value);
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static MMKV getStore() {
        long s = System.currentTimeMillis();
        // openMmkv adds the process suffix to storeId, so processes with different suffixes reach
        // different copies of this store.
        MMKV v = MmkvFactory.openMmkv(storeId);
        long e = System.currentTimeMillis() - s;
        if (e > 1710758470254L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
}
