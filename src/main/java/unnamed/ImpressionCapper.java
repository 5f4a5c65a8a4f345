/*
 * Tracks ids within one calendar day and uses them to pick a result code. reportEvent adds an id
 * to a set when a report matches the fixed event type and tag, and removes it otherwise. logEvent
 * then returns 5, chosen at random by a percentage, only for an allowed key and an id still in
 * that set, and 0 in every other case. Both methods do nothing until configure supplies a
 * non-empty key list. Before either touches the set, it is cleared whenever the day of the month
 * has changed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ImpressionCapper implements StatisticsReporter {
    /**
     * Keys that logEvent accepts in messageRandomStr; null means none are accepted.
     */
    private List<String> allowedKeys;
    /**
     * Only a badgeNumber equal to this value, together with a matching tag, adds an id; any other
     * value removes it.
     */
    private final int eventType = 20001;
    /**
     * -1 means no day has been recorded yet, so the first check only stores today and does not
     * clear.
     */
    private int currentDay = -1;
    /**
     * A percentage compared with a roll from 0 to 99: 30 gives a 30 in 100 chance, 100 or more
     * always passes and 0 or less never does.
     */
    private int sampleRate;
    /**
     * Ids recorded today by reportEvent; logEvent reads it.
     */
    private Set<String> seenKeys = new HashSet();
    private final String eventTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays false until configure gets a non-empty list; while false, both report methods return
     * early.
     */
    private boolean enabled = false;

    /**
     * Compares only the day of the month with the last stored one and clears the set whenever it
     * differs, so ids from an earlier day stop counting.
     */
    private void resetIfNewDay() {
        long startTime = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        long currentTime;
        if (this.currentDay == -1) {
            this.currentDay = today;
        } else if (this.currentDay != today) {
            this.seenKeys.clear();
            this.currentDay = today;
        }
        currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470124L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the id unchanged; add, remove and contains all go through it, so any change to the
     * key form applies to all three alike.
     */
    private String keyOf(String hashcode) {
        long startTime = System.currentTimeMillis();
        long currentTime;
        currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470124L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashcode;
    }

    /**
     * Adds or removes randomId according to badgeNumber and isStable, and logs only when the set
     * really changes: a second add of the same id, or removing an absent id, logs nothing.
     */
    @Override
    public void reportEvent(String rule, String randomId, String type, int badgeNumber, String isStable) {
        long startTime = System.currentTimeMillis();
        long currentTime;
        if (!this.enabled) {
            currentTime = System.currentTimeMillis();
            long n = currentTime - startTime;
            if (n > 1710758470124L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            currentTime = System.currentTimeMillis();
            long n = currentTime - startTime;
            if (n > 1710758470124L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The day check runs before the set changes, so an id added today cannot be wiped by the
        // clear meant for the previous day.
        this.resetIfNewDay();
        if (badgeNumber == this.eventType && this.eventTag.equals(isStable)) {
            if (this.seenKeys.add(this.keyOf(randomId))) {
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + randomId + "   " + rule);
            }
        } else if (this.seenKeys.remove(this.keyOf(randomId))) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + randomId + "   " + rule + badgeNumber + "  " + isStable);
        }
        currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470124L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes no state; errors do not affect the set.
     */
    @Override
    public void reportError(String rule, String randomId, String isStable) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470124L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The checks run in a fixed order (enabled, type, the two flags, allowed key, then seen id),
     * and any failure returns 0. For example, with sampleRate 30 and a seen id, a roll of 12
     * returns 5 and a roll of 47 returns 0.
     */
    @Override
    public int logEvent(String randomId, String type, String messageRandomStr, boolean travelCode, boolean tempEncrypt) {
        long startTime = System.currentTimeMillis();
        long currentTime;
        if (!this.enabled) {
            currentTime = System.currentTimeMillis();
            long n = currentTime - startTime;
            if (n > 1710758470124L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            currentTime = System.currentTimeMillis();
            long n = currentTime - startTime;
            if (n > 1710758470124L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Either flag being true returns 0 before the key and the set are looked at.
        if (travelCode || tempEncrypt) {
            currentTime = System.currentTimeMillis();
            long n = currentTime - startTime;
            if (n > 1710758470124L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // messageRandomStr must be non-empty and present in allowedKeys; a null list fails here.
        if (TextUtils.isEmpty(messageRandomStr) || this.allowedKeys == null || !this.allowedKeys.contains(messageRandomStr)) {
            currentTime = System.currentTimeMillis();
            long n = currentTime - startTime;
            if (n > 1710758470124L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        this.resetIfNewDay();
        // Only ids that reportEvent added today reach the roll; unknown ids fall through to 0.
        if (this.seenKeys.contains(this.keyOf(randomId))) {
            int roll = new Random().nextInt(100);
            if (roll < this.sampleRate) {
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + randomId);
                currentTime = System.currentTimeMillis();
                long n = currentTime - startTime;
                if (n > 1710758470124L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            }
            // A seen id that fails the roll is logged and still returns 0.
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + randomId);
        }
        currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470124L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * The list is stored as passed, not copied, and the rate is not range-checked. Passing null or
     * an empty list disables both report methods but leaves ids already in the set.
     */
    public void configure(int rate, List<String> keys) {
        long startTime = System.currentTimeMillis();
        this.sampleRate = rate;
        this.allowedKeys = keys;
        this.enabled = keys != null && keys.size() > 0;
        String keyStr = keys != null ? keys.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rate + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470124L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
