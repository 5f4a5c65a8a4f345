/*
 * Adapts one BaiduInfoData record into a list entry for a multi-type adapter. Nearly every getter
 * forwards straight to the wrapped data, while getItemType inspects the underlying IBasicCPUData
 * to pick one of three layout constants. Click and impression events are forwarded to the data
 * object, and clicks are also reported to the Sensors Data auto-tracking helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.baidu.BaiduInfoData;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoData;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class BaiduContentItem implements MultiItemEntity, InfoData {

    public static final int TYPE_MULTI_IMAGE = 0; // 资讯-三图
    public static final int TYPE_VIDEO = 1; // 资讯-视频
    public static final int TYPE_SMALL_IMAGE = 2; // 资讯-一图


    /**
     * Every accessor, getItemType and both event methods dereference this field, and the
     * constructor stores it without a null check, so a null argument fails only at the first call.
     */
    private final BaiduInfoData baiduData;

    public BaiduContentItem(BaiduInfoData data) {
        this.baiduData = data;
    }

    public String getHotTitle() {
        return baiduData.getHotTitle();
    }

    public int getCommentCount() {
        return baiduData.getCommentCount();
    }

    public String getAuthor() {
        return baiduData.getAuthor();
    }

    public List<String> getSmallImages() {
        return baiduData.getSmallImages();
    }

    public String getLabel() {
        return baiduData.getLabel();
    }

    public boolean isAppDownload() {
        return baiduData.isAppDownload();
    }

    public long getHotCount() {
        return baiduData.getHotCount();
    }

    public String getAppPackageName() {
        return baiduData.getAppPackageName();
    }

    public String getAppPrivacyUrl() {
        return baiduData.getAppPrivacyUrl();
    }

    public InfoType getInfoType() {
        return baiduData.getInfoType();
    }

    @Override
    public int getItemType() {
        // Both getmNative() and its getType() result are dereferenced directly, so each must be
        // non-null.
        IBasicCPUData mNative = baiduData.getmNative();
        String type = mNative.getType();
        List<String> images = mNative.getImageUrls();
        List<String> smallImages = mNative.getSmallImageUrls();
        // Because && binds tighter than ||, the first type string selects TYPE_VIDEO on its own,
        // while the second does so only when getVUrl() is non-empty. The video check runs before
        // any image count.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(mNative.getVUrl())) {
            return TYPE_VIDEO;
        } else if (smallImages != null && smallImages.size()>=3 || images != null && images.size() >= 3) {
            return TYPE_MULTI_IMAGE;
        } else if (smallImages != null && smallImages.size() == 1 || images != null && images.size() == 1) {
            return TYPE_SMALL_IMAGE;
        } else {
            return TYPE_MULTI_IMAGE;
        }
    }

    public ContentType getContentType() {
        return baiduData.getType();
    }

    public List<String> getImages() {
        return baiduData.getImages();
    }

    public int getVideoPlayCount() {
        return baiduData.getVideoPlayCount();
    }

    public String getAppBrandName() {
        return baiduData.getAppBrandName();
    }

    public String getVideoThumbImage() {
        return baiduData.getVideoThumbImage();
    }

    @SensorsDataInstrumented
    public void onItemClick(View view) {
        baiduData.onClick(view);
        // The item's own click handling runs first, then the click is passed to
        // SensorsDataAutoTrackHelper for view-click tracking, matching the
        // @SensorsDataInstrumented marker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public String getAppVersion() {
        return baiduData.getAppVersion();
    }

    public String getTitle() {
        return baiduData.getTitle();
    }

    public String getAppPermissionUrl() {
        return baiduData.getAppPermissionUrl();
    }

    public String getAppPublisher() {
        return baiduData.getAppPublisher();
    }

    public String getUpdateTime() {
        return baiduData.getUpdateTime();
    }

    public BaiduInfoData getBaiduData() {
        return this.baiduData;
    }

    /**
     * 获取视频时长
     */
    public int getVideoDuration() {
        return baiduData.getVideoDuration();
    }

    /**
     * 获取热点图
     */
    public String getHotImage() {
        return baiduData.getHotImage();
    }

    public void onItemImpression(View itemView) {
        baiduData.onImpression(itemView);
    }
}
