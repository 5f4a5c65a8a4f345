/*
 * Specializes ValueHolder2 for StringPair values, forwarding an optional type and value to the
 * superclass.
 */
package unnamed;

public class LoaderList extends ValueHolder2<StringPair> {

    public static final int DEFAULT_TYPE = 0;

    public LoaderList() {
    }

    public LoaderList(int type) {
        super(type);
    }

    public LoaderList(int type, StringPair value) {
        super(type, value);
    }
}
