package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.INativeAdView;

public interface NativeAdLayout extends INativeAdView {

    /**
     * 获取Body/内容文本View
     *
     * @return TextView
     */
    TextView getBodyView();

    /**
     * 获取标题文本View
     *
     * @return TextView
     */
    TextView getTitleView();

    /**
     * 获取广告图标View
     *
     * @return ImageView
     */
    ImageView getIconView();

    /**
     * 获取广告主图图片View
     *
     * @return ImageView
     */
    ImageView getAdImageView();

    /**
     * 获取行动按钮View
     *
     * @return TextView
     */
    TextView getCtaView();

    /**
     * 获取广告来源Logo图片View
     *
     * @return ImageView
     */
    ImageView getAdLogoView();

    /**
     * 设置是否显示下载相关的UI组件
     *
     * @param visible 是否可见
     */
    void setDownloadVisible(boolean visible);

    /**
     * 媒体区域View
     *
     * @return View
     */
    @NonNull
    View getMediaView();

    /**
     * 关闭按钮
     *
     * @return View
     */
    View getCloseView();

    /**
     * 获取布局id
     *
     * @return id
     */
    @LayoutRes
    int getLayoutId();

    /**
     * 获取上下文
     *
     * @return Context
     */
    Context getContext();

    /**
     * 获取广告容器
     *
     * @param <T> 泛型
     * @return 广告容器
     */
    <T extends ViewGroup> T getContainer();

    /**
     * 获取模版渲染广告显示区域
     *
     * @return ViewGroup
     */
    ViewGroup getBannerContainer();

    /**
     * 广告标识 标签文案 添加/隐藏
     *
     * @param visible true展示, false隐藏
     */
    void setAdLabelVisible(boolean visible);

    @Deprecated
    void setFlagVisible(boolean visible);

}
