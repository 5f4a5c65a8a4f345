package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdHolder extends NativeAdView {
    public NativeAdHolder(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    public View getCloseView() {
        long t0 = System.currentTimeMillis();
        View v = rootView.findViewById(R.id.close_btn);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public ImageView getIconView() {
        long t0 = System.currentTimeMillis();
        ImageView iv = null;
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long t0 = System.currentTimeMillis();
        ViewGroup vg = rootView.findViewById(R.id.fl_shake_group);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vg;
    }

    @NonNull
    @Override
    public View getMediaView() {
        long t0 = System.currentTimeMillis();
        View v = rootView.findViewById(R.id.tv_ad_btn);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public int getLayoutId() {
        long t0 = System.currentTimeMillis();
        int id = R.layout.yg_sdk_native_ad_style_5;
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public TextView getBodyView() {
        long t0 = System.currentTimeMillis();
        TextView tv = rootView.findViewById(R.id.tv_ad_title);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long t0 = System.currentTimeMillis();
        ViewGroup vg = rootView.findViewById(R.id.fl_ad_img);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vg;
    }

    @Override
    public TextView getTitleView() {
        long t0 = System.currentTimeMillis();
        TextView tv = rootView.findViewById(R.id.tv_ad_icon_name);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public TextView getCtaView() {
        long t0 = System.currentTimeMillis();
        TextView tv = rootView.findViewById(R.id.tv_ad_btn);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public ImageView getAdLogoView() {
        long t0 = System.currentTimeMillis();
        ImageView iv = rootView.findViewById(R.id.iv_tag);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv;
    }

    @Override
    public ImageView getAdImageView() {
        long t0 = System.currentTimeMillis();
        ImageView iv = rootView.findViewById(R.id.iv_ad_icon);
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv;
    }

    @Override
    public void setupCloseListener() {
        long t0 = System.currentTimeMillis();
        setListener(new AdImageLoader(getBannerContainer()));
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470306L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
