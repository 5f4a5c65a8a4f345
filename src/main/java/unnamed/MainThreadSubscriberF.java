package unnamed;

/**
 * Sticky event of the reward report: whether the ad is to be shown.
 */
public class MainThreadSubscriberF {

    public final boolean showAd;

    public MainThreadSubscriberF(boolean showAd) {
        this.showAd = showAd;
    }
}
