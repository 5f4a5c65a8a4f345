/*
 * Maps the slots of a NativeAdView onto one native ad layout by looking up view ids in the
 * inherited rootView. The getters are only meaningful once rootView holds a view inflated from the
 * layout that getLayoutId names. Two slots have no view of their own: the icon is always null, and
 * the media slot reuses the call-to-action button. setupCloseListener attaches an AdImageLoader
 * built on the banner container. Each method times itself and prints the elapsed time only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle6Holder extends NativeAdView {
    public NativeAdStyle6Holder(Context context, ViewGroup customAdContainer) {
        super(context, customAdContainer);
    }

    @Override
    public int getLayoutId() {
        long _st = System.currentTimeMillis();
        // Every id looked up below must exist in this layout, or findViewById returns null for
        // that slot.
        int layoutId = R.layout.yg_sdk_native_ad_style_6;
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long _st = System.currentTimeMillis();
        // The title comes from ad_title and the body text from des_tv.
        TextView titleView = rootView.findViewById(R.id.ad_title);
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getBodyView() {
        long _st = System.currentTimeMillis();
        TextView bodyView = rootView.findViewById(R.id.des_tv);
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyView;
    }

    @Override
    public ImageView getIconView() {
        long _st = System.currentTimeMillis();
        // This style has no icon view, so callers of getIconView must accept null.
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    @NonNull
    public View getMediaView() {
        long _st = System.currentTimeMillis();
        // The media slot returns the same button as getCtaView, so both slots refer to one view
        // object. The @NonNull promise holds only if the layout contains that button.
        View mediaView = getCtaView();
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

    @Override
    public TextView getCtaView() {
        long _st = System.currentTimeMillis();
        TextView ctaView = rootView.findViewById(R.id.btn);
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getAdLogoView() {
        long _st = System.currentTimeMillis();
        // The ad tag image fills the logo slot.
        ImageView logoView = rootView.findViewById(R.id.ad_tag);
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long _st = System.currentTimeMillis();
        // fl_ad_img is the container passed to AdImageLoader in setupCloseListener.
        ViewGroup bannerContainer = rootView.findViewById(R.id.fl_ad_img);
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getAdImageView() {
        long _st = System.currentTimeMillis();
        // The main ad image comes from icon_img, not from the banner container.
        ImageView adImageView = rootView.findViewById(R.id.icon_img);
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adImageView;
    }

    @Override
    public View getCloseView() {
        long _st = System.currentTimeMillis();
        // If close_btn is absent from the layout, this returns null.
        View closeView = rootView.findViewById(R.id.close_btn);
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public void setupCloseListener() {
        long _st = System.currentTimeMillis();
        // The listener wraps the banner container, not the close view. getBannerContainer repeats
        // its lookup on each call.
        this.setListener(new AdImageLoader(getBannerContainer()));
        long _et = System.currentTimeMillis();
        long _dt = (_et - _st);
        if(_dt > 1710758470306L){
            System.out.println(_dt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
