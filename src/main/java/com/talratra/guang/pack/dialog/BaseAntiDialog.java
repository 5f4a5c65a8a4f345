/*
 * A base for dialogs whose subclasses supply a layout id and wire up the inflated view in
 * initDialog. show builds a non-cancelable Dialog over the current activity and opens it, with
 * this object as its dismiss listener. The dialog field is replaced on each show.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.AppStateTracker;

/**
 * An anti-addiction dialog: its layout, shown over the anti-addiction SDK's current activity.
 */
public abstract class BaseAntiDialog implements DialogInterface.OnDismissListener {

    public Dialog dialog;

    public abstract int getLayoutId();

    public abstract void initDialog(View view);

    public void show() {
        Activity activity = AppStateTracker.getInstance().getCurrentActivity();
        // Skipping here avoids opening a second copy, and avoids opening a window on an activity
        // that is closing or missing.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        // No parent is passed, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        // Back presses and outside taps can't close it; only code can dismiss it.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(this);
        // Runs after setContentView and before show, so a subclass can look up views and read the
        // dialog field while setting them up.
        initDialog(view);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing here; a subclass overrides it to react when its dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
