/*
 * Binds a news-style native ad layout to the view slots of NativeAdView by looking up ids in the
 * inherited rootView. Only the close, media, banner and title slots resolve to views; the icon,
 * body, CTA and logo slots return null. Every overridden method times its own body and prints to
 * standard output only when the elapsed milliseconds exceed a large fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle14Holder extends NativeAdView {
    public NativeAdStyle14Holder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override // unnamed.NativeAdView
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Only prints when the elapsed time exceeds the threshold
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This layout provides no icon view, so null is returned.
     */
    @Override // unnamed.NativeAdView
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The media slot is the news_info view, not a button as in other styles.
     */
    @Override // unnamed.NativeAdView
    @NonNull
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Selects yg_sdk_native_ad_style_14 as this holder's layout resource.
     */
    @Override // unnamed.NativeAdView
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_14;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * No body text view exists in this layout; the text shown is the title from news_title.
     */
    @Override // unnamed.NativeAdView
    public TextView getBodyView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The banner slot is the news_single_img view, cast to ViewGroup, so that id must name a
     * ViewGroup in the layout.
     */
    @Override // unnamed.NativeAdView
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) this.rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override // unnamed.NativeAdView
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) this.rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This layout has no call-to-action view, so null is returned.
     */
    @Override // unnamed.NativeAdView
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No ad logo view is present in this layout, so null is returned.
     */
    @Override // unnamed.NativeAdView
    public ImageView getAdLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Registers an AdImageLoader built on the news_single_img container as this holder's listener.
     */
    @Override // unnamed.NativeAdView
    public void setupCloseListener() {
        long currentTimeMillis = System.currentTimeMillis();
        setListener(new AdImageLoader(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
