/*
 * Ad loader that forwards every constructor argument unchanged to TtFeedAdLoader and shows ads
 * through the inherited showAd, so it behaves exactly like its parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class SceneAdLoader extends TtFeedAdLoader {
    public SceneAdLoader(Context context, LoadableComponent mLoadingFunction, PositionConfigBean.PositionConfigItem mPositionConfigBean, AdEventListener2 mAdEventListener, AdState mAdState, String accountId) {
        super(context, mLoadingFunction, mPositionConfigBean, mAdEventListener, mAdState, accountId);
    }

    @Override
    public void showAd(Activity activity) {
        super.showAd(activity);
    }
}
