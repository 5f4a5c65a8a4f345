/*
 * Adapts one Baidu content-unit record to the feed's InfoData shape. Each getter reads straight
 * from the wrapped record on every call, with nothing cached. The item's two kinds are derived
 * from the record: whether its video url is empty and whether its brand name is empty. Taps and
 * impressions are passed back to the record's own handlers.
 */
package com.talratra.guang.content.baidu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoData;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/** A feed item from Baidu's content units. */
public class BaiduInfoData implements InfoData {
    /**
     * Never reassigned; the constructor doesn't check for null, so a null record fails on the
     * first getter call.
     */
    private final IBasicCPUData mNative;

    public BaiduInfoData(IBasicCPUData data) {
        this.mNative = data;
    }

    public IBasicCPUData getmNative() {
        return mNative;
    }

    public ContentType getType() {
        // TextUtils.isEmpty counts null as empty: a record with no video url is NEWS, and one with
        // any non-empty video url is VIDEO.
        return TextUtils.isEmpty(mNative.getVUrl()) ? ContentType.NEWS : ContentType.VIDEO;
    }

    public InfoType getInfoType() {
        // The brand name decides the kind: with a brand name the item is an AD, without one it is
        // CONTENT. getAppBrandName below reads the same field.
        return TextUtils.isEmpty(mNative.getBrandName()) ? InfoType.CONTENT : InfoType.AD;
    }

    public String getTitle() {
        return mNative.getTitle();
    }

    public String getAuthor() {
        return mNative.getAuthor();
    }

    public String getUpdateTime() {
        return mNative.getUpdateTime();
    }

    public String getLabel() {
        return mNative.getLabel();
    }

    public List<String> getImages() {
        return mNative.getImageUrls();
    }

    public List<String> getSmallImages() {
        return mNative.getSmallImageUrls();
    }

    public int getCommentCount() {
        return mNative.getCommentCounts();
    }

    /**
     * The three hot-list getters map to differently named record fields: the hot word, the hot
     * score and the icon url.
     */
    public String getHotTitle() {
        return mNative.getHotWord();
    }

    public long getHotCount() {
        return mNative.getHotScore();
    }

    public String getHotImage() {
        return mNative.getIconUrl();
    }

    public int getVideoPlayCount() {
        return mNative.getPlayCounts();
    }

    public int getVideoDuration() {
        return mNative.getDuration();
    }

    public String getVideoThumbImage() {
        return mNative.getThumbUrl();
    }

    public boolean isAppDownload() {
        return mNative.isDownloadApp();
    }

    public String getAppBrandName() {
        return mNative.getBrandName();
    }

    public String getAppPackageName() {
        return mNative.getAppPackageName();
    }

    public String getAppVersion() {
        return mNative.getAppVersion();
    }

    public String getAppPublisher() {
        return mNative.getAppPublisher();
    }

    public String getAppPermissionUrl() {
        return mNative.getAppPermissionUrl();
    }

    public String getAppPrivacyUrl() {
        return mNative.getAppPrivacyUrl();
    }

    /**
     * The record's handleClick receives the view the user tapped.
     */
    public void onClick(View view) {
        mNative.handleClick(view);
    }

    public void onImpression(View view) {
        mNative.onImpression(view);
    }
}
