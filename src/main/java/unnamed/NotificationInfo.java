/*
 * Holds five fields of one notification record, with getters and setters, a toString built from
 * them and value equality. equals and hashCode compare and mix the same five fields, progress,
 * timestamp, channel, title and summary, so equal objects hash alike; a new field must be added to
 * both. All three read the fields through the getters, so a subclass that overrides a getter
 * changes their results.
 */
package unnamed;

public class NotificationInfo {
    private String channel;
    private String title;
    /**
     * Compared with Double.compare in equals and hashed from its raw bits, so NaN equals NaN while
     * 0.0 and -0.0 differ.
     */
    private double progress;
    private String summary;
    /**
     * Compared with != in equals and hashed by folding its high half into its low half.
     */
    private long timestamp;


    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Interleaves decoded separator strings with each getter's value; null fields appear as
        // the text null and progress uses Double's own string form, so 0.5 prints as 0.5.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getProgress() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    /**
     * No range check: any long, negative ones included, is stored as given.
     */
    public void setTimestamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String channel = this.channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public double getProgress() {
        long startTime = System.currentTimeMillis();
        double progress = this.progress;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progress;
    }

    public String getSummary() {
        long startTime = System.currentTimeMillis();
        String summary = this.summary;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return summary;
    }

    /**
     * Null is accepted; equals treats two null channels as equal and hashCode mixes in 43 for it.
     */
    public void setChannel(String channel) {
        long startTime = System.currentTimeMillis();
        this.channel = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null is accepted here too and handled in equals and hashCode the same way as a null channel.
     */
    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored without bounds, so any double, NaN or infinity included, is kept as given.
     */
    public void setProgress(double progress) {
        long startTime = System.currentTimeMillis();
        this.progress = progress;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null summary is allowed and contributes 43 to the hash.
     */
    public void setSummary(String summary) {
        long startTime = System.currentTimeMillis();
        this.summary = summary;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(final Object o) {
        long startTime = System.currentTimeMillis();
        // Identity shortcut that skips every field comparison.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof NotificationInfo)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final NotificationInfo other = (NotificationInfo) o;
        // Asks the other side whether it accepts this class, so a subclass that overrides canEqual
        // keeps equals symmetric.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The primitive fields are checked before the string comparisons; Double.compare returns 0
        // for two NaNs and nonzero for 0.0 against -0.0.
        if (Double.compare(this.getProgress(), other.getProgress()) != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getTimestamp() != other.getTimestamp()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$channel = this.getChannel();
        final Object other$channel = other.getChannel();
        // Null-safe: two nulls match, a null against a value does not, otherwise equals on the
        // channel decides.
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        // Same null-safe rule as for channel, applied to title.
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$summary = this.getSummary();
        final Object other$summary = other.getSummary();
        // Same rule again for summary; reaching the end means all five fields matched.
        if (this$summary == null ? other$summary != null : !this$summary.equals(other$summary)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470216L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @SuppressWarnings("all")
    public boolean canEqual(final Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof NotificationInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // Each step multiplies by 59 and adds the next field's hash, letting int overflow wrap
        // around.
        final int PRIME = 59;
        int result = 1;
        final long $progress = Double.doubleToLongBits(this.getProgress());
        // A long is folded into an int by XORing its high 32 bits into its low 32.
        result = result * PRIME + (int) ($progress >>> 32 ^ $progress);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $channel = this.getChannel();
        // Null strings contribute 43. Worked example with all fields zero or null: 1*59+0=59,
        // 59*59+0=3481, 3481*59+43=205422, 205422*59+43=12119941, 12119941*59+43=715076562.
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $summary = this.getSummary();
        result = result * PRIME + ($summary == null ? 43 : $summary.hashCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
