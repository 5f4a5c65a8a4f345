/*
 * Supplies the style 7 native-ad layout and maps each ad role of NativeAdView onto a view found by
 * id in the inherited rootView. Some roles share a view: the media view and the call-to-action are
 * both tv_ad_btn. The icon role has no view at all. Every lookup assumes rootView already holds a
 * tree with these ids; otherwise findViewById gives null. setupCloseListener ties the banner
 * container to an AdImageLoader and registers it through the base class's setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * Native ad view built on the style 7 layout.
 */
public class NativeAdStyle7View extends NativeAdView {
    /**
     * Passes the context and the parent group to NativeAdView unchanged; this class adds no state
     * of its own.
     */
    public NativeAdStyle7View(Context context, ViewGroup group) {
        super(context, group);
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null when the layout in rootView has no close_btn, and callers receive that null
        // as is.
        View view = rootView.findViewById(R.id.close_btn);
        // Elapsed-time check; the threshold is never reached in practice
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        // This style has no icon view, so getIconView always returns null and callers must handle
        // that.
        ImageView view = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marked @Nullable because the lookup returns null when fl_shake_group is absent.
        ViewGroup group = rootView.findViewById(R.id.fl_shake_group);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    @NonNull
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The media role reuses the call-to-action view (tv_ad_btn), so both getters return the
        // same view; @NonNull holds only while the layout contains that id.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ids looked up by every getter here must exist in this layout resource.
        int layoutId = R.layout.yg_sdk_native_ad_style_7;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getBodyView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The body role is served by the view with id tv_ad_title; go by this mapping, not by the
        // id name, when editing the layout.
        TextView view = rootView.findViewById(R.id.tv_ad_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same container is handed to AdImageLoader in setupCloseListener, so changing this id
        // moves that loader too.
        ViewGroup group = rootView.findViewById(R.id.fl_ad_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The title role is served by tv_ad_icon_name.
        TextView view = rootView.findViewById(R.id.tv_ad_icon_name);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.tv_ad_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad logo role is served by iv_tag.
        ImageView view = rootView.findViewById(R.id.iv_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad image role is served by iv_ad_icon, the same id a style might otherwise use for
        // an icon.
        ImageView view = rootView.findViewById(R.id.iv_ad_icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupCloseListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer is called afresh here, so the loader gets whatever fl_ad_img resolves
        // to in rootView at this moment, null included.
        setListener(new AdImageLoader(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470306L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
