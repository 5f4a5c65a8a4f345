package unnamed;

public interface StateListener {
    void onStateChanged(boolean isLoading);
    void onComplete();
}
