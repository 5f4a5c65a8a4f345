/*
 * Holds a mutable pair of an integer index and a text label; toString builds its text from
 * StringDecoder.decode results placed around both values.
 */
package unnamed;

public class LabeledValue {
    private String label;
    private int index;

    public LabeledValue() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + label + "'}";
    }

    /**
     * Sets both fields at once; the empty constructor leaves label null and index 0.
     */
    public LabeledValue(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
