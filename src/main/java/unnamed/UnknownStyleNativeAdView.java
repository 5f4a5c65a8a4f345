/*
 * Native ad view bound to the yg_sdk_native_ad_style_2 layout. Each getter looks up one child of
 * rootView by id, or returns null for parts this style does not offer, and the media slot reuses
 * the call-to-action text view. Every getter times its own work with the wall clock and prints
 * only when the gap passes a fixed threshold. Construction runs the parent constructor and then
 * always throws IllegalStateException, so callers never receive an instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class UnknownStyleNativeAdView extends NativeAdView {
    public UnknownStyleNativeAdView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);

        // Thrown after super has run, so whatever the parent constructor did with bannerContainer
        // has already taken place when the exception reaches the caller.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View value = rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        // Elapsed wall-clock milliseconds are compared with a fixed threshold; the print runs only
        // when the lookup took longer than that.
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public android.widget.ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // Always null: this style offers no icon view.
        android.widget.ImageView value = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    @NonNull
    public android.view.View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The CTA text view doubles as the media view, so the @NonNull promise holds only when the
        // layout has a default_btn child.
        View value = getCtaView();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The layout whose children the other getters find through rootView.
        int value = R.layout.yg_sdk_native_ad_style_2;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public android.widget.TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        android.widget.TextView value = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public android.view.ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The same container that setupCloseListener wraps; null if the layout lacks
        // advanced_view_container.
        android.view.ViewGroup value = rootView.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public android.widget.TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        android.widget.TextView value = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public android.widget.TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        android.widget.TextView value = rootView.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public android.widget.ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        android.widget.ImageView value = rootView.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public android.widget.ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        // Always null, like getIconView and getBodyView, since this style has no separate image
        // view.
        android.widget.ImageView value = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    @Override
    public void setupCloseListener() {
        long startTime = System.currentTimeMillis();
        // The banner container is looked up anew on each call; if it is missing,
        // getBannerContainer returns null and that is what AdImageLoader receives.
        setListener(new AdImageLoader(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470293L)
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
