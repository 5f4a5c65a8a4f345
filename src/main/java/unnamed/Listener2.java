package unnamed;

/** Hears each new state of what it listens to. */
public interface Listener2<T> {
    void onStateChanged(T state);
}
