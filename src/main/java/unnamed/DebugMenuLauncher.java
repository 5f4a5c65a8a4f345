/*
 * Opens the in-app debug menu only after a runtime permission is granted. PermissionUtils asks
 * again after its rationale, and the theme shows the permission screen full-screen. On denial a
 * short toast always appears, preceded by an alert when the first denied list is non-empty. On
 * grant the debug models are built and added to the manager from the global config, and an
 * optional model from the main business service is appended. The manager is then refreshed.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuLauncher {

    public static void showDebugMenu(Activity activity) {
        // The permission name and every user-facing text below come from StringDecoder.
        PermissionUtils.permission(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        )
        .rationale((transActivity, request) -> request.again(true))
        .callback(new PermissionUtils.FullCallback() {

            @Override
            public void onDenied(List<String> denied, List<String> denied2) {
                // The alert depends on the first list only; the second list is not read.
                if (!denied.isEmpty()) {
                    AppHelper.showAlertDialog(activity,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false
                    );
                }
                SingleToast.showShortToast(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            @Override
            public void onGranted(List<String> granted) {
                // All these models are built before the global config is loaded, so each one gets
                // the current activity.
                DebugModel infoModel = InformationDisplay.create(activity);
                DebugModel routeModel = new DebugCreateRoute().getDebugModel(activity);
                DebugModel jumpModel = new DebugCreateJump().create(activity);
                DebugModel jumpAdModel = new DebugCreateJumpAd().create(activity);
                DebugModel infoEditModel = InformationEdit.create(activity);

                // Models are added in this order; the first one is assembled on the spot from the
                // application, a decoded title and one item from InformationEdit.
                DebugManager manager = GlobalConfigLoader.loadGlobalConfig(AppHelper.getApplication())
                        .addModel(
                            DebugModel.newDebugModel(
                                    AppHelper.getApplication(),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            ).appendItem(InformationEdit.createItem(activity))
                )
                        .addModel(jumpAdModel)
                        .addModel(infoModel)
                        .addModel(routeModel)
                        .addModel(jumpModel)
                        .addModel(infoEditModel)
                        .addModel(FunctionSwitch.create());

                // May be null, in which case the menu simply has no entry from that service.
                DebugModel routeSensorsModel = ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel();
                if (routeSensorsModel != null) {
                    manager.addModel(routeSensorsModel);
                }

                // Called only after every model is added, so one refresh covers them all.
                manager.refresh();
            }
        })
        .theme(ScreenUtils::setFullScreen)
        .request();
    }
}
