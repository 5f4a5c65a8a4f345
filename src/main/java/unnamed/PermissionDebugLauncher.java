/*
 * Requests one decoded runtime permission before adding a debug panel entry, and maps a vendor tag
 * to an environment name. When the permission is granted, it builds a debug model holding an
 * information-edit item for the stored activity, adds it to the global config and refreshes. When
 * the permission is denied, it shows a short toast; for permanent denials it also shows an alert
 * first.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionDebugLauncher {
    /**
     * Host activity used to build the information-edit item and to show the alert and toast.
     */
    private Activity activity;

    public PermissionDebugLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Compares DeviceInfoBuilder.getVendorTag(true) with four candidates in order. It returns the
     * label paired with the first match, or an empty string when none match.
     */
    public static String getEnvironmentName() {
        String version = DeviceInfoBuilder.getVendorTag(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StatConstants.statConst45.equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    public void requestPermissions() {
        // The rationale handler calls again(true) unconditionally, so the request continues
        // without any explanation step of its own.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Configuration is loaded from the Application; the new model is added and
                        // then refresh is called.
                        GlobalConfigLoader
                                .loadGlobalConfig(AppHelper.getApplication())
                                .addModel(DebugModel
                                        .newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.createItem(activity)))
                                .refresh();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Permanent denials get the extra alert, because requesting again would
                        // not bring up the system prompt.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showAlertDialog(activity,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    false);
                        }
                        SingleToast.showShortToast(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                }).theme(ScreenUtils::setFullScreen).request();
    }
}
