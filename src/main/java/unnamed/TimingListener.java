package unnamed;

/**
 * Hears the steps of a timed task.
 */
public interface TimingListener {

    void logStart(String tag);

    void logEnd(String tag);

    void logProgress(int progress);

    void onComplete();
}
