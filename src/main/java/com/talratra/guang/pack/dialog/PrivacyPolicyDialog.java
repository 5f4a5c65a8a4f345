/*
 * Builds and shows a new alert on each show call, titled with the app's label and showing a string
 * read from an MMKV store whose store and key names come from StringDecoder. OK runs onAgree and
 * Cancel runs onDisagree. Back and outside taps cannot dismiss it, so one of the two callbacks
 * always decides.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.MmkvFactory;
import unnamed.StringDecoder;

/** The privacy-policy consent at launch, with the text PrivacyConfigLoader stored: agree goes on, disagree leaves the launch waiting. */
public class PrivacyPolicyDialog {

    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onAgree, Runnable onDisagree) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage(MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onAgree.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onDisagree.run())
                .show();
    }
}
