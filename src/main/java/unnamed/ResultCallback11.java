/*
 * Callback that receives one result of type T when done.
 */
package unnamed;

public interface ResultCallback11<T> {

    void onResult(T result);
}
