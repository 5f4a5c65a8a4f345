/*
 * Holds string keys as interface constants, each set by a StringDecoder.decode call when its
 * interface is initialised. Two keys sit directly on ConfigKeys3, while the nested Extra and Entry
 * interfaces group further keys, Entry holding named per-entry keys followed by a numbered option
 * series. Since interface fields are implicitly public static final, each key is decoded once per
 * interface initialisation and then shared by every reader.
 */
package unnamed;

public interface ConfigKeys3 {

    /**
     * Reading these top-level constants initialises ConfigKeys3 alone; Extra and Entry decode
     * their own keys only on their first access.
     */
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface Extra {
        String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each of the 22 option keys is an independent constant, so adding or removing one leaves the
     * value of every other key unchanged.
     */
    interface Entry {
        String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
