/*
 * Shows a full-screen tip text, started in one of two modes by its static starters. A boolean
 * extra picks both the text and whether a tap on the tip closes it.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.syvetor.jieya.R;

/** Tells the user that the account is signed out, or, while the sign-out runs, that it is going on. */
public class LogoutTipActivity extends Activity {

    /**
     * When this extra is absent the activity takes the signed-out mode.
     */
    private static final String EXTRA_OPERATING = "operating";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutTipActivity.class));
    }

    public static void logoutOperating(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutTipActivity.class).putExtra(EXTRA_OPERATING, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        // The extra is read twice with the same default, so both checks always agree.
        tip.setText(getIntent().getBooleanExtra(EXTRA_OPERATING, false) ? R.string.logout_operating : R.string.logout_tip);
        // In the operating mode a tap does nothing; only the system back press, which Activity
        // handles by default, closes it.
        if (!getIntent().getBooleanExtra(EXTRA_OPERATING, false)) {
            tip.setOnClickListener(v -> finish());
        }
        setContentView(tip);
    }
}
