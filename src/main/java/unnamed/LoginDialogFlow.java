/*
 * Steps of a login dialog flow: it is told of the start, result and error of a login, of ad clicks
 * and reports.
 */
package unnamed;

public interface LoginDialogFlow {

    void onStart(GameAccountLoginCallback callback);

    void onResult(boolean handled, boolean result, GameAccountLoginCallback callback);

    boolean isDialogShowing();

    void onError(GameAccountLoginCallback callback);

    void onClick(AdEventInfo adEventInfo);

    void onReport(UpdateCallback cost, String adSource, String classTag);
}
