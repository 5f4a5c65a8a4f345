/*
 * Describes one native feed ad layout for the NativeAdView base. It names the layout resource and,
 * for each ad slot, returns the matching view from the inherited rootView, or null where this
 * style has no such view. The close, body, banner and logo slots map to ids in that layout, and
 * the media slot is the whole root. setupCloseListener hands an AdImageLoader for the banner
 * container to setListener. getCloseView, getBodyView, getBannerContainer, getAdLogoView and
 * setupCloseListener all dereference rootView, so they work only once it is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 信息流广告渲染信息
 */
public class NativeAdStyleBinder extends NativeAdView {

    public NativeAdStyleBinder(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The close slot is the iv_btn view; findViewById gives null if the layout has no such id.
     */
    @Override
    public View getCloseView() {
        long e = System.currentTimeMillis();
        View closeView = rootView.findViewById(R.id.iv_btn);
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {86, 60, 7, 21, 56, 16, 124, 75, 7, 3},new byte[] {106, 78, 108, 102, 74, 113, 16, 47}));
        return closeView;
    }


    /**
     * This style has no icon, so the slot is always null.
     */
    @Override
    public ImageView getIconView() {
        long e = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {80, 69, 10, 30, 31, 21, 122, 122, 25, 8},new byte[] {36, 45, 111, 122, 87, 112, 20, 46}));
        return null;
    }

    /**
     * Returns rootView itself rather than a child, so the entire ad layout acts as the media area.
     */
    @NonNull
    @Override
    public View getMediaView() {
        long e = System.currentTimeMillis();
        View closeView = rootView;
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {2, 100, 7, 21, 75, 47, 31, 124, 39, 22},new byte[] {107, 77, 108, 102, 77, 122, 92, 61}));
        return closeView;
    }

    /**
     * The view ids read by the other getters have to exist in yg_sdk_native_ad_style_16.
     */
    @Override
    public int getLayoutId() {
        long e = System.currentTimeMillis();
        int yg_sdk_native_ad_style_16 = R.layout.yg_sdk_native_ad_style_16;
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {109, 70, 113, 31, 114, 59, 5, 104, 88, 15},new byte[] {4, 44, 16, 26, 10, 84, 119, 4}));
        return yg_sdk_native_ad_style_16;
    }

    /**
     * The body text slot is the news_title view.
     */
    @Override
    public TextView getBodyView() {
        long e = System.currentTimeMillis();
        TextView bt = rootView.findViewById(R.id.news_title);
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {124, 85, 70, 62, 7, 41, 109, 91, 14, 3},new byte[] {17, 57, 13, 84, 114, 10, 13, 26}));
        return bt;
    }

    /**
     * The image container is news_single_img, and setupCloseListener builds its loader around this
     * same view.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long e = System.currentTimeMillis();
        ViewGroup bc = rootView.findViewById(R.id.news_single_img);
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {119, 48, 73, 114, 18, 32, 13, 78, 123, 4},new byte[] {76, 89, 57, 63, 27, 60, 45, 94}));
        return bc;
    }

    /**
     * This style has no title view and no call-to-action view, so both slots return null.
     */
    @Override
    public TextView getTitleView() {
        long e = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {7, 1, 78, 18, 57, 3, 58, 4, 58, 15},new byte[] {32, 119, 21, 65, 93, 24, 34, 98}));
        return null;
    }

    @Override
    public TextView getCtaView() {
        long e = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {71, 117, 83, 31, 88, 10, 33, 84, 44, 22},new byte[] {51, 18, 62, 62, 28, 91, 96, 54}));
        return null;
    }

    /**
     * The logo slot is ad_tag. A view with that id that is not an ImageView would fail the
     * implicit cast at runtime.
     */
    @Override
    public ImageView getAdLogoView() {
        long e = System.currentTimeMillis();
        ImageView tv = rootView.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {53, 104, 23, 47, 65, 90, 120, 120, 105, 22},new byte[] {88, 78, 60, 23, 115, 48, 29, 53}));
        return tv;
    }

    /**
     * Despite its name, this only registers an AdImageLoader through setListener. The loader is
     * built from the banner container and from the pixel size of the yg_sdk_ad_style_15_corner
     * dimension, which getDimensionPixelSize rounds to whole pixels.
     */
    @Override
    public void setupCloseListener() {
        long e = System.currentTimeMillis();
        setListener(
                new AdImageLoader(
                        getBannerContainer(),
                        rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)
                )
        );
        long cost = System.currentTimeMillis() - e;
        if (cost > 1710758470301L) System.out.println(cost + StringDecoder.decode(new byte[] {88, 106, 19, 42, 77, 63, 50, 119, 12, 5},new byte[] {63, 4, 4, 0, 41, 27, 86, 4}));
    }
}
