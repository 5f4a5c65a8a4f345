package unnamed;

/**
 * Told when the user has confirmed the anti-addiction logout.
 */
public interface AdEventInfo {
    void onSuccess();
}
