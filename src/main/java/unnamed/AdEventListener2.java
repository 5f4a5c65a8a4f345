package unnamed;

/**
 * The events of one ad, from load to close, as a loader reports them to whoever asked for the ad.
 */
public interface AdEventListener2 {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    /** The ad begins to close; {@link #onAdClosed} follows. */
    default void onAdClose() {
    }

    /** The ad could not be shown. */
    default void onAdShowFailed() {
    }

    /** The platform counted the ad's exposure: the ad was shown, for a listener that does not tell the two apart. */
    default void onAdExposed() {
        onAdShown();
    }

    /** The ad's video played to its end. */
    default void onAdCompleted() {
    }

    /** The user earned the ad's reward. */
    default void onAdRewarded() {
    }

    default void onSkippedVideo() {
    }

    default void onResume() {
    }
}
