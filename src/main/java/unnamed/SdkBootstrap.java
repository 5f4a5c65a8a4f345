package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Starts what the ad views need before they show (the image cache), and stops its work again. */
public class SdkBootstrap extends BaseApplicationHolder implements Lifecycle {

    @Override
    public void onStart(Context context) {
        CacheSetup.initImageCache(context);
    }

    @Override
    public void onStop(Context context) {
        ImageLoader.getInstance().stop();
    }
}
