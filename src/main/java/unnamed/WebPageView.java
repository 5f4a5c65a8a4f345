/*
 * Declares what a web page screen offers: closing, toggles for back-press, lifecycle,
 * pull-to-refresh and reload-on-login handling, loading indicators, refresh, tip status, and
 * access to its Activity and ad containers.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public interface WebPageView {
    void close();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void hideLoadingDialog();

    void hideLoadingPage();

    void onRefreshComplete();

    void pullToRefresh();

    void reload();

    void showLoadingDialog();

    void showLoadingPage();

    void updateTipStatus(int status);
}
