package com.syvetor.basis.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.talratra.guang.R;

/** A loading dialog for web pages: a spinner, with the page's icon above it when the page gives one. */
public class LoadingV2Dialog extends Dialog {
    private final ImageView iconView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.style.SSdkCustomDialog);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        iconView = new ImageView(activity);
        content.addView(iconView);
        content.addView(new ProgressBar(activity));
        setContentView(content);
    }

    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(iconView);
        }
    }
}
