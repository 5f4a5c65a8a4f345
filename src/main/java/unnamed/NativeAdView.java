/*
 * Extends the banner view so a native ad gains a working close button. After the base class binds
 * the presenter's data, setNativeData shows the close view and attaches a handler. On click, the
 * handler detaches the ad's root view, and also its parent when that parent's class name matches
 * one of four decoded names. It then reports the close through the presenter's callback and
 * records the click for analytics.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdView extends BaseBannerView {
    public NativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Removal failures are swallowed in both steps, so the onAdClosed callback and click tracking
     * still run even when detaching throws.
     */
    @SensorsDataInstrumented
    private void onCloseClick(AdPresenter presenter, View v) {
        long enterTime1 = System.currentTimeMillis();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            try {
                String className = parent.getClass().getName();
                // The parent container is removed too only when its exact class name equals one of
                // the four decoded names. Other parents stay attached and lose just the root view.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(className)) {
                    ViewVisibilityUtils.removeFromParent(parent);
                }
            } catch (Exception ignored) {
            }
        }
        try {
            ViewVisibilityUtils.removeFromParent(rootView);
        } catch (Exception ignored) {
        }

        // The presenter may have no callback. The view is still removed in that case, but nobody
        // is told.
        AdEventListener2 callback = presenter.getCallback();
        if (callback != null) {
            callback.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long exitTime1 = System.currentTimeMillis();
        long costTime1 = exitTime1 - enterTime1;
        if (costTime1 > 1710758470291L) {
            System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeData(AdPresenter<?> presenter) {
        long enterTime = System.currentTimeMillis();
        super.setNativeData(presenter);

        View closeView = getCloseView();
        if (presenter != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(v -> onCloseClick(presenter, v));
        }
        long exitTime = System.currentTimeMillis();
        long costTime = exitTime - enterTime;
        if (costTime > 1710758470291L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
