package unnamed;

/**
 * A usage timer's controls, driven by the app's lifecycle.
 */
public interface UsageListener {

    void start();

    void stop();

    void pause();

    void resume();
}
