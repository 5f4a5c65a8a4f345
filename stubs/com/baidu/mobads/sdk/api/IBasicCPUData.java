// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** One item of Baidu's content units (news, video, hot word or ad). */
public interface IBasicCPUData {
    String getType();

    String getVUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    String getThumbUrl();

    String getIconUrl();

    String getLabel();

    String getHotWord();

    long getHotScore();

    int getCommentCounts();

    int getPlayCounts();

    int getDuration();

    boolean isDownloadApp();

    String getBrandName();

    String getAppPackageName();

    String getAppVersion();

    String getAppPublisher();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    void handleClick(View view);

    void onImpression(View view);
}
