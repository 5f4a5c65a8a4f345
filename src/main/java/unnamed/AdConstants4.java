/*
 * Groups ad-related constants into nested interfaces: four integer load-state codes, plus three
 * groups of strings for errors, tags and log output. The state codes are literal ints. Every
 * string is produced at run time by StringDecoder.decode, so each string group comes into being
 * when its nested interface is first initialized, not at compile time.
 */
package unnamed;

public interface AdConstants4 {

    /**
     * The four codes are the distinct values 1 through 4. As constant expressions they are copied
     * into any class that uses them, so changing a value also means recompiling those callers.
     */
    interface StateCodes {

        int STATE_LOADING = 1;

        int STATE_LOADED = 2;

        int STATE_FAILED = 3;

        int STATE_CANCELLED = 4;
    }

    /**
     * Each field is implicitly public, static and final. Because its value comes from a method
     * call, it is not a compile-time constant and cannot serve as a switch case label. The first
     * read of any one field runs decode for all ten, in declaration order.
     */
    interface ErrorMessages {

        String ErrorMessage01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage03 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage09 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String ErrorMessage10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same rules as the error messages: each tag is decoded once, when this interface is first
     * initialized.
     */
    interface TagNames {

        String Tag01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String Tag02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String Tag03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The twenty-five log strings follow the same pattern. An exception thrown by
     * StringDecoder.decode for any one of them surfaces as an initialization error for the whole
     * interface on first access.
     */
    interface LogMessages {

        String LogMessage01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage03 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage09 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage10 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage11 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage12 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage13 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage14 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage15 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage16 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage17 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage18 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage19 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage20 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage21 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage22 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage23 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage24 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String LogMessage25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
