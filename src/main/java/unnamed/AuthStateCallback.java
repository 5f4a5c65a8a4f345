package unnamed;

/** Told whether the user's consent already stands without the privacy dialog. */
public interface AuthStateCallback {

    void onResult(boolean passed);

    void onFailure();
}
