/*
 * Specializes ValueHolder2 to a String value, built empty, with a view type, or with both.
 */
package unnamed;

public class DefaultItem extends ValueHolder2<String> {
    public static final int DEFAULT_TYPE = 0;


    public DefaultItem() {
    }

    public DefaultItem(int viewType) {
        super(viewType);
    }

    public DefaultItem(int viewType, String s) {
        super(viewType, s);

    }
}
