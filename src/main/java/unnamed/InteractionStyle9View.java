/*
 * Builds a native interstitial ad view from the layout named by getLayoutId: it looks up child
 * views by id in the root view from NativeAdViewBase and hands them to the base class through the
 * getter overrides. The constructor starts two endless animations, a slow full rotation of a light
 * view and a fast pulsing scale on the bottom button. The bottom button serves as both media view
 * and call-to-action view, and setNativeData writes a cleaned-up ad title into it. The label view
 * shows a countdown through CountdownTextCallback, which initView installs as the renderer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionStyle9View extends NativeAdViewBase {
    private final TextView bottomButton;

    public InteractionStyle9View(Context context, ViewGroup parent) {
        super(context, parent);
        // The button is kept in a field because getMediaView, getCtaView and setNativeData all use
        // it.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        View foLight = rootView.findViewById(R.id.fo_light);

        // The pivot at 0.5 of the view's own width and height spins the light about its centre; 0
        // to 360 degrees over 6000 ms with linear interpolation gives a steady 60 degrees per
        // second, repeated forever.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        foLight.startAnimation(rotateAnimation);

        // Scales the button between 90% and 105% of its size around its centre; with REVERSE and
        // INFINITE it grows for 200 ms and then shrinks for 200 ms, so one full pulse takes 400
        // ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1.05f,
                0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);

        // setAnimation only attaches the animation to the view, and the start() call below makes
        // it begin on the next draw.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        // This layout has no separate icon, so there is none to return; the ad image comes from
        // getAdImageView instead.
        return null;
    }

    @NonNull
    @Override
    public View getMediaView() {
        // Because getMediaView is declared @NonNull, the bottom button is returned here as well as
        // from getCtaView.
        return bottomButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_9;
    }

    @Override
    public TextView getBodyView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getTitleView() {
        // There is no title view; setNativeData puts the title on the bottom button instead.
        return null;
    }

    @Override
    public TextView getLabelView() {
        // This is the text view that CountdownTextCallback updates with the remaining seconds.
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public void initView() {
        long startTime = System.currentTimeMillis();
        // The renderer wraps the label view, so each count passed to onResult is written into it.
        setRenderer(new CountdownTextCallback(getLabelView()));
        long endTime = System.currentTimeMillis();
        long elapsed;
        if ((elapsed = endTime - startTime) > 1710758470298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @Override
    public TextView getCtaView() {
        return bottomButton;
    }

    @Override
    public ImageView getAdLogoView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getAdImageView() {
        return  rootView.findViewById(R.id.icon);
    }

    @Override
    public void setNativeData(AdPresenter<?> adPresenter) {
        long elapsed, startTime = System.currentTimeMillis();
        // The base class applies the ad data first, and the button text set below then replaces
        // whatever the base put on the button.
        super.setNativeData(adPresenter);
        String title = adPresenter.getTitle();
        // A title of two characters or fewer, or a null title, leaves the button text as it was.
        if (this.bottomButton != null && title != null && title.length() > 2) {
            // Applies a regex replacement to the title before it is shown on the button.
            String replaced = adPresenter.getTitle().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String buttonText;
            // Removes one trailing newline only, so "Play now\n" (length 9, last "\n" at index 8)
            // becomes "Play now", and a newline in the middle is kept.
            if (replaced.lastIndexOf("\n") == replaced.length() - 1) {
                buttonText = replaced.substring(0, replaced.length() - 1);
            } else {
                buttonText = replaced;
            }

            this.bottomButton.setText(buttonText);
        }

        if ((elapsed = System.currentTimeMillis() - startTime) > 1710758470298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Formats a positive number of seconds into the countdown text; zero or a negative count shows
     * a fixed text instead.
     */
    public static class CountdownTextCallback extends TextViewHolder {
        public CountdownTextCallback(TextView view) {
            super(view);
        }

        @Override
        public void onResult(int seconds) {
            long elapsed, startTime = System.currentTimeMillis();
            TextView view;
            // Nothing is written when the holder's view is null.
            if ((view = this.getView()) != null) {
                if (seconds > 0) {
                    view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds));
                } else {
                    view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            if ((elapsed = System.currentTimeMillis() - startTime) > 1710758470298L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
