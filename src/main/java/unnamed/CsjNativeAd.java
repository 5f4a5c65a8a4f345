/*
 * Wraps one loaded TTNativeAd as an AdPresenter so the rest of the ad code can read its text, icon
 * and image URLs, lay out its view and release it. The getters mostly read straight from the
 * wrapped ad. onRegisterViews hands the caller's views to the ad for click and display tracking
 * and turns the ad's callbacks into postClicked and postExposed. onAttachView registers a single
 * view through onRegisterViews when a reflective lookup on AdPresenter fails. Image URLs are
 * collected once and kept in the inherited labels field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲原生
 */

public class CsjNativeAd extends AdPresenter<TTNativeAd> {

    public AdLoader adLoader;

    /**
     * The ad and the listener go to AdPresenter; adLoader is only stored on this instance.
     */
    public CsjNativeAd(TTNativeAd data, AdEventListener2 listener, AdLoader adLoader) {
        super(data, listener);
        this.adLoader = adLoader;
    }

    /**
     * 创建视图
     *
     * @return 视图
     */
    @Override
    public View createView() {
        long startMethod = System.currentTimeMillis();
        // The view comes from the wrapped ad; it is not built or cached here, so each call asks
        // the ad again.
        View view = data.getAdView();
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * 获取广告来源
     *
     * @return 广告来源
     */
    @Override
    public String getAdId() {
        long startMethod = System.currentTimeMillis();
        // Despite the method name, the value returned is the ad's source string from getSource,
        // not an identifier.
        String source = data.getSource();
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * 获取按钮文案
     *
     * @return 按钮文案
     */
    @Override
    public String getTitle() {
        long startMethod = System.currentTimeMillis();
        // Reads the call-to-action button text, not the ad title; TextUtils.isEmpty is true for
        // both null and "", so either case falls back to a fixed decoded string.
        String text = data.getButtonText();
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * 注册视图
     *
     * @param container 视图容器
     * @param views     可点击视图列表
     */
    @Override
    public void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> views) {
        long startMethod = System.currentTimeMillis();
        // With no ad or no views nothing is registered, so no click or show callbacks will ever
        // reach postClicked or postExposed for this ad.
        if (data == null || views == null || views.size() <= 0) {
            long endMethod = System.currentTimeMillis();
            long totalCost = endMethod - startMethod;
            if (totalCost > 1710758470553L) {
                System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null container is tolerated despite @NonNull and is derived from the first view: a
        // FrameLayout passed as views[0] becomes the container itself, while a Button inside a
        // LinearLayout yields that LinearLayout.
        if (container == null) {
            View view = views.get(0);
            if (view instanceof ViewGroup) {
                container = (ViewGroup) view;
            } else if (view.getParent() != null) {
                container = (ViewGroup) view.getParent();
            } else {
                // A first view with no parent leaves the container null, and the null is passed on
                // to the ad's registration.
                container = null;
            }
        }
        // Both lists are new ArrayLists holding the same views, so every view is registered both
        // as an ordinary click area and as a creative click area.
        List<View> clickViews = new ArrayList<>(views);
        List<View> creativeViews = new ArrayList<>(views);
        // A new AppInstallDownloadListener is attached on every registration, before the views are
        // handed to the ad.
        data.setDownloadListener(new AppInstallDownloadListener());
        // Both click callbacks end in postClicked, so the presenter sees one click event per
        // callback the ad fires; onAdShow is the only path to postExposed.
        data.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                long startMethod = System.currentTimeMillis();
                postClicked();
                long endMethod = System.currentTimeMillis();
                long totalCost = endMethod - startMethod;
                if (totalCost > 1710758470560L) {
                    System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                long startMethod = System.currentTimeMillis();
                postClicked();
                long endMethod = System.currentTimeMillis();
                long totalCost = endMethod - startMethod;
                if (totalCost > 1710758470560L) {
                    System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                long startMethod = System.currentTimeMillis();
                postExposed();
                long endMethod = System.currentTimeMillis();
                long totalCost = endMethod - startMethod;
                if (totalCost > 1710758470560L) {
                    System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告名称
     *
     * @return 广告名称
     */
    @Override
    public String getAppName2() {
        long startMethod = System.currentTimeMillis();
        // The ad's title is reported here as the app name; getTitle returns the button text
        // instead.
        String title = data.getTitle();
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * 获取图标 url
     *
     * @return 图标 url
     */
    @Override
    public String getIconUrl() {
        long startMethod = System.currentTimeMillis();
        // A missing icon yields a null URL rather than an empty string.
        TTImage image = data.getIcon();
        if (image != null) {
            String url = image.getImageUrl();
            long endMethod = System.currentTimeMillis();
            long totalCost = endMethod - startMethod;
            if (totalCost > 1710758470553L) {
                System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 销毁
     */
    @Override
    public void release() {
        long startMethod = System.currentTimeMillis();
        try {
            // Any exception from destroy is caught and dropped, so release itself does not throw.
            data.destroy();
        } catch (Exception e) {
        }
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 父类未声明指定方法时，以该视图注册交互
     *
     * @param container   视图容器
     * @param specialView 要注册的视图
     */
    @Override
    public void onAttachView(@NonNull ViewGroup container, @NonNull View specialView) {
        long startMethod = System.currentTimeMillis();
        boolean methodFound = false;
        // getDeclaredMethod only finds a method declared directly on AdPresenter, at any access
        // level, taking (ViewGroup, List); inherited methods do not count.
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            AdPresenter.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            methodFound = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup succeeds nothing is registered here; only a failed lookup logs a warning
        // and registers specialView alone through onRegisterViews, with the same guards and
        // container handling.
        if (!methodFound) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(specialView);
            onRegisterViews(container, views);
        }
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从媒体扩展信息中读取字段
     *
     * @return 字段值，读取失败时为空串
     */
    @NonNull
    @Override
    public String getAdDescription() {
        long startMethod = System.currentTimeMillis();
        Map<String, Object> map = data.getMediaExtraInfo();
        String origin = "";
        if (map != null) {
            try {
                // A missing key gives null and the next line throws a NullPointerException, while
                // a value of another type throws a ClassCastException; both are caught, so the
                // method keeps returning "" and never null.
                JSONObject rawScript = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns "" when the field is absent, so a present object without the
                // field also gives "".
                origin = rawScript.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ignore) {

            }
        }
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return origin;
    }

    /**
     * 获取图标资源
     *
     * @return 图标资源
     */
    @Override
    public int getIconRes() {
        long startMethod = System.currentTimeMillis();
        // The same drawable is returned for every ad in this class; it does not depend on the
        // wrapped ad.
        int res = R.drawable.ygsdk_csj_ad_tag;
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 是否为下载类广告
     *
     * @return 交互类型为 4 时返回 true
     */
    @Override
    public boolean isReady() {
        long startMethod = System.currentTimeMillis();
        // This is not a load state: any interaction type other than 4 gives false, even for a
        // fully loaded ad.
        boolean ready = data.getInteractionType() == 4;
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 获取图片链接
     *
     * @return 获取图片链接
     */
    @Override
    public List<String> getImageUrls() {
        long startMethod = System.currentTimeMillis();
        // Built only on the first call; later calls return the same list object, so changes to the
        // ad's images afterwards, or edits by a caller to the returned list, show up in every
        // later result.
        if (labels == null) {
            labels = new ArrayList<>();
            List<TTImage> images = data.getImageList();
            // A null image list leaves labels empty rather than null, so callers always get a
            // list.
            if (images != null) {
                for (TTImage image : images) {
                    labels.add(image.getImageUrl());
                }
            }
        }
        List<String> result = labels;
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取副标题
     *
     * @return 副标题
     */
    @Override
    public String getSubtitle() {
        long startMethod = System.currentTimeMillis();
        // The subtitle is the ad's description text.
        String description = data.getDescription();
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getImageUrl() {
        long startMethod = System.currentTimeMillis();
        // Returns a fixed decoded string, not an image from the ad; the ad's own images come from
        // getImageUrls.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endMethod = System.currentTimeMillis();
        long totalCost = endMethod - startMethod;
        if (totalCost > 1710758470553L) {
            System.out.println(Long.valueOf(totalCost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

}
