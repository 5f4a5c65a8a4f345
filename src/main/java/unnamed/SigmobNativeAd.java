/*
 * Wraps one Sigmob native ad so the presenter framework can display it and receive its events.
 * initAdView builds a MediaViewLayout and uses the ad's pattern type to decide between a video
 * slot and a single ImageView. onRegisterViews then binds the click views, images or video
 * container to the SDK data, and forwards exposure, click and show-failure events to the inherited
 * listener. initAdView must run first: until then createView returns null, and no images or video
 * are bound.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.talratra.guang.adsource.sigmobsource.R;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends AdPresenter<WindNativeAdData> {
    private boolean isVideoAd;
    private MediaViewLayout mediaView;
    private List<ImageView> imageViews;

    public SigmobNativeAd(WindNativeAdData data, @Nullable AdEventListener2 eventListener) {
        super(data, eventListener);
    }

    // Accessors for the inherited listener, used from the anonymous callbacks
    public static AdEventListener2 getAdListener(SigmobNativeAd ad) {
        return ad.callback;
    }

    public static AdEventListener2 getAdCallback(SigmobNativeAd ad) {
        return ad.callback;
    }

    public static AdEventListener2 getLoadListener(SigmobNativeAd ad) {
        return ad.callback;
    }

    public static AdEventListener2 getEventListener(SigmobNativeAd ad) {
        return ad.callback;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ygsdk_module_sigmob_ad_tag;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    public void initAdView(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        // The layout fills the parent's width (-1, MATCH_PARENT), wraps its content height (-2,
        // WRAP_CONTENT) and is centred.
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));

        int type = data.getAdPatternType();
        // Pattern type 1 is a video ad, 2 and 3 are image ads
        if (type == 1) {
            isVideoAd = true;
            LogUtils.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (type == 2 || type == 3) {
            ImageView imageView = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            // The image spans the container's width and wraps its height, matching the outer
            // layout.
            mediaView.getMediaContainer().addView(imageView, -1, -2);
            isVideoAd = false;
            LogUtils.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The same clickViews list is passed as both view lists, and the listener routes the SDK's
        // callbacks back into this presenter.
        data.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdError(WindAdError error) {
                // A show failure is reported only when a listener is set. A DetailedAdListener
                // gets an ApiResult carrying the SDK error code and message; any other listener
                // gets the no-argument onAdShowFailed.
                if (getAdListener(SigmobNativeAd.this) != null) {
                    if (getEventListener(SigmobNativeAd.this) instanceof DetailedAdListener) {
                        ((DetailedAdListener) getLoadListener(SigmobNativeAd.this)).onAdShowFailed(new ApiResult(error.getErrorCode(), error.getMessage()));
                    } else {
                        getAdCallback(SigmobNativeAd.this).onAdShowFailed();
                    }
                }
            }

            @Override
            public void onAdClicked() {
                // Clicks and exposures go through the inherited post methods rather than calling
                // the listener directly.
                postClicked();
            }

            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }

            @Override
            public void onAdExposed() {
                postExposed();
            }
        });

        // imageViews is created only when initAdView saw pattern type 2 or 3, so video and
        // unrecognised ads skip image binding.
        if (imageViews != null) {
            data.bindImageViews(imageViews, 0);
        }

        if (isVideoAd) {
            // Every video playback callback is empty, so playback events are not passed on to the
            // listener.
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoError(WindAdError error) {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoLoad() {
                }
            });
        }
    }

    @Override
    public String getTitle() {
        // The title slot is filled with the call-to-action text, while getAppName2 and getAdId
        // both return the SDK title.
        return data.getCTAText();
    }

    @Override
    public String getSubtitle() {
        return data.getDesc();
    }

    @Override
    public String getAppName2() {
        return data.getTitle();
    }

    @Override
    public String getImageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View createView() {
        return mediaView;
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public String getAdId() {
        return data.getTitle();
    }

    @Override
    public void release() {
        if (data != null) {
            try {
                // Any exception from destroy is swallowed so that release never throws. data is
                // not cleared, so calling release again calls destroy again.
                data.destroy();
            } catch (Exception e) {
            }
        }
    }
}
