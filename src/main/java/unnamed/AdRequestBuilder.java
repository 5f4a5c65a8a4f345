package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * What a caller asks of an ad component: where it runs, which ad position, the view that holds the ad, whether it
 * loads at once and the channel it counts for.
 */
public class AdRequestBuilder {
    private Context context;
    private String adId;
    private ViewGroup container;
    private boolean autoLoad;
    private String channel;
    private AdCallback callback;
    private AdViewFactory viewFactory;
    private boolean preloaded;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.context = activity;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** The ad position id, as the ad slot names it. */
    public String getPlacementId() {
        return adId;
    }

    public Context getRequestInfo() {
        return context;
    }

    /** Whoever follows the ad's events (the ad provider's createAd hands it in). */
    public AdCallback getCallback() {
        return callback;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /** The app's own layout for a self-drawn ad, if it brings one. */
    public AdViewFactory getViewFactory() {
        return viewFactory;
    }

    public void setViewFactory(AdViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public boolean getPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }
}
