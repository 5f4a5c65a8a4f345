/*
 * Requests one runtime permission through PermissionUtils and, once it is granted, adds two debug
 * entries to the global debug configuration and refreshes it. The rationale, callback and
 * full-screen theme are all attached to the request before request() starts it. The outcome then
 * arrives through either onGranted or onDenied.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugToolsLauncher {

    /**
     * The rationale handler always asks again, so a user who is shown a rationale is prompted once
     * more and the request does not simply end there.
     */
    public static void requestDebugPermissions(Activity hostActivity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true)).callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel oSpaceCleanDebugModel = InformationDisplay.create(hostActivity);

                        DebugModel logDebugModel = DebugModel.newDebugModel(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), () ->
                                SdkInformationDisplay.showInformation(hostActivity));

                        // Both models are added before a single refresh call, so the debug list is
                        // rebuilt once with both entries present.
                        GlobalConfigLoader.loadGlobalConfig(AppHelper.getApplication()).addModel(oSpaceCleanDebugModel).
                                addModel(logDebugModel).refresh();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The alert appears only when something was denied permanently. The toast
                        // below is shown on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            // some permissions were denied permanently
                            AppHelper.showAlertDialog(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        SingleToast.showShortToast(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }
}
