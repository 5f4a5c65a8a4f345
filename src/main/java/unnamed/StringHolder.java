/*
 * Holds one mutable string, set through setValue or the public field.
 */
package unnamed;

public class StringHolder {
    public String value;

    public void setValue(String value) {
        this.value = value;
    }
}
