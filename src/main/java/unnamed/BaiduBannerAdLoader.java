/*
 * Creates a banner ad loader that never loads an ad. loadAd records an error and reports failure
 * through the base AdLoader, isReady always returns false, and showAd only makes the ad container
 * visible. That container is taken from the adState passed to the constructor and is shared with
 * the base class, so visibility changes here affect whatever the container holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerAdLoader extends AdLoader {
    private final AtomicBoolean isRendered = new AtomicBoolean(false);
    private AdView bannerView;

    private void showBanner() {
        long startt = System.currentTimeMillis();

        // The container is hidden before the view is attached, so the banner stays invisible until
        // showAd sets the container back to VISIBLE. The view is added with MATCH_PARENT in both
        // dimensions.
        adState.getContainer().setVisibility(View.GONE);
        adState.getContainer().addView(bannerView, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        long cost = System.currentTimeMillis() - startt;
        if (cost > 1710758470525L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public BaiduBannerAdLoader(Context context, LoadableComponent position, PositionConfigBean.PositionConfigItem config, AdEventListener2 adListener, AdState adState, String tag) {
        super(context, position, config, adListener, adState, tag);
    }

    @Override
    public void loadAd() {
        long startt = System.currentTimeMillis();
        // 不再加载，直接按失败处理
        setErrorMessage(-100 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleLoadFailure();
        long cost = System.currentTimeMillis() - startt;
        if (cost > 1710758470525L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long startt = System.currentTimeMillis();
        // Only visibility changes here, and no view is attached, so the container shows whatever
        // it already holds.
        adState.getContainer().setVisibility(View.VISIBLE);
        long cost = System.currentTimeMillis() - startt;
        if (cost > 1710758470525L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long startt = System.currentTimeMillis();
        // There is no loader-specific cleanup, so all teardown is left to AdLoader.destroy.
        super.destroy();
        long cost = System.currentTimeMillis() - startt;
        if (cost > 1710758470525L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isReady() {
        long startt = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startt;
        if (cost > 1710758470525L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is always false, which matches loadAd never producing an ad.
        return false;
    }
}
