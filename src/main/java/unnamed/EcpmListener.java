package unnamed;

/**
 * Receives an eCPM value, as text, once it is known.
 */
public interface EcpmListener {

    void onResult(String ecpm);
}
