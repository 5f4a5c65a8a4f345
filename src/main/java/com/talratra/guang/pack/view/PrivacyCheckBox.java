/*
 * Builds its children in code: a CheckBox with the agree text, then the user-agreement and
 * privacy-policy links, both made by link(). Each link forwards its click to the
 * ItemClickListener. The agreement link calls onLoginCancel and the policy link calls
 * onSessionTimeout, matching that interface's documented meanings.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

/**
 * The "I have read and agree" box with the user agreement and the privacy policy as links.
 */
public class PrivacyCheckBox extends LinearLayout {

    private final CheckBox checkBox;
    private BaseMinWidthDialog.ItemClickListener listener;

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBox = new CheckBox(context);
        checkBox.setText(R.string.module_anti_addiction_privacy_agree);
        addView(checkBox);
        addView(link(R.string.module_anti_addiction_user_agreement, true));
        addView(link(R.string.module_anti_addiction_privacy_policy, false));
    }

    private TextView link(int text, boolean agreement) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setOnClickListener(v -> {
            // Clicks made before a listener is set, or after it is set to null, do nothing.
            if (listener == null) {
                return;
            }
            if (agreement) {
                listener.onLoginCancel();
            } else {
                listener.onSessionTimeout();
            }
        });
        return view;
    }

    public boolean isChecked() {
        // Reflects only the box; clicking either link never changes it.
        return checkBox.isChecked();
    }

    public void setItemClickListener(BaseMinWidthDialog.ItemClickListener listener) {
        this.listener = listener;
    }
}
