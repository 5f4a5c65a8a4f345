/*
 * Immutable holder of one string. getValue and getText return the same field, and toString joins
 * the text with the default Object identity.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TaggedText {
    /**
     * Stores the reference as given. null is not rejected and both getters return it unchanged.
     */
    public TaggedText(String value) {
        text = value;
    }

    public String getValue() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = this.text;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getText() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = this.text;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private final String text;

    @NonNull
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Object.toString gives the class name and hash code. It is appended after the text, so
        // two instances with equal text still print differently.
        String superText = super.toString();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + text
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + superText;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470680L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
