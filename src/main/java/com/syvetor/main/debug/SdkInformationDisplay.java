/*
 * Shows the ad SDK's version name and code in an alert dialog on the given activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.ISdkService;

import unnamed.AppHelper;

/** Shows the ad SDK's version in a dialog. */
public class SdkInformationDisplay {

    public static void showInformation(Activity activity) {
        ISdkService sdk = ComponentManager.Companion.getInstance().getSdkService();
        // With no SDK service the dialog shows empty text; otherwise name N and code C read "N
        // (C)".
        String text = sdk == null ? "" : sdk.getSDKVersionName() + " (" + sdk.getSDKVersionCode() + ")";
        AppHelper.showAlertDialog(activity, text, true);
    }
}
