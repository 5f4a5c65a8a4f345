/*
 * Shows a white tip box whose text comes from the starting intent's string extras. It stays open
 * until a sticky PermissionTipEvent arrives on the main thread through EventBus. Any stale sticky
 * event is cleared before registering, and the event is consumed on delivery, so it closes only
 * the tip that is open at that moment.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The tip shown over the system's permission request, saying what the permission is for; it closes once the request is answered. */
public class PermissionTipActivity extends Activity {

    /** Posted (sticky) when the permission request is answered. */
    public static class PermissionTipEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        // Padding and colours are plain pixel and ARGB values.
        tip.setPadding(48, 48, 48, 48);
        tip.setTextColor(0xFF222222);
        tip.setBackgroundColor(0xFFFFFFFF);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Every String extra is set in turn, so with several the last one in the Bundle's key
            // order wins. Non-string extras are ignored, and with no extras the text stays empty.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    tip.setText((String) value);
                }
            }
        }
        setContentView(tip);
        // Registering for a sticky event delivers any earlier one at once. Removing it first keeps
        // an answer left over from a previous request from closing this tip immediately.
        EventBus.getDefault().removeStickyEvent(PermissionTipEvent.class);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPermissionAnswered(PermissionTipEvent event) {
        // Removed before finishing so the next tip doesn't receive the same answer on
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering lets EventBus stop holding the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
