/*
 * Declares one operation that maps a string to another string.
 */
package unnamed;

/**
 * String 值变换
 */
public interface StringTransform {
    String transform(String string);
}
