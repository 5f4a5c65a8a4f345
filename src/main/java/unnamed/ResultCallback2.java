/*
 * Callback with two paths: the data on success, a message on error.
 */
package unnamed;

public interface ResultCallback2<T> {

    void onSuccess(T data);

    void onError(String msg);
}
