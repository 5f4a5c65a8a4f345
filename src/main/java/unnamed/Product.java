/*
 * Holds a product record as a mutable bean with a nested Detail value, and gives both classes
 * value equality, hashing and a text form. Every accessor, and each of equals, hashCode and
 * toString, wraps its work in the same timing step: it reads System.currentTimeMillis before and
 * after, then prints the difference followed by a StringDecoder.decode result only when that
 * difference exceeds a fixed constant. Product.equals and hashCode read fields through the getters
 * and fold in the Detail by calling Detail's own equals and hashCode. Neither class synchronizes,
 * so an instance shared across threads gets no ordering between setter and getter calls from this
 * code.
 */
package unnamed;

import java.util.Arrays;

/**
 * Has no constructor, so a new instance starts with null strings and detail, zero level and
 * quantity, and active false until setters run. The class is not final, which is why equals also
 * asks the other object through canEqual.
 */
public class Product {
    private String title;
    private String author;
    /**
     * May be null. Equals treats two null details as equal and otherwise delegates to
     * Detail.equals, so every Detail field, tags included, takes part in Product equality.
     */
    private Detail detail;
    private String description;
    /**
     * Compared in equals and mixed into hashCode. setLevel does no range check, so negative values
     * are stored as given.
     */
    private int level;
    /**
     * isQuantityZero is derived from this field. setQuantity accepts any int, including negatives.
     */
    private int quantity;
    private String label;
    private String notes;
    private String code;
    /**
     * The explicit false matches the Java default. It is kept here so the starting state is
     * visible next to the other fields.
     */
    private boolean active = false;

