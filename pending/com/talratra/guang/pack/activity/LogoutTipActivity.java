package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.talratra.guang.antiaddictionsdk.R;

import unnamed.AccountManager;

/**
 * Tells the user that the account has been logged out (cancelled) and lets the app be left.
 */
public class LogoutTipActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutTipActivity.class));
    }

    /** Records the logout, so that the next start shows this tip. */
    public static void logoutOperating(Activity activity) {
        AccountManager.getInstance(activity).saveFlags(true, false, 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(this);
        tip.setText(R.string.module_anti_addiction_logout_tip);
        layout.addView(tip);
        Button exit = new Button(this);
        exit.setText(R.string.module_anti_addiction_common_btn_confirm_and_exit);
        exit.setOnClickListener(v -> AppUtils.exitApp());
        layout.addView(exit);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        AppUtils.exitApp();
    }
}
