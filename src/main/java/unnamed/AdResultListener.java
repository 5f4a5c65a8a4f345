package unnamed;

/**
 * Receives the result of an asynchronous step.
 */
public interface AdResultListener<T> {

    void onResult(T result);
}
