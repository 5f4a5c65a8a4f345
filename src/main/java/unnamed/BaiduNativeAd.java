/*
 * Adapts a Baidu NativeResponse, held by the base class in data, to the AdPresenter contract. Most
 * getters read fields straight from the response, and createView lazily builds one XNativeView
 * bound to it. onRegisterViews registers the caller's views with the SDK, so that exposure and
 * click events come back through postExposed and postClicked. The Context set at construction must
 * be non-null for createView to return a view, and getImageUrls caches its result in the inherited
 * labels field on the first call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AdPresenter<NativeResponse> {
    /**
     * Assigned only in createView, on its first successful call, and then reused; release does not
     * clear it.
     */
    private XNativeView adView;
    /**
     * Set through setContext by the constructor; when it is null, createView logs a warning and
     * returns null.
     */
    private Context context;

    public BaiduNativeAd(Context context2, NativeResponse nativeResponse, AdEventListener2 adEventListener2) {
        super(nativeResponse, adEventListener2);
        setContext(context2);
    }

    /**
     * Static accessor for the inherited data field, used by the anonymous interaction listener in
     * onRegisterViews to reach the response.
     */
    public static Object dataOf(BaiduNativeAd baiduNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = baiduNativeAd.data;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public View createView() {
        long currentTimeMillis = System.currentTimeMillis();
        // No XNativeView can be built without a context, so null is returned instead of throwing;
        // callers must handle a null view.
        if (this.context == null) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1710758470524L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The view is built, bound and rendered only once; later calls return the same instance,
        // so the response is bound to a single view.
        if (this.adView == null) {
            this.adView = new XNativeView(this.context);
            this.adView.setShowProgress(true);
            // ARGB color ints: -7829368 is 0xFF888888, an opaque gray, and -16777216 is
            // 0xFF000000, opaque black.
            this.adView.setProgressBarColor(-7829368);
            this.adView.setProgressBackgroundColor(-16777216);
            this.adView.setProgressHeightInDp(1);
            this.adView.setNativeItem(this.data);
            this.adView.render();
        }
        XNativeView xNativeView = this.adView;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1710758470524L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xNativeView;
    }

    @Override
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = ((NativeResponse) this.data).getBrandName();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470524L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAppName2() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = ((NativeResponse) this.data).getTitle();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdSlotName() {
        long currentTimeMillis = System.currentTimeMillis();
        String baiduLogoUrl = ((NativeResponse) this.data).getBaiduLogoUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String iconUrl = ((NativeResponse) this.data).getIconUrl();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getImageUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470524L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public int getIconRes() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.mipmap.ygsdk_baidu_ad_logo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = ((NativeResponse) this.data).getDesc();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getTitle() {
        Resources resources;
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        if (isReady()) {
            resources = AppBootstrap.getAppContext().getResources();
            i = R.string.baidu_ad_btn_ad_download;
        } else {
            resources = AppBootstrap.getAppContext().getResources();
            i = R.string.baidu_ad_btn_ad_detail;
        }
        String string = resources.getString(i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.labels == null) {
            this.labels = new ArrayList();
            if (!TextUtils.isEmpty(((NativeResponse) this.data).getImageUrl())) {
                this.labels.add(((NativeResponse) this.data).getImageUrl());
            } else if (((NativeResponse) this.data).getMultiPicUrls() != null && ((NativeResponse) this.data).getMultiPicUrls().size() > 0) {
                this.labels.addAll(((NativeResponse) this.data).getMultiPicUrls());
            }
        }
        List<String> list = this.labels;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = ((NativeResponse) this.data).getAdActionType() == 2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470524L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public void onAttachView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registers the single view here only when the base class does not declare the list-based registration method
        boolean z = false;
        // getDeclaredMethod sees only methods declared on AdPresenter itself, not inherited ones.
        // A NoSuchMethodException prints its stack trace and leaves z false, which triggers the
        // fallback below.
        try {
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{ViewGroup.class, List.class});
            z = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The fallback wraps the single view in a list so that it goes through the same
        // registration path as onRegisterViews callers.
        if (!z) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList arrayList = new ArrayList();
            arrayList.add(view);
            onRegisterViews(viewGroup, arrayList);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRegisterViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        ViewGroup viewGroup2 = viewGroup;
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is registered when the response is null or the list is null or empty.
        if (!(this.data == null || list == null || list.size() <= 0)) {
            // With no container given, the first view is used if it is a ViewGroup, otherwise its
            // parent; a detached non-group view leaves the container null, and null is then passed
            // to the SDK.
            if (viewGroup2 == null) {
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup2 = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup2 = (ViewGroup) view.getParent();
                } else {
                    viewGroup2 = null;
                }
            }
            // viewGroup2 may be reassigned above, so this final copy is needed for capture by the
            // anonymous listener. The same list is passed as both the click views and the creative
            // views.
            final ViewGroup viewGroup3 = viewGroup2;
            ((NativeResponse) this.data).registerViewForInteraction(viewGroup2, list, list, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) BaiduNativeAd.dataOf(BaiduNativeAd.this)).recordImpression(viewGroup3);
                    BaiduNativeAd.this.postExposed();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1710758470527L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd.this.postClicked();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1710758470527L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1710758470527L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1710758470527L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1710758470527L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replacing the context after adView exists does not change that view, which keeps the context
     * it was built with.
     */
    public void setContext(Context context2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.context = context2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470523L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
