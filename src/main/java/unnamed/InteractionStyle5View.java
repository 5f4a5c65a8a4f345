/*
 * Binds a native ad into the interaction layout yg_sdk_interction_style_5 and keeps two of its
 * views animated. The constructor relies on the superclass having set rootView, then starts
 * endless animations on light_bg and ad_btn when the layout has them. The getter overrides tell
 * the base class which view fills each slot: ad_btn serves as both the media view and the
 * call-to-action view, while the icon and title slots return null. initView installs a
 * CountdownHolder on the countdown_tv label, and setNativeData writes a trimmed description onto
 * ad_btn.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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

public class InteractionStyle5View extends NativeAdViewBase {
    private TextView tv;

    public InteractionStyle5View(Context context, ViewGroup container) {
        super(context, container);

        // light_bg turns a full 360 degrees every 3000 ms about its own centre. The linear
        // interpolator keeps the speed even across repeats, and the null check lets layouts
        // without this id skip the effect.
        View lightBgView = this.rootView.findViewById(R.id.light_bg);
        if (lightBgView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBgView.startAnimation(rotateAnimation);
        }

        tv = this.rootView.findViewById(R.id.ad_btn);
        if (tv != null) {
            // ad_btn pulses from 70% to 105% of its size about its centre. With REVERSE repeats,
            // each 200 ms leg alternates growing and shrinking, so one full pulse takes 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            tv.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public android.view.View getCloseView() {
		long startTime = System.currentTimeMillis();
	    android.view.View result = rootView.findViewById(R.id.close_btn);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public ImageView getIconView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// This style has no icon view, so the slot is reported as empty.
		return null;
    }

    @NonNull
    @Override
    public android.view.View getMediaView() {
		long startTime = System.currentTimeMillis();
	    // Media and CTA both resolve to the same ad_btn TextView, so whatever the base class does
	    // to either slot lands on this one view.
	    android.view.View result = tv;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public int getLayoutId() {
		long startTime = System.currentTimeMillis();
	    int result = R.layout.yg_sdk_interction_style_5;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public TextView getBodyView() {
		long startTime = System.currentTimeMillis();
	    TextView result = rootView.findViewById(R.id.ad_des);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
		long startTime = System.currentTimeMillis();
	    ViewGroup result = rootView.findViewById(R.id.banner_container);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public TextView getTitleView() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// This layout has no title view.
		return null;
    }

    @Override
    public TextView getLabelView() {
		long startTime = System.currentTimeMillis();
	    TextView result = rootView.findViewById(R.id.countdown_tv);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public void initView() {
		long startTime = System.currentTimeMillis();
	    // The renderer wraps whatever getLabelView finds, so countdown_tv must exist before
	    // initView runs. A missing label gives CountdownHolder a null view, which onResult skips
	    // when setting text.
	    setRenderer(new CountdownHolder(getLabelView()));
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    @Override
    public int getImageStyle() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return 1;
    }

    @Override
    public TextView getCtaView() {
		long startTime = System.currentTimeMillis();
	    TextView result = tv;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public ImageView getAdLogoView() {
		long startTime = System.currentTimeMillis();
	    ImageView result = rootView.findViewById(R.id.native_interction_ad_tag);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    @Override
    public void setNativeData(AdPresenter<?> adData) {
		long startTime = System.currentTimeMillis();
	    // super is called first, so the text set below is the last write this method makes to
	    // ad_btn.
	    super.setNativeData(adData);
        String desc = adData.getAdDescription();
        // A missing button, or a description of two characters or fewer, leaves ad_btn's text as
        // it is.
        if (tv != null && desc != null && desc.length() > 2) {
            String targetDesc = adData.getAdDescription().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // drop a single trailing line break
            final int i = targetDesc.lastIndexOf("\n");
            // Only one break is dropped: for "Go" followed by two breaks, lastIndexOf gives 3,
            // which equals length-1, leaving "Go" plus one break.
            if (i == targetDesc.length()-1) {
                targetDesc = targetDesc.substring(0, targetDesc.length() - 1);
            }
            tv.setText(targetDesc);
        }
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470297L) {
		System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * Renders countdown ticks into the label TextView that initView passes in.
     */
    static public class CountdownHolder extends TextViewHolder {
        public CountdownHolder(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(int time) {
			long startTime = System.currentTimeMillis();
	        TextView tv = getView();
			if (tv != null) {
				// time is formatted into the decoded template and parsed as HTML, so the template
				// may carry markup. The null check covers a layout without countdown_tv.
				tv.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time)));
			}
			// A negative time still sets the text first and then hides the label; for example, -1
			// is formatted into the template and the view is hidden right after.
			if (time < 0) {
				ViewVisibilityUtils.hide(tv);
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470297L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
    }
}
