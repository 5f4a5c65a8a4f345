package unnamed;

/**
 * An {@link AdEventListener2} that also takes the details of failures and of the shown ad.
 */
public interface DetailedAdListener extends AdEventListener2 {

    void onAdShowFailed(ApiResult error);

    void onRewardFailed(ApiResult error);

    void onAdDisplayed(AdDisplayInfo info);
}
