/*
 * Wraps Arrays.asList, which returns a fixed-size list backed by the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ListUtils {
    static public <T> List<T> toList(T[] array) {
		return Arrays.asList(array);
    }
}
