/*
 * Exposes an array's elements as a plain Iterator through one generic top-level function.
 */
package unnamed

fun <T> iterator(array: Array<T>): Iterator<T> = array.iterator()
