/*
 * Holds a mutable status record of timing values, retry counters, an HTTP status with a derived
 * category, text labels and numeric weights, each read or written through its own accessor. Every
 * method, accessors included, reads System.currentTimeMillis before and after its work and prints
 * the spent milliseconds with a StringDecoder-produced suffix only when that span exceeds a fixed
 * threshold. applyStatusCode writes httpStatus and then category through the setters, mapping the
 * code onto the level constants. computeDuration and getElapsedTime both subtract startMillis, so
 * it should be set before either is read. Nothing here synchronizes access to the fields.
 */
package unnamed;

/**
 * A new instance has numeric fields at zero and primitive flags false, while the boxed active and
 * elapsed fields stay null until their setters run; only the default constructor exists.
 */
public class StatusRecord {

    /**
     * The level constants form a scale from 1 to 4; ERROR_LEVEL shares the value 3 with the
     * private MAJOR_LEVEL, so comparing a stored value against either gives the same answer.
     */
    public static final int ERROR_LEVEL = 3;

    /**
     * SEVERE_LEVEL, FATAL_LEVEL and CRITICAL_LEVEL all equal 4, so a stored level or category of 4
     * cannot tell them apart.
     */
    public static final int SEVERE_LEVEL = 4;

    private String detail;

    private String payload;

    public static final int FATAL_LEVEL = 4;

    /**
     * level changes only through setLevel and is not range-checked, so values outside 1 to 4 are
     * kept as given.
     */
    private int level;

    private String source;

    /**
     * attempts, retryCount and maxRetries are independent counters; no method here increments them
     * or compares one with another, so callers must keep their relation.
     */
    private int attempts;

    private String host;

    private String endpoint;

    private String title;

    private String region;

    /**
     * UNKNOWN_CODE and NO_CODE are the two values formatCode handles apart from the rest; every
     * other int is rendered as its decimal text.
     */
    public static final int UNKNOWN_CODE = -2;

    /**
     * timestamp is a raw long; this class enforces no unit and never compares it with startMillis
     * or endMillis.
     */
    private long timestamp;

    /**
     * Boxed so it can be null, which lets callers tell an unset flag from false; unboxing a null
     * value in a boolean context throws NullPointerException.
     */
    private Boolean active;

    private String token;

    private String reason;

    private static final int MAJOR_LEVEL = 3;

    public static final int NO_CODE = -1;

    /**
     * endMillis and startMillis feed computeDuration; both default to 0 until set.
     */
    private long endMillis;

    private String owner;

    private int bound;

    private String message;

    private String key;

    private boolean closed;

    private String path;

    /**
     * MINOR_LEVEL is the category applyStatusCode gives codes 501 to 504, 506 and 507.
     */
    private static final int MINOR_LEVEL = 1;

    private double ratio;

    private String description;

    private long startMillis;

    private boolean running;

    /**
     * SECONDARY_LEVEL and WARNING_LEVEL share the value 2; applyStatusCode uses SECONDARY_LEVEL
     * for codes 500, 505 and 509.
     */
    public static final int SECONDARY_LEVEL = 2;

    /**
     * httpStatus is also written by applyStatusCode through setHttpStatus; setting it directly
     * leaves category unchanged.
     */
    private int httpStatus;

    private String label;

    /**
     * CRITICAL_LEVEL is the fallback applyStatusCode gives any code below 1000 outside its listed
     * groups.
     */
    private static final int CRITICAL_LEVEL = 4;

    private int retryCount;

    private int sequence;

    /**
     * category is derived by applyStatusCode, but setCategory can overwrite it on its own, so it
     * may not match httpStatus.
     */
    private int category;

    public static final int WARNING_LEVEL = 2;

    /**
     * Boxed Long so that null means no elapsed value; getElapsedTime picks its -1 result from that
     * null.
     */
    private Long elapsed;

    private double weight;

    private int count;

    /**
     * INFO_LEVEL shares the value 1 with MINOR_LEVEL.
     */
    public static final int INFO_LEVEL = 1;

    private int maxRetries;

    private int index;

    private double rate;

