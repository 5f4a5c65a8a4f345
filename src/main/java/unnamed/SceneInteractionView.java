/*
 * Interstitial-style native ad view whose bottom button pulses, carries the ad title and acts as
 * both media view and call-to-action. The constructor finds the button and the two title views and
 * starts the pulse. initView attaches a countdown renderer to the label view, and each countdown
 * result either refreshes the label or, at zero or below, swaps the countdown header for a static
 * title image. Several views of the base contract are left null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SceneInteractionView extends NativeAdViewBase {

    private TextView bottomButton;
    private LinearLayout countdownTitleLayout;
    private ImageView sceneTitleImage;

    public SceneInteractionView(Context context, ViewGroup parent) {
        super(context, parent);
        // These lookups use rootView from NativeAdViewBase; the countdown callback later depends
        // on the two title fields found here.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = rootView.findViewById(R.id.scene_title_iv);

        // Scales from 90% to 100% around the centre, reversing endlessly at 200 ms per pass, so
        // the button breathes in a 400 ms cycle.
        Animation animation = new ScaleAnimation(0.9f,1.0f,0.9f,1.0f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        // No icon, title or ad image views exist in this layout, so these getters return null.
        return null;
    }

    @NonNull
    @Override
    public View getMediaView() {
        // The bottom button doubles as the media view, and getCtaView returns the same view.
        return bottomButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_12;
    }

    @Override
    public TextView getBodyView() {
        return rootView.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getTitleView() {
       return null;
    }

    @Override
    public TextView getLabelView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }


    @Override
    public void initView() {
        // Countdown results from the base class are routed to CountdownTick, which writes into the
        // label view.
        setRenderer(new CountdownTick(getLabelView()));

    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @Override
    public TextView getCtaView() {
        return rootView.findViewById(R.id.bottom_btn);
    }

    @Override
    public ImageView getAdLogoView() {
        return  rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getAdImageView() {
        return null;
    }


    @Override
    public void setNativeData(AdPresenter<?> i) {
        super.setNativeData(i);
        if (i!=null) {
            // The ad title goes onto the bottom button, since getTitleView gives no title view.
            bottomButton.setText(i.getTitle());
        }
    }


    /**
     * Inner class so it can reach the outer view's title fields when the countdown ends.
     */
    public class CountdownTick extends TextViewHolder {
        public CountdownTick(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(int result) {
            TextView textView = this.getView();
            if (textView != null) {
                // A positive result is formatted into the label; zero or negative hides the
                // countdown header and shows the title image in its place.
                if (result > 0) {
                    textView.setText(String.format(StringDecoder.iIll(new byte[]{}, new byte[]{}), result));
                }else {
                    // 消失
                    countdownTitleLayout.setVisibility(View.GONE);
                    sceneTitleImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
