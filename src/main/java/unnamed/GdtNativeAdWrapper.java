/*
 * Wraps one native ad data object from the com.qq.e ad SDK so it can be shown through AdPresenter,
 * with the text, icon and image getters reading straight from that data. createView fills the
 * mediaView field only for video ads, and onRegisterViews later binds video playback only when
 * that field is set, so createView must run first for video to play. onRegisterViews, called
 * directly or through onAttachView's fallback, binds the ad to an ancestor NativeAdContainer or to
 * a newly added one. It also routes SDK exposure and click callbacks to postExposed and
 * postClicked, and reports errors to AppEventReporter. release destroys the SDK data.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAdWrapper extends AdPresenter<NativeUnifiedADData> {

    private final String posId, adId, sceneId;
    /**
     * Side length of the cover view added in onRegisterViews, computed once from 15 through
     * FloatScaler and floored to an int.
     */
    private static final int clickAreaSize = FloatScaler.toIntFloored(15f);
    private MediaView mediaView;
    private VideoOption videoOption;

    /**
     * videoOption may be null; in that case a default VideoOption is built and stored the first
     * time a media view is bound.
     */
    public GdtNativeAdWrapper(NativeUnifiedADData data, VideoOption videoOption, String adId, String posId, String sceneId, AdEventListener2 adEventListener) {
        super(data, adEventListener);
        this.adId = adId;
        this.posId = posId;
        this.sceneId = sceneId;
        this.videoOption = videoOption;
    }

    public GdtNativeAdWrapper(NativeUnifiedADData data, String adId, String posId, String sceneId, AdEventListener2 adEventListener) {
        this(data, null, adId, posId, sceneId, adEventListener);
    }

    /**
     * These static accessors return the ids passed to the constructor, whereas the instance
     * getAdId() returns the ad title; the error report in onADError uses these.
     */
    public static String getAdId(GdtNativeAdWrapper wrapper) {
        return wrapper.adId;
    }

    public static String getSceneId(GdtNativeAdWrapper wrapper) {
        return wrapper.sceneId;
    }

    public static String getPosId(GdtNativeAdWrapper wrapper) {
        return wrapper.posId;
    }

    @Override
    public View createView() {

        // pattern type 2: video ad, rendered in a MediaView
        if (data.getAdPatternType() == 2) {
            // The MediaView is created once and reused on later calls, and its being non-null is
            // what makes onRegisterViews bind video.
            if (mediaView == null) {
                mediaView = new MediaView(AppBootstrap.getAppContext());
            }
            return mediaView;
        }

        return null;
    }

    @Override
    public String getAdId() {
        return data.getTitle();
    }

    @Override
    public String getTitle() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onRegisterViews(@NonNull ViewGroup parentView, @NonNull final List<View> clickableViews) {
        if (null == parentView && null != clickableViews && clickableViews.size() > 0) {
            return;
        }
        // The parent's context is used both to build any new container and cover view and for
        // bindAdToView.
        final Context context = parentView.getContext();
        NativeAdContainer nativeAdContainer = this.findNativeAdContainer(parentView);
        List<View> clickableViews2;
        // if no ad container exists, add a cover view to capture the click and hand it to the ad container
        if (nativeAdContainer == null) {
            nativeAdContainer = new NativeAdContainer(context);
            // The new container is added to fill the whole parent.
            parentView.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View cover = new View(context);
            clickableViews2 = new ArrayList<>();
            clickableViews2.add(cover);
            // Only this cover is registered with the SDK, so the caller's views reach the SDK only
            // through the forwarded click below.
            nativeAdContainer.addView(cover, clickAreaSize, clickAreaSize);
            // Only the first caller view gets a listener, and get(0) throws on an empty list, so
            // this branch needs at least one clickable view.
            clickableViews.get(0).setOnClickListener(v -> {
                cover.performClick(); // forward the click to the registered cover view
                // The click is forwarded to the cover first and then recorded for Sensors Data
                // auto-tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // An existing ancestor container already wraps the views, so the caller's list is
            // registered as is.
            clickableViews2 = clickableViews;
        }
        LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());
        data.bindAdToView(context, nativeAdContainer, null, clickableViews2);
        // The SDK's exposure and click callbacks are passed to the presenter's postExposed and
        // postClicked, and its status changes are ignored.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                postExposed();
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onADClicked() {
                postClicked();
            }

            @Override
            public void onADError(AdError errorModel) {
                // The error text joins the numeric code, a StringDecoder result and the SDK
                // message.
                final String errorInfo = errorModel.getErrorCode()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{})
                        + errorModel.getErrorMsg();
                AppEventReporter.getInstance(AppBootstrap.getAppContext())
                        .reportAdError(1,
                                getAdId(GdtNativeAdWrapper.this),
                                getPosId(GdtNativeAdWrapper.this),
                                getSceneId(GdtNativeAdWrapper.this),
                                errorInfo
                        );
            }
        });
        // mediaView is non-null only after createView ran for a pattern type 2 ad.
        if (mediaView != null) {
            if (videoOption == null) {
                // The built default is kept in the field, so later registrations reuse it.
                videoOption = new VideoOption.Builder().build();
            }
            // Every media callback is empty, so no video playback event is forwarded from here.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoStop() {
                }

            });
        }
    }

    @Override
    public String getAppName2() {
        // The title is the fallback when the MIIT info or its app name is missing or empty.
        if (data.getAppMiitInfo() == null || TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) return data.getTitle();
        return data.getAppMiitInfo().getAppName();
    }

    @Override
    public String getSubtitle() {
        return data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built on first call and cached in labels, so later changes to the ad's
        // images are not picked up.
        if (super.labels == null) {
            super.labels = new ArrayList<>();
            List<String> imgList = ((NativeUnifiedADData) data).getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                super.labels.addAll(imgList);
            } else {
                // With no image list, the single image URL is used, even if it is null.
                super.labels.add(data.getImgUrl());
            }
        }

        return super.labels;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    @Override
    public boolean isReady() {
        return data.isAppAd();
    }

    @Override
    public void onAttachView(@NonNull ViewGroup parentView, @NonNull View view) {
        // A reflective lookup on AdPresenter for a method, named by StringDecoder, that takes
        // (ViewGroup, List); the view is registered here only when that lookup throws
        // NoSuchMethodException.
        try {// 兼容多个元素的情况
            //noinspection JavaReflectionMemberAccess
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // 框架自动注册点击行为，开发者不必传入
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The single attached view is wrapped in a list so onRegisterViews can use it as the
            // clickable view.
            List<View> view2 = new ArrayList<>();
            view2.add(view);
            onRegisterViews(parentView, view2);
        }
    }

    private NativeAdContainer findNativeAdContainer(ViewGroup convertView) {
        // step is 5, and the loop runs for i from 0 to 5, so at most six ancestors are checked
        // starting with the direct parent; a container that is the grandparent is found at i = 1.
        int step = 300 / 60;
        ViewParent pv = convertView.getParent();
        for (int i = 0; i <= step; i++) {
            if (pv instanceof NativeAdContainer) { NativeAdContainer ret = (NativeAdContainer) pv;
                return ret;
            }
            // Reaching the root of the view hierarchy ends the search with null.
            if (pv == null) break;
            pv = pv.getParent();
        }
        return null;
    }

    @Override
    public void release() {
        if (data != null) {
            // Any exception from destroy is swallowed, so release never throws.
            try {
                data.destroy();
            }catch (Exception ignored){

            }
        }
    }
}