    /**
     * DEFAULT_LEVEL equals 2, the same as WARNING_LEVEL and SECONDARY_LEVEL.
     */
    private static final int DEFAULT_LEVEL = 2;

    /**
     * Reads startMillis into a local between two clock readings; their difference is the time
     * spent on the read, and the value is returned unchanged whether or not the print fires.
     */
    public long getStartMillis() {
        long begin = System.currentTimeMillis();
        long value = startMillis;
        long spent = System.currentTimeMillis() - begin;
        // The comparison is strict, so a span exactly equal to the threshold prints nothing; a
        // span of 0 ms, as a single field read usually takes, skips the branch.
        if (spent > 1710758470194L) {
            // String concatenation turns the long span into decimal text before appending the
            // decoded suffix, so the line starts with the milliseconds.
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the primitive flag, which is false until setRunning(true) is called.
     */
    public boolean getRunning() {
        long begin = System.currentTimeMillis();
        boolean value = running;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getDetail() {
        long begin = System.currentTimeMillis();
        String value = detail;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the reference as given, null included, with no copy or validation; the same timing
     * wrapper surrounds the assignment.
     */
    public void setPayload(String payload) {
        long begin = System.currentTimeMillis();
        this.payload = payload;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRegion() {
        long begin = System.currentTimeMillis();
        String value = region;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * reason is kept as given and read back unchanged by getReason; nothing here derives it from
     * httpStatus or category.
     */
    public void setReason(String reason) {
        long begin = System.currentTimeMillis();
        this.reason = reason;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTimestamp(long timestamp) {
        long begin = System.currentTimeMillis();
        this.timestamp = timestamp;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getIndex() {
        long begin = System.currentTimeMillis();
        int value = index;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Changing startMillis shifts both computeDuration and getElapsedTime, since each subtracts
     * it.
     */
    public void setStartMillis(long startMillis) {
        long begin = System.currentTimeMillis();
        this.startMillis = startMillis;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null returns the flag to its unset state, which getActive then reports as null.
     */
    public void setActive(Boolean active) {
        long begin = System.currentTimeMillis();
        this.active = active;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSequence(int sequence) {
        long begin = System.currentTimeMillis();
        this.sequence = sequence;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the boxed value, which is null until setElapsed receives a non-null Long.
     */
    public Long getElapsed() {
        long begin = System.currentTimeMillis();
        Long value = elapsed;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Subtracts startMillis from endMillis in plain long arithmetic: start 1000 and end 1500 give
     * 500, while an unset end of 0 with start 1000 gives -1000; nothing keeps the result
     * non-negative, and extreme values wrap on overflow.
     */
    public long computeDuration() {
        long begin = System.currentTimeMillis();
        long value = endMillis - startMillis;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setMessage(String message) {
        long begin = System.currentTimeMillis();
        this.message = message;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTimestamp() {
        long begin = System.currentTimeMillis();
        long value = timestamp;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * bound is stored with no check against count or index.
     */
    public void setBound(int bound) {
        long begin = System.currentTimeMillis();
        this.bound = bound;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTitle() {
        long begin = System.currentTimeMillis();
        String value = title;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * endMillis is the minuend in computeDuration, so setting it below startMillis makes that
     * result negative.
     */
    public void setEndMillis(long endMillis) {
        long begin = System.currentTimeMillis();
        this.endMillis = endMillis;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored level, 0 if setLevel was never called, which matches none of the level
     * constants.
     */
    public int getLevel() {
        long begin = System.currentTimeMillis();
        int value = level;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setSource(String source) {
        long begin = System.currentTimeMillis();
        this.source = source;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * applyStatusCode also writes category through this setter, so any change here affects direct
     * calls and status-code mapping alike.
     */
    public void setCategory(int category) {
        long begin = System.currentTimeMillis();
        this.category = category;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getEndMillis() {
        long begin = System.currentTimeMillis();
        long value = endMillis;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSource() {
        long begin = System.currentTimeMillis();
        String value = source;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setPath(String path) {
        long begin = System.currentTimeMillis();
        this.path = path;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getKey() {
        long begin = System.currentTimeMillis();
        String value = key;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * retryCount is stored as given; this class never checks it against maxRetries.
     */
    public void setRetryCount(int retryCount) {
        long begin = System.currentTimeMillis();
        this.retryCount = retryCount;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null is accepted and makes getElapsedTime fall back to -1.
     */
    public void setElapsed(Long elapsed) {
        long begin = System.currentTimeMillis();
        this.elapsed = elapsed;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEndpoint(String endpoint) {
        long begin = System.currentTimeMillis();
        this.endpoint = endpoint;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(String title) {
        long begin = System.currentTimeMillis();
        this.title = title;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * maxRetries accepts any int, including zero and negatives, without validation.
     */
    public void setMaxRetries(int maxRetries) {
        long begin = System.currentTimeMillis();
        this.maxRetries = maxRetries;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCount(int count) {
        long begin = System.currentTimeMillis();
        this.count = count;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getReason() {
        long begin = System.currentTimeMillis();
        String value = reason;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public double getRatio() {
        long begin = System.currentTimeMillis();
        double value = ratio;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setToken(String token) {
        long begin = System.currentTimeMillis();
        this.token = token;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes only httpStatus; applyStatusCode also sets category from the code.
     */
    public void setHttpStatus(int httpStatus) {
        long begin = System.currentTimeMillis();
        this.httpStatus = httpStatus;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * rate is a double stored without range checks, so NaN and infinities pass through as given.
     */
    public void setRate(double rate) {
        long begin = System.currentTimeMillis();
        this.rate = rate;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIndex(int index) {
        long begin = System.currentTimeMillis();
        this.index = index;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getMessage() {
        long begin = System.currentTimeMillis();
        String value = message;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * May return null when active was never set or was cleared with setActive(null).
     */
    public Boolean getActive() {
        long begin = System.currentTimeMillis();
        Boolean value = active;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setAttempts(int attempts) {
        long begin = System.currentTimeMillis();
        this.attempts = attempts;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOwner(String owner) {
        long begin = System.currentTimeMillis();
        this.owner = owner;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Returns elapsed minus startMillis, or -1 when no elapsed value is set. */
    public long getElapsedTime() {
        // begin is read before the null check, so both return paths measure from the same start.
        long begin = System.currentTimeMillis();
        // Only the null test picks the branch; an elapsed of 0 is a real value and yields 0 minus
        // startMillis.
        if (elapsed != null) {
            // Unboxes elapsed before subtracting: elapsed 2500 with startMillis 1000 returns 1500.
            long value = (elapsed - startMillis);
            long spent = System.currentTimeMillis() - begin;
            if (spent > 1710758470194L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        // Reached only when elapsed is null; the timing check still runs before -1 is returned.
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This -1 has the same value as a computed difference of -1, such as elapsed 999 with
        // startMillis 1000.
        return (-1);
    }

    /**
     * Accepts any int; nothing maps it onto the level constants or ties it to category.
     */
    public void setLevel(int level) {
        long begin = System.currentTimeMillis();
        this.level = level;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDescription(String description) {
        long begin = System.currentTimeMillis();
        this.description = description;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * closed and running are separate flags; setting one does not change the other.
     */
    public void setClosed(boolean closed) {
        long begin = System.currentTimeMillis();
        this.closed = closed;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getClosed() {
        long begin = System.currentTimeMillis();
        boolean value = closed;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getBound() {
        long begin = System.currentTimeMillis();
        int value = bound;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns whatever applyStatusCode or setCategory stored last, or 0 if neither ran.
     */
    public int getCategory() {
        long begin = System.currentTimeMillis();
        int value = category;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getToken() {
        long begin = System.currentTimeMillis();
        String value = token;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setRunning(boolean running) {
        long begin = System.currentTimeMillis();
        this.running = running;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDescription() {
        long begin = System.currentTimeMillis();
        String value = description;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public double getWeight() {
        long begin = System.currentTimeMillis();
        double value = weight;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored limit; no method here compares it with attempts or retryCount.
     */
    public int getMaxRetries() {
        long begin = System.currentTimeMillis();
        int value = maxRetries;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public double getRate() {
        long begin = System.currentTimeMillis();
        double value = rate;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setLabel(String label) {
        long begin = System.currentTimeMillis();
        this.label = label;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getRetryCount() {
        long begin = System.currentTimeMillis();
        int value = retryCount;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getHttpStatus() {
        long begin = System.currentTimeMillis();
        int value = httpStatus;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getPayload() {
        long begin = System.currentTimeMillis();
        String value = payload;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Picks one of three branches by value alone; it reads and changes no field, so the result
     * depends only on code.
     */
    public String formatCode(int code) {
        long begin = System.currentTimeMillis();
        // UNKNOWN_CODE (-2) returns decoded text instead of a number.
        if (code == UNKNOWN_CODE) {
            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
            long spent = System.currentTimeMillis() - begin;
            if (spent > 1710758470194L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } else if (code == NO_CODE) {
            String value = String.valueOf(NO_CODE);
            long spent = System.currentTimeMillis() - begin;
            if (spent > 1710758470194L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } else {
            // Any other code becomes its decimal text: 404 gives "404", -7 gives "-7".
            String value = String.valueOf(code);
            long spent = System.currentTimeMillis() - begin;
            if (spent > 1710758470194L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }

    /** Stores the status code and derives its category from it. */
    public void applyStatusCode(int code) {
        // begin is read before setHttpStatus, so the span includes the nested setter calls and
        // their own timing checks.
        long begin = System.currentTimeMillis();
        // httpStatus is written first, so it is set before category in every branch below.
        setHttpStatus(code);
        // Codes 501, 502, 503, 504, 506 and 507 map to MINOR_LEVEL; for example 503 gives category
        // 1.
        if ((((((code == 503) || (code == 501)) || (code == 502)) || (code == 504)) || (code == 507)) || (code == 506)) {
            setCategory(MINOR_LEVEL);
        } else if (((code == 500) || (code == 509)) || (code == 505)) {
            setCategory(SECONDARY_LEVEL);
        } else {
            // Any other code of 1000 or more, such as 1200, gets MAJOR_LEVEL (3); the test is
            // inclusive, so 1000 lands here.
            if (code >= 1000) {
                setCategory(MAJOR_LEVEL);
            } else {
                // Everything else below 1000, including 200, 404, 508 and negatives such as -1,
                // gets CRITICAL_LEVEL (4).
                setCategory(CRITICAL_LEVEL);
            }
        }
        // Checked after both setters finish, so the span covers the whole mapping.
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getHost() {
        long begin = System.currentTimeMillis();
        String value = host;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * host is stored as given; nothing here combines it with endpoint or path.
     */
    public void setHost(String host) {
        long begin = System.currentTimeMillis();
        this.host = host;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDetail(String detail) {
        long begin = System.currentTimeMillis();
        this.detail = detail;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRegion(String region) {
        long begin = System.currentTimeMillis();
        this.region = region;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * key is stored as given, null included, and getKey returns the same reference.
     */
    public void setKey(String key) {
        long begin = System.currentTimeMillis();
        this.key = key;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getEndpoint() {
        long begin = System.currentTimeMillis();
        String value = endpoint;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getOwner() {
        long begin = System.currentTimeMillis();
        String value = owner;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns path as last set, null if setPath was never called.
     */
    public String getPath() {
        long begin = System.currentTimeMillis();
        String value = path;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getLabel() {
        long begin = System.currentTimeMillis();
        String value = label;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getAttempts() {
        long begin = System.currentTimeMillis();
        int value = attempts;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getSequence() {
        long begin = System.currentTimeMillis();
        int value = sequence;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored count, 0 by default; no method here increments it.
     */
    public int getCount() {
        long begin = System.currentTimeMillis();
        int value = count;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * ratio is stored without range checks, so values outside 0 to 1, NaN and infinities are kept.
     */
    public void setRatio(double ratio) {
        long begin = System.currentTimeMillis();
        this.ratio = ratio;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * weight is stored as given and read back by getWeight; nothing here combines it with rate or
     * ratio.
     */
    public void setWeight(double weight) {
        long begin = System.currentTimeMillis();
        this.weight = weight;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1710758470194L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
