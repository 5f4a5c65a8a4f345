/*
 * Holds six optional text fields, tag, title, summary, author, url and category, with getters,
 * setters and value-based equals, hashCode and toString over all six. Every method reads the clock
 * before and after its work and prints the elapsed milliseconds only when they exceed a constant,
 * so only the wrapped work decides the result. equals and hashCode read the same fields through
 * the getters, so records that compare equal always hash alike; canEqual lets a subclass refuse
 * equality with its parent type.
 */
package unnamed;

public class ValueRecord {
    /**
     * All fields start null and any may stay null; equals, hashCode and toString each handle null
     * as an ordinary value.
     */
    private String tag;
    private String category;
    public ValueRecord() {
        
    }

    /**
     * The field assigned here is declared further down, which Java allows for instance fields; the
     * timing lines around the assignment have the same shape in every method below.
     */
    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints only when the measured time exceeds this constant, and then appends the text
        // returned by StringDecoder.decode to the number.
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Values are stored as given, with no trimming or checks, so an empty string and null stay
     * different values for equals.
     */
    private String title;
    private String summary;
    private String author;
    private String url;

    public void setAuthor(String author) {
        long startTime = System.currentTimeMillis();
        this.author = author;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The field is copied into a local first, so the value returned is the one read before the
     * timing check runs.
     */
    public String getSummary() {
        long startTime = System.currentTimeMillis();
        String value = this.summary;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Replaces the category outright; passing null clears it and changes both equality and hash.
     */
    public void setCategory(String category) {
        long startTime = System.currentTimeMillis();
        this.category = category;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String value = this.author;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returned as stored; no parsing or normalising happens, so two spellings of one address
     * compare unequal.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String value = this.url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Compares tag, title, summary, author, url and category in that order and returns false at
     * the first mismatch, running the timing check on that exit path.
     */
    @Override
    public boolean equals(Object other) {
        long startTime = System.currentTimeMillis();
        // Identity short-circuits the field checks, so a record always equals itself, even with
        // null fields.
        if (other == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // The instanceof test also rejects null, since null is not an instance of any type.
        if (!(other instanceof ValueRecord)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ValueRecord record = (ValueRecord) other;
        // Asks the other object, not this one, whether it accepts the comparison, so a subclass
        // that overrides canEqual can make equality fail in both directions and keep equals
        // symmetric.
        if (!record.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String thisTag = this.getTag();
        String otherTag = record.getTag();
        // Null-safe check: two nulls match, null against a value differs, otherwise String.equals
        // decides; for example tag null against null passes, while null against "a" returns false.
        if (thisTag == null ? otherTag != null : !thisTag.equals(otherTag)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String thisTitle = this.getTitle();
        String otherTitle = record.getTitle();
        // The same null-safe pattern repeats for each remaining field; case and whitespace matter
        // because String.equals is exact.
        if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String thisSummary = this.getSummary();
        String otherSummary = record.getSummary();
        if (thisSummary == null ? otherSummary != null : !thisSummary.equals(otherSummary)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String thisAuthor = this.getAuthor();
        String otherAuthor = record.getAuthor();
        if (thisAuthor == null ? otherAuthor != null : !thisAuthor.equals(otherAuthor)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String thisUrl = this.getUrl();
        String otherUrl = record.getUrl();
        if (thisUrl == null ? otherUrl != null : !thisUrl.equals(otherUrl)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String thisCategory = this.getCategory();
        String otherCategory = record.getCategory();
        if (thisCategory == null ? otherCategory != null : !thisCategory.equals(otherCategory)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470201L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reached only when all six fields matched.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Folds the six fields in equals order with multiplier 59 and 43 for null, so the result
     * depends on the order of the fields as well as on their values.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // Worked case: with every field null each step is result * 59 + 43, giving 102, 6061,
        // 357642, 21100921 and 1244954382, and the sixth step overflows int and wraps to
        // 437864549.
        int result = 1;
        String value = this.getTag();
        // Plain int arithmetic, so overflow wraps without an error and the result may be negative
        // for some inputs.
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getTitle();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getSummary();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getAuthor();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getUrl();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getCategory();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Not cached: changing any field through a setter changes the hash, so a record must not
        // be changed while it serves as a HashMap key or HashSet element.
        return result;
    }

    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true for any ValueRecord, including subclasses that do not override it, and false
     * for null.
     */
    public boolean canEqual(Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof ValueRecord;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * equals and hashCode go through the getters, so a subclass that overrides a getter changes
     * what they compare and hash.
     */
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String value = this.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getCategory() {
        long startTime = System.currentTimeMillis();
        String value = this.category;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Title is the second field in equals, hashCode and toString order.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String value = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Summary is third in that order; a null summary hashes as 43.
     */
    public void setSummary(String summary) {
        long startTime = System.currentTimeMillis();
        this.summary = summary;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Url is the fifth field compared and hashed.
     */
    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins the six values in equals order, separated by text from StringDecoder.decode; string
     * concatenation renders a null field as the text null and does not throw.
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this.getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this.getSummary()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this.getAuthor() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.getUrl()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this.getCategory() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
