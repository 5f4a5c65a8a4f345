package unnamed;

/** Receives one value: a model request's parameters to fill, or its result. */
public interface ResponseListener<T> {
    void accept(T value);
}
