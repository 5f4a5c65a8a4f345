package unnamed;

/**
 * The splash's load times: the primary and backup loads may take at most this long together, and a shown ad is
 * closed after this many seconds (-1: it is not).
 */
public final class AdDelayConfig {
    private static final AdDelayConfig INSTANCE = new AdDelayConfig();

    private AdDelayConfig() {
    }

    public static AdDelayConfig getInstance() {
        return INSTANCE;
    }

    public int getMaxTimeoutMillis() {
        return (int) AdLoadController.DEFAULT_TIMEOUT_MILLIS;
    }

    public int getSelectedTimeoutSeconds() {
        return -1;
    }
}
