package unnamed;

/** Hears each new state of what it listens to. */
public interface StateChangeListener<T> {
    void onStateChanged(T state);
}
