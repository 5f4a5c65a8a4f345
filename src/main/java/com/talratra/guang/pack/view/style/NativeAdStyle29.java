/*
 * Binds an ad through NativeAdView, then adds app details to the layout: the version name and
 * author joined on one line, and privacy and permissions links that open their URLs through an
 * ACTION_VIEW intent. The four setters only store strings, so they take effect only if called
 * before setNativeData. Title, body, CTA, ad logo and close come from this layout's ids. There is
 * no icon view, and the CTA view is also returned as the media view.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import unnamed.AdImageLoader;
import unnamed.AdPresenter;
import unnamed.NativeAdView;

/** Self-rendered style 57: the ad with the app's version, developer, privacy policy and permissions. */
public class NativeAdStyle29 extends NativeAdView {
    private String versionName, authorName, privacyAgreement, permissionsUrl;

    public NativeAdStyle29(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    @Override
    public void setNativeData(AdPresenter<?> data) {
        super.setNativeData(data);
        TextView info = rootView.findViewById(R.id.tv_app_info);
        // Nulls become empty strings before the join, and the result is trimmed. Version "2.1"
        // with no author shows "2.1", and with neither the text is empty and the line is hidden.
        String text = TextUtils.join(" ", new String[]{versionName == null ? "" : versionName, authorName == null ? "" : authorName}).trim();
        info.setText(text);
        info.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        bindLink(rootView.findViewById(R.id.tv_privacy), privacyAgreement);
        bindLink(rootView.findViewById(R.id.tv_permissions), permissionsUrl);
    }

    private void bindLink(View view, String url) {
        // Each link is hidden when its URL is null or empty, so the listener below can only be
        // clicked when there is a URL to parse.
        view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when that context
        // is not an Activity.
        view.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public void setupCloseListener() {
        setListener(new AdImageLoader(getBannerContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getBodyView() {
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    public TextView getCtaView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getAdLogoView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @NonNull
    @Override
    public View getMediaView() {
        return getCtaView();
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }
}