    /**
     * The timing wrapper reads the clock twice even for a plain field read. The returned value is
     * taken before the timing check, so the print branch cannot change it.
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean v = active;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            // Runs only when the elapsed milliseconds exceed the constant. It writes the cost
            // followed by a decoded suffix to standard output and has no effect on the field or
            // return value.
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String v = author;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public int getQuantity() {
        long startTime = System.currentTimeMillis();
        int v = quantity;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Active, level, quantity and every string and detail field feed hashCode. A Product stored in
     * a HashSet or used as a HashMap key should therefore not be changed through these setters
     * while it is stored, or lookups will miss it.
     */
    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the value unchecked. A change here alters both equals and hashCode.
     */
    public void setLevel(int level) {
        long startTime = System.currentTimeMillis();
        this.level = level;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Equals, hashCode and toString read fields through getters like this one rather than
     * directly. A subclass that overrides a getter therefore changes how equality and hashing see
     * that field.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String v = title;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public String getNotes() {
        long startTime = System.currentTimeMillis();
        String v = notes;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public int getLevel() {
        long startTime = System.currentTimeMillis();
        int v = level;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public void setDescription(String description) {
        long startTime = System.currentTimeMillis();
        this.description = description;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares ten fields in a fixed order and returns false at the first mismatch. The int and
     * boolean fields come first because a != test costs less than String.equals. Every exit passes
     * through the same timing check before returning.
     */
    @Override
    public boolean equals(final Object o) {
        long startTime = System.currentTimeMillis();
        // The identity test returns true immediately, skipping all field reads.
        if (o == this) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof Product)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Product other = (Product)o;
        // Asks the other object, not this one, whether it accepts a Product. If a subclass
        // overrides canEqual to require its own type, a plain Product and that subclass compare
        // unequal in both directions, which keeps equality symmetric.
        if (!other.canEqual(this)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Quantity, level and active are primitives, so != compares their values directly.
        if (this.getQuantity() != other.getQuantity()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getLevel() != other.getLevel()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.isActive() != other.isActive()) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Null-safe comparison inside a labelled block. The block is left early when both values
        // are null or when they are equal; any other case falls through to return false. For
        // example, a null description against "x" skips the inner break, skips the else-if, and
        // reaches the false return.
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        descriptionCheck: {
            if (this$description == null) {
                if (other$description == null) {
                    break descriptionCheck;
                }
            }
            else if (this$description.equals(other$description)) {
                break descriptionCheck;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Same labelled pattern as for description. The string fields are checked in the order
        // description, notes, code, label, author, title, so a mismatch in an earlier one means
        // later ones are never read.
        final Object this$notes = this.getNotes();
        final Object other$notes = other.getNotes();
        notesCheck: {
            if (this$notes == null) {
                if (other$notes == null) {
                    break notesCheck;
                }
            }
            else if (this$notes.equals(other$notes)) {
                break notesCheck;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Strings are compared with String.equals, so a difference only in letter case or trailing
        // spaces makes two products unequal.
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        codeCheck: {
            if (this$code == null) {
                if (other$code == null) {
                    break codeCheck;
                }
            }
            else if (this$code.equals(other$code)) {
                break codeCheck;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        labelCheck: {
            if (this$label == null) {
                if (other$label == null) {
                    break labelCheck;
                }
            }
            else if (this$label.equals(other$label)) {
                break labelCheck;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$author = this.getAuthor();
        final Object other$author = other.getAuthor();
        authorCheck: {
            if (this$author == null) {
                if (other$author == null) {
                    break authorCheck;
                }
            }
            else if (this$author.equals(other$author)) {
                break authorCheck;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        titleCheck: {
            if (this$title == null) {
                if (other$title == null) {
                    break titleCheck;
                }
            }
            else if (this$title.equals(other$title)) {
                break titleCheck;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Detail is checked last and returns directly instead of using a labelled block. Both
        // null, or Detail.equals true, yields true.
        final Object this$detail = this.getDetail();
        final Object other$detail = other.getDetail();
        if (this$detail == null) {
            if (other$detail == null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        else if (this$detail.equals(other$detail)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Reached when exactly one detail is null, or when Detail.equals reports a difference.
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    /**
     * Mixes the same ten fields that equals compares, in the same order, so equal products get
     * equal hashes. Int arithmetic wraps on overflow. With default fields the first steps give
     * 1*59+0=59, then 59*59+0=3481, then 3481*59+97=205476 for active false.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        int result = 1;
        result = result * 59 + this.getQuantity();
        result = result * 59 + this.getLevel();
        // True and false contribute different constants, 79 and 97, so flipping active changes the
        // hash.
        result = result * 59 + (this.isActive() ? 79 : 97);
        final Object $description = this.getDescription();
        // A null field contributes 43 rather than calling hashCode on null, matching equals, where
        // two nulls count as equal.
        result = result * 59 + (($description == null) ? 43 : $description.hashCode());
        final Object $notes = this.getNotes();
        result = result * 59 + (($notes == null) ? 43 : $notes.hashCode());
        final Object $code = this.getCode();
        result = result * 59 + (($code == null) ? 43 : $code.hashCode());
        final Object $label = this.getLabel();
        result = result * 59 + (($label == null) ? 43 : $label.hashCode());
        final Object $author = this.getAuthor();
        result = result * 59 + (($author == null) ? 43 : $author.hashCode());
        final Object $title = this.getTitle();
        result = result * 59 + (($title == null) ? 43 : $title.hashCode());
        final Object $detail = this.getDetail();
        // Delegates to Detail.hashCode, which includes the tags array's contents. Editing the
        // stored Detail or its array therefore changes this product's hash.
        result = result * 59 + (($detail == null) ? 43 : $detail.hashCode());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Code takes part in equals, hashCode and toString. It is stored as given, with null allowed.
     */
    public void setCode(String code) {
        long startTime = System.currentTimeMillis();
        this.code = code;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Reads the field directly rather than through getQuantity, so a subclass override of
     * getQuantity does not affect this result. It is not a field, so it plays no part in equals,
     * hashCode or toString.
     */
    public boolean isQuantityZero() {
        long startTime = System.currentTimeMillis();
        boolean v = quantity == 0;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    
    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns true for any Product, subclasses included, and false for null. It is public and
     * non-final so a subclass can narrow it; equals relies on it from the other side of the
     * comparison.
     */
    public boolean canEqual(final Object other) {
        long startTime = System.currentTimeMillis();
        boolean v = other instanceof Product;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    
    /**
     * Keeps the Detail reference itself. Later calls to Detail setters on that object change this
     * product's equals and hashCode results.
     */
    public void setDetail(Detail detail) {
        long startTime = System.currentTimeMillis();
        this.detail = detail;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public String getCode() {
        long startTime = System.currentTimeMillis();
        String v = code;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    
    /**
     * Label is stored unchecked. Null is allowed and treated like any other value by equals and
     * hashCode.
     */
    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String v = description;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String v = label;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    
    /**
     * Quantity is stored unchecked. After setting zero, isQuantityZero returns true.
     */
    public void setQuantity(int quantity) {
        long startTime = System.currentTimeMillis();
        this.quantity = quantity;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public void setNotes(String notes) {
        long startTime = System.currentTimeMillis();
        this.notes = notes;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Author is stored unchecked and compared case-sensitively in equals.
     */
    public void setAuthor(String author) {
        long startTime = System.currentTimeMillis();
        this.author = author;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns the stored Detail reference, so a caller can change the nested values in place
     * through it.
     */
    public Detail getDetail() {
        long startTime = System.currentTimeMillis();
        Detail v = detail;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    
    /**
     * Joins decoded text fragments with field values in its own order: quantity, description,
     * notes, level, code, label, author, title, detail, active. That order differs from the field
     * declarations. String concatenation renders null fields as "null", and the detail is rendered
     * through Detail.toString.
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String v = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getQuantity() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getNotes() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAuthor() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDetail() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    
    /**
     * A static nested class, so it holds no reference to an enclosing Product and can be built on
     * its own. It is final, so no subclass can exist, and its equals needs no canEqual step.
     */
    public static final class Detail
    {
        /**
         * Compared and hashed by content through Arrays.deepEquals and deepHashCode, not by array
         * identity.
         */
        private String[] tags;
        private String name;
        /**
         * A primitive field, checked first in both equals and hashCode.
         */
        private int version;
        private String summary;
        private String comment;
        private String owner;
        private String region;
        private String type;

        /**
         * Owner is stored unchecked and compared with String.equals.
         */
        public void setOwner(String owner) {
            long startTime = System.currentTimeMillis();
            this.owner = owner;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getVersion() {
            long startTime = System.currentTimeMillis();
            int v = version;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        public String getRegion() {
            long startTime = System.currentTimeMillis();
            String v = region;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        /**
         * Version is stored unchecked; any int, including negatives, is accepted.
         */
        public void setVersion(int version) {
            long startTime = System.currentTimeMillis();
            this.version = version;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Region is stored unchecked; null is allowed.
         */
        public void setRegion(String region) {
            long startTime = System.currentTimeMillis();
            this.region = region;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Summary is stored unchecked; null is allowed.
         */
        public void setSummary(String summary) {
            long startTime = System.currentTimeMillis();
            this.summary = summary;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getType() {
            long startTime = System.currentTimeMillis();
            String v = type;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        public String getName() {
            long startTime = System.currentTimeMillis();
            String v = name;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        /**
         * Stores the caller's array reference without copying it. If the caller later writes into
         * that array, this Detail's equals and hashCode results change, and so do those of any
         * Product holding it.
         */
        public void setTags(String[] tags) {
            long startTime = System.currentTimeMillis();
            this.tags = tags;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Checks version, then comment, region, summary, type, owner and name null-safely, then
         * tags. It returns false at the first difference.
         */
        @Override
        public boolean equals(final Object o) {
            long startTime = System.currentTimeMillis();
            if (o == this) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Rejects null and any non-Detail object. A plain instanceof is enough because the
            // class is final.
            if (!(o instanceof Detail)) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Detail other = (Detail)o;
            // Version is compared by value before any string work.
            if (this.getVersion() != other.getVersion()) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Same labelled null-safe pattern as in Product.equals: the block is left when both
            // values are null or equal, and any other case returns false.
            final Object this$comment = this.getComment();
            final Object other$comment = other.getComment();
            commentCheck: {
                if (this$comment == null) {
                    if (other$comment == null) {
                        break commentCheck;
                    }
                }
                else if (this$comment.equals(other$comment)) {
                    break commentCheck;
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$region = this.getRegion();
            final Object other$region = other.getRegion();
            regionCheck: {
                if (this$region == null) {
                    if (other$region == null) {
                        break regionCheck;
                    }
                }
                else if (this$region.equals(other$region)) {
                    break regionCheck;
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$summary = this.getSummary();
            final Object other$summary = other.getSummary();
            summaryCheck: {
                if (this$summary == null) {
                    if (other$summary == null) {
                        break summaryCheck;
                    }
                }
                else if (this$summary.equals(other$summary)) {
                    break summaryCheck;
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$type = this.getType();
            final Object other$type = other.getType();
            typeCheck: {
                if (this$type == null) {
                    if (other$type == null) {
                        break typeCheck;
                    }
                }
                else if (this$type.equals(other$type)) {
                    break typeCheck;
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$owner = this.getOwner();
            final Object other$owner = other.getOwner();
            ownerCheck: {
                if (this$owner == null) {
                    if (other$owner == null) {
                        break ownerCheck;
                    }
                }
                else if (this$owner.equals(other$owner)) {
                    break ownerCheck;
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$name = this.getName();
            final Object other$name = other.getName();
            nameCheck: {
                if (this$name == null) {
                    if (other$name == null) {
                        break nameCheck;
                    }
                }
                else if (this$name.equals(other$name)) {
                    break nameCheck;
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Arrays.deepEquals treats two null arrays as equal, and a null array and an empty one
            // as different. Otherwise it compares element by element, allowing null elements. For
            // example, {"a","b"} in two separate arrays is equal, while {"a"} and {"A"} are not.
            if (!Arrays.deepEquals(this.getTags(), other.getTags())) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1710758470671L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Uses the same fields as equals, so equal details hash alike. With every field null or
         * zero the steps start 1*59+0=59, then 59*59+43=3524 for a null comment, and continue the
         * same way for the remaining fields.
         */
        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            int result = 1;
            result = result * 59 + this.getVersion();
            final Object $comment = this.getComment();
            result = result * 59 + (($comment == null) ? 43 : $comment.hashCode());
            final Object $region = this.getRegion();
            result = result * 59 + (($region == null) ? 43 : $region.hashCode());
            final Object $summary = this.getSummary();
            result = result * 59 + (($summary == null) ? 43 : $summary.hashCode());
            final Object $type = this.getType();
            result = result * 59 + (($type == null) ? 43 : $type.hashCode());
            final Object $owner = this.getOwner();
            result = result * 59 + (($owner == null) ? 43 : $owner.hashCode());
            final Object $name = this.getName();
            result = result * 59 + (($name == null) ? 43 : $name.hashCode());
            // Arrays.deepHashCode returns 0 for a null array and depends on element order. The
            // same tags in a different order give a different hash, just as they compare unequal.
            result = result * 59 + Arrays.deepHashCode(this.getTags());
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Name is stored unchecked; null is allowed.
         */
        public void setName(String name) {
            long startTime = System.currentTimeMillis();
            this.name = name;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getSummary() {
            long startTime = System.currentTimeMillis();
            String v = summary;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        /**
         * Returns the stored array itself, so a caller writing into it changes this Detail's
         * equality and hash.
         */
        public String[] getTags() {
            long startTime = System.currentTimeMillis();
            String[] v = tags;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        public String getOwner() {
            long startTime = System.currentTimeMillis();
            String v = owner;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        /**
         * Comment is the first string field checked in both equals and hashCode.
         */
        public String getComment() {
            long startTime = System.currentTimeMillis();
            String v = comment;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        public void setComment(String comment) {
            long startTime = System.currentTimeMillis();
            this.comment = comment;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Type is stored unchecked and compared case-sensitively.
         */
        public void setType(String type) {
            long startTime = System.currentTimeMillis();
            this.type = type;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Joins decoded fragments with comment, version, region, summary, type, owner, name and
         * then tags. Arrays.deepToString renders a null array as "null" and otherwise lists the
         * elements in brackets, separated by commas.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            String v = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getComment() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(this.getTags()) + StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470671L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }
    }
}
