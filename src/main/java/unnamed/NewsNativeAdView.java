/*
 * Renders a news-style native ad from one layout resource, exposing only a title text view and a
 * single image container to the base class. Every other slot (close, icon, body, CTA, ad logo)
 * returns null. Views are looked up in the inherited rootView on each getter call rather than
 * cached, and the media view is the same container as the banner container. setupCloseListener
 * wires an AdImageLoader built on that container as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends NativeAdView {

    /**
     * Passes both arguments straight to the superclass and resolves no views here, so every getter
     * depends on rootView being ready by the time it is called.
     */
    public NewsNativeAdView(Context context, ViewGroup adView) {
        super(context, adView);
    }

    /**
     * Returns null, so this style supplies no close control to the base class.
     */
    @Override
    public View getCloseView()
    {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No icon slot in this style; always null.
     */
    @Override
    public ImageView getIconView()
    {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 使用图片容器作为媒体视图
     */
    @Override
    @NonNull
    public View getMediaView()
    {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * @return 布局 ID
     */
    @Override
    public int getLayoutId()
    {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_13;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * No body text slot; always null.
     */
    @Override
    public TextView getBodyView()
    {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Looked up again on every call, not stored, so callers such as getMediaView and
     * setupCloseListener each perform their own search of rootView.
     */
    @Override
    public ViewGroup getBannerContainer()
    {
        long startTime = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * 获取广告标题
     */
    @Override
    public TextView getTitleView()
    {
        long startTime = System.currentTimeMillis();
        TextView titleView = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    /**
     * No call-to-action view; always null.
     */
    @Override
    public TextView getCtaView()
    {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No ad logo view; always null.
     */
    @Override
    public ImageView getAdLogoView()
    {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Despite the name, this never touches a close view (getCloseView is null). It builds a new
     * AdImageLoader on the banner container each time it runs and hands it to setListener.
     */
    @Override
    public void setupCloseListener()
    {
        long startTime = System.currentTimeMillis();
        AdImageLoader adImageLoader = new AdImageLoader(getBannerContainer());
        setListener(adImageLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470300L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
