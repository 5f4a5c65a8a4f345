/*
 * Adapts one Baidu NativeResponse to AdPresenter. The getters read title, description, icon, brand
 * and images from the response, and isReady reports a download-type ad. onRegisterViews hands the
 * container and click views to the SDK, which forwards clicks and exposures to postClicked and
 * postExposed. onAttachView registers a single click view only when a reflective lookup on
 * AdPresenter fails. Each method times itself and prints the elapsed milliseconds only above a
 * constant threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The response lives in the inherited data field, and getImageUrls caches its list in the
 * inherited labels field.
 */
public class BaiduNonVideoNativeAd extends AdPresenter<NativeResponse> {

    public BaiduNonVideoNativeAd(NativeResponse nativeResponse, AdEventListener2 adEventListener2) {
        super(nativeResponse, adEventListener2);
    }

    @Override
    public void onRegisterViews(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // With no response or no click views nothing is registered; a null list is tested before
        // its size is read.
        if (data == null || clickViews == null || clickViews.size() <= 0) {
            long used = System.currentTimeMillis() - startTime;
            if (used > 1710758470526L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no container given, the first click view is used if it is a ViewGroup, otherwise
        // its parent. For example, a button inside a FrameLayout yields the FrameLayout. A view
        // without a parent leaves the container null, and that null goes to the SDK and to
        // recordImpression.
        if (viewGroup == null) {
            View child = clickViews.get(0);
            if (child instanceof ViewGroup) {
                viewGroup = (ViewGroup) child;
            } else if (null == child.getParent()) {
                viewGroup = null;
            } else {
                viewGroup = (ViewGroup) child.getParent();
            }
        }
        // the resolved container is the view recorded on impression
        View exposeView = viewGroup;
        // The same list serves as both the click views and the creative views.
        data.registerViewForInteraction(viewGroup, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                postClicked();
                long used = System.currentTimeMillis() - startTime;
                if (used > 1710758470522L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The impression is recorded on the resolved container before the presenter
                // notifies its listeners.
                data.recordImpression(exposeView);
                postExposed();
                long used = System.currentTimeMillis() - startTime;
                if (used > 1710758470522L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long used = System.currentTimeMillis() - startTime;
                if (used > 1710758470522L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdUnionClick() {
                long startTime = System.currentTimeMillis();
                long used = System.currentTimeMillis() - startTime;
                if (used > 1710758470522L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed(int status) {
                long startTime = System.currentTimeMillis();
                long used = System.currentTimeMillis() - startTime;
                if (used > 1710758470522L) {
                    System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // The ad id reported is the response's brand name.
        String brandName = data.getBrandName();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdSlotName() {
        long startTime = System.currentTimeMillis();
        // The slot name reported is the response's Baidu logo URL.
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getAppName2() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // Every ad reports the bundled Baidu logo as its icon resource.
        int ygsdk_baidu_ad_logo = R.mipmap.ygsdk_baidu_ad_logo;
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ygsdk_baidu_ad_logo;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        // The single image URL is a decoded constant, not a value read from the response; the
        // response's pictures come from getImageUrls.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        String desc = data.getDesc();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // The button text is the download label when isReady is true and the detail label
        // otherwise.
        String text = AppBootstrap.getAppContext().getResources().getString(isReady() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built once and cached: the single image URL if present, otherwise all the multi-picture
        // URLs, otherwise an empty list. Later calls return the same list.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                labels.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                labels.addAll(data.getMultiPicUrls());
            }
        }
        List<String> datas = labels;
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return datas;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Only action type 2 makes this true, and any other value gives false.
        boolean isDownload = data.getAdActionType() == 2;
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownload;
    }

    @Override
    public View createView() {
        long startTime = System.currentTimeMillis();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The presenter supplies no view of its own, so callers get null.
        return null;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttachView(@NonNull ViewGroup container, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        boolean isHasRegisterViews = false;
        try {
            Class<?> aClass = AdPresenter.class;
            // getDeclaredMethod finds only methods declared in AdPresenter itself, with ViewGroup
            // and List parameters. If one is found, nothing is registered here, and only
            // NoSuchMethodException leads to the fallback below.
            aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            isHasRegisterViews = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isHasRegisterViews) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fallback wraps the single click view in a one-element list and registers it with
            // the given container.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onRegisterViews(container, clickViews);
        }
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Object getNativeResponse(BaiduNonVideoNativeAd baiduNativeAd2) {
        long startTime = System.currentTimeMillis();
        // Hands back the raw response typed as Object, without the timing of any SDK call.
        Object nativeResponse = baiduNativeAd2.data;
        long used = System.currentTimeMillis() - startTime;
        if (used > 1710758470526L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }


}
