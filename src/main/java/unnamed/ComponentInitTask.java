/*
 * Startup task built from the Application through BaseInitTask; its initComponents step starts the
 * component framework by calling initAll on AppStarter's shared instance.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * 组件化init
 **/
public class ComponentInitTask extends BaseInitTask {
    public ComponentInitTask(Application application) {
        super(application);
    }

    @Override
    public void initComponents() {
        AppStarter.getInstance().initAll();//初始化组件化框架
    }


}
