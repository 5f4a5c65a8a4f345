package unnamed;

/**
 * Receives an ad component's events as JSON text, for the web page that asked for the ad.
 */
public interface AdEventCallback {

    void onEvent(String json);
}
