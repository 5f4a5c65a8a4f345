/*
 * A one-method function that takes a P and returns an R.
 */
package unnamed;

public interface Callback2<P, R> {

    R invoke(P param);
}
