/*
 * Keeps usage counters, running totals, a per-day total and a few saved strings and flags in one
 * PreferenceStore, reached through a single lazily created UsageTracker. Callers get the object
 * from getInstance, whose first call builds the store from the application context that
 * AppBootstrap supplies. The getters, setters and reset methods then each read or write that one
 * store. Every public instance method wraps its store access in the same timing step: note the
 * start time, do the work, and print the elapsed milliseconds with a decoded suffix only when they
 * pass a fixed threshold. Store keys are decoded through StringDecoder at each call.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;

public class UsageTracker {

    /**
     * Holds decoded key strings as static constants, computed once when the class is first loaded;
     * only keyTenth is reachable from outside this class.
     */
    public static final class Keys {

        private static final String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String keySecond = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private static final String keyThird = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private static final String keyFourth = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String keyFifth = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private static final String keySixth = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String keySeventh = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private static final String keyEighth = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String keyNinth = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String keyTenth = StringDecoder.decode(new byte[]{}, new byte[]{});



        /**
         * Private so no instances are made; the class serves only as a holder for its static
         * fields.
         */
        private Keys() {
            // Keys container.
        }
    }



    private static boolean loadEnabled;

    /**
     * Assigned once in the constructor; every accessor below reads or writes through this one
     * store.
     */
    private PreferenceStore trackerStore;
    /**
     * Filled on the first getInstance call and kept in this static field; nothing in this class
     * clears it.
     */
    private static UsageTracker instance;

    /**
     * Private, so getInstance is the only way to obtain a tracker.
     */
    private UsageTracker() {
        // Needs AppBootstrap.getAppContext() to return a usable context by the time of the first
        // getInstance call, since the store is built here.
        trackerStore = new PreferenceStore(AppBootstrap.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getStoredCount() {
        long requestStartTime = System.currentTimeMillis();
        int storedCount = this.trackerStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Elapsed wall-clock milliseconds for the store read; the same measure-and-compare step
        // recurs in every method below.
        long processingTime = System.currentTimeMillis() - requestStartTime;
        // Output happens only when the elapsed time exceeds this fixed threshold; otherwise the
        // method just returns its result.
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return storedCount;
    }

    public static UsageTracker getInstance() {
        long requestStartTime = System.currentTimeMillis();
        // The first call constructs the tracker and later calls return the same object, so all
        // callers share one store.
        if (instance == null)
            instance = new UsageTracker();
        UsageTracker tracker = instance;
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }


    public String getSavedValue() {
        long requestStartTime = System.currentTimeMillis();
        String savedValue = this.trackerStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return savedValue;
    }

    public String getStatus() {
        long requestStartTime = System.currentTimeMillis();
        String statusValue = this.trackerStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusValue;
    }

    public boolean hasStoredValue() {
        long requestStartTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty string
        // both give false.
        boolean hasStoredValue = !TextUtils.isEmpty(this.trackerStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasStoredValue;
    }

    public String getName() {
        long requestStartTime = System.currentTimeMillis();
        String name = this.trackerStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public boolean isFullyConfigured() {
        long requestStartTime = System.currentTimeMillis();
        // The && short-circuits, so the boolean is read only when the key exists; a missing key
        // gives false instead of whatever default getBoolean would supply.
        boolean isFullyConfigured = this.trackerStore.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                this.trackerStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFullyConfigured;
    }

    public boolean hasCounter() {
        long requestStartTime = System.currentTimeMillis();
        // Any nonzero value counts, so a stored -1 makes this true while hasPositiveCounter on the
        // same value gives false.
        boolean hasCounter = this.trackerStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0L;
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasCounter;
    }

    public boolean hasPositiveCounter() {
        long requestStartTime = System.currentTimeMillis();
        // Only strictly positive values pass; 0 and negatives such as -1 give false.
        boolean hasPositiveCounter = this.trackerStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0L;
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasPositiveCounter;
    }

    public boolean hasCount() {
        long requestStartTime = System.currentTimeMillis();
        // Zero and negative ints, such as -1, give false; only a count of 1 or more gives true.
        boolean hasCount = this.trackerStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasCount;
    }

    public int getCount() {
        long requestStartTime = System.currentTimeMillis();
        int count = this.trackerStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void setCount(int count) {
        long requestStartTime = System.currentTimeMillis();
        // Stores the value as given, with no range check, so negatives are kept as-is.
        this.trackerStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void clearCounter() {
        long requestStartTime = System.currentTimeMillis();
        // Writes -1 rather than removing the key, so later reads get -1 instead of a default.
        this.trackerStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the current time, then does a read-modify-write of the count.
     */
    public void incrementCount() {
        long requestStartTime = System.currentTimeMillis();
        this.trackerStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // Reads through getCount so the new value builds on whatever is currently stored; for
        // example, a stored 4 becomes 5.
        int count = getCount();
        this.trackerStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count + 1);
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long addToTotal(int value) {
        long requestStartTime = System.currentTimeMillis();
        // The int argument is widened to long before the add; for example, a stored total of 100
        // plus 5 writes and returns 105, and a negative argument lowers the total.
        long newTotal = this.trackerStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) + value;
        this.trackerStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), newTotal);
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newTotal;
    }

    /**
     * Keeps one stored string holding a day of the year and that day's total joined by a
     * separator, and returns the total after adding value. The total restarts whenever the stored
     * day differs from today's day of the year.
     */
    public long addDailyTotal(int value) {
        long requestStartTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        String storedValue = this.trackerStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With nothing stored yet (null or empty), the first entry is today's day with value as
        // its total, and value itself is returned.
        if (TextUtils.isEmpty(storedValue)) {
            this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    today + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
            long dailyTotal = value;
            long processingTime = System.currentTimeMillis() - requestStartTime;
            if (processingTime > 1710758469951L) {
                System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dailyTotal;
        }

        // String.split treats the separator as a regular expression; parts[0] should be the day
        // and parts[1] the total.
        String[] parts = storedValue.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unparsable parts fall back to today and the given value
        int storedDay = today;
        long storedTotal = value;
        // A non-numeric part or a missing second part throws inside this block, leaving whatever
        // was not yet parsed at its default above; the stack trace is printed and the method
        // carries on.
        try {
            storedDay = Integer.parseInt(parts[0]);
            storedTotal = Long.parseLong(parts[1]);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        long updatedTotal = value;
        // Same day adds to the stored total; otherwise the old total is dropped. For example, with
        // a stored day of 75 and a total of 40, adding 10 on day 75 writes and returns 50, and on
        // day 76 writes and returns 10.
        if (today == storedDay)
            updatedTotal += storedTotal;

        // Always rewrites the entry with today's day, so the next call compares against today.
        this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                today + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedTotal);

        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updatedTotal;
    }

    public void resetCounters() {
        long requestStartTime = System.currentTimeMillis();
        // Sets two long entries to 0 and one int entry to 0; string entries are left unchanged.
        this.trackerStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.trackerStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.trackerStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reset() {
        long requestStartTime = System.currentTimeMillis();
        // Clears three string entries to "", sets an int entry to -1 and a long entry to 0, and
        // removes one key outright, so a contains check on that key then reports false.
        this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.trackerStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.trackerStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.trackerStore.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the three strings, the int and the boolean under five separate decoded keys, in that
     * order, overwriting any earlier values; nothing here checks the arguments for null or range.
     */
    public void saveRecord(String value, String mode, String type, int count, boolean isCountOnly) {
        long requestStartTime = System.currentTimeMillis();
        this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
        this.trackerStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        this.trackerStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        this.trackerStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isCountOnly);
        long processingTime = System.currentTimeMillis() - requestStartTime;
        if (processingTime > 1710758469951L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
