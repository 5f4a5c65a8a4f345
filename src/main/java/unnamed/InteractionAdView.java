/*
 * Supplies one native-ad layout to NativeAdViewBase. It names the layout resource and maps each ad
 * element the base class asks for (close control, title, body, call-to-action text, ad tag, image,
 * banner container and click target) to a view id looked up in rootView. This layout has no icon
 * or label, so those getters return null. setupCloseListener keeps the base behaviour and adds one
 * step that sizes the tv_status_bar view. Every getter also carries the same elapsed-time check,
 * which prints only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView extends NativeAdViewBase {

    /**
     * Passes the context and container through unchanged; rootView, which every lookup below
     * reads, is provided by the base class.
     */
    public InteractionAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Each id returned by the getters below must exist in this layout, or findViewById gives
        // null for that element.
        return R.layout.yg_sdk_interction_style_13;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no icon, so callers receive null here.
        return null;
    }

    @Override
    public TextView getBodyView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The banner container is a ViewGroup found by id, so the view with this id in the layout
        // must be a ViewGroup for the assignment to succeed.
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    @NonNull
    public View getMediaView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The click button serves as the media view. The NonNull mark holds only while the layout
        // keeps a view with this id, since findViewById returns null when the id is missing.
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView.findViewById(R.id.tv_action_text);
    }

    @Override
    public TextView getLabelView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null for the same reason as getIconView: the layout has no label element.
        return null;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public ImageView getAdLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public ImageView getAdImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void setupCloseListener() {
        long start = System.currentTimeMillis();
        // The base close-listener setup runs first, and the resize below is added after it.
        super.setupCloseListener();
        // Writes the status bar height, read from the context's resources, into the existing
        // layout params of tv_status_bar. This throws a NullPointerException if that view is
        // missing or has no params yet.
        rootView.findViewById(R.id.tv_status_bar).getLayoutParams().height
                = StatusBarUtils.getStatusBarHeight(getContext().getResources());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
