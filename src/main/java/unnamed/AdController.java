/*
 * Wraps an AdLoadController and relays its ad lifecycle events to one replaceable external
 * listener and to any number of added listeners. The constructor builds a relay listener and hands
 * it to the loader, so every event the loader reports passes through that relay. Most public
 * methods delegate directly to the loader. onStart and onStop also ask the AdPreloadManager
 * singleton to load for this controller and, when it reports false, post a loader call onto the
 * main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdController {
    private final AdLoadController loader;
    /**
     * A copy-on-write list, so dispatch loops iterate over a snapshot: a listener added while an
     * event is being delivered will not throw ConcurrentModificationException and only receives
     * later events.
     */
    private final List<DetailedAdListener> listeners = new CopyOnWriteArrayList<>();
    private boolean paused = false;
    /**
     * The relay reads this field each time an event fires, so a listener set with setListener
     * after construction still receives every later event.
     */
    private DetailedAdListener externalListener;

    /**
     * Uses a fresh AdState and no external listener, so events only reach listeners registered
     * later through setListener or addListener.
     */
    public AdController(Context context, @NonNull TaggedText config) {
        this(context, config, new AdState(), null);
    }

    public AdController(Context context, @NonNull TaggedText config, AdState adState) {
        this(context, config, adState, null);
    }

    public AdController(Context context, @NonNull TaggedText config, AdState adState, DetailedAdListener listener) {
        // The external listener is assigned before the loader exists, so it is already in place
        // when the loader is given the relay.
        externalListener = listener;
        // Forwards each event to the external listener first, then to every added listener.
        DetailedAdListener listener2 = new DetailedAdListener() {
            @Override
            public void onAdShowFailed(ApiResult flurryAdErrorType) {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdShowFailed(flurryAdErrorType);
                }

                // getListeners returns a raw List, so this cast is unchecked and the element type
                // is only checked as each element is taken out in the loop.
                for (DetailedAdListener listener : (List<DetailedAdListener>) getListeners(AdController.this)) {
                    listener.onAdShowFailed(flurryAdErrorType);
                }
            }

            @Override
            public void onAdRewarded() {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdRewarded();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdRewarded();
                }
            }

            @Override
            public void onAdShown() {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdShown();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdShown();
                }

            }

            @Override
            public void onAdExposed() {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdExposed();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdExposed();
                }
            }

            @Override
            public void onAdCompleted() {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdCompleted();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdCompleted();
                }
            }

            @Override
            public void onAdClicked() {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdClicked();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdClosed();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onRewardFailed(ApiResult flurryAdErrorType) {

            }

            @Override
            public void onAdFailed(String message) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});

                String tag = getLoader(AdController.this).getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});

                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdFailed(message);
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdFailed(message);
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});

                String tag = getLoader(AdController.this).getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                        new byte[]{});

                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onAdLoaded();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdDisplayed(AdDisplayInfo adInfo) {

            }

            @Override
            public void onSkippedVideo() {
                if (getListener(AdController.this) != null) {
                    getListener(AdController.this).onSkippedVideo();
                }

                for (AdEventListener2 listener : (List<AdEventListener2>) getListeners(AdController.this)) {
                    listener.onSkippedVideo();
                }
            }
        };
        // The loader is the only holder of the relay listener, so events reach this controller's
        // listeners only if the loader invokes that relay.
        loader = new AdLoadController(context, config, adState, listener2);
    }

    /**
     * A static accessor taking the controller explicitly; the anonymous classes use it and its
     * siblings to read fields at call time rather than capturing them.
     */
    public static DetailedAdListener getListener(AdController adController) {
        return adController.externalListener;
    }

    public static AdLoadController getLoader(AdController adController) {
        return adController.loader;
    }

    /**
     * Returns the live list, not a copy, so callers see additions made later through addListener.
     */
    public static List getListeners(AdController adController) {
        return adController.listeners;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * The placement id is whatever the loader reports as its default position id.
     */
    public String getPlacementId() {
        return loader.getDefaultPositionId();
    }

    public LoadedAdInfo getAdInfo() {
        return loader.getAdInfo();
    }

    public void show(Activity activity) {
        // Goes through the loader's loadAdDefault, whereas showAd and showAdWithConfig use the two
        // loadAd overloads.
        loader.loadAdDefault(activity);
    }

    public void setListener(DetailedAdListener listener) {
        this.externalListener = listener;
    }

    public AdState getAdState() {
        return loader.getAdState();
    }

    /**
     * Duplicates are not rejected; a listener added twice receives each event twice.
     */
    public void addListener(DetailedAdListener listener) {
        listeners.add(listener);
    }

    /**
     * Sets paused to true; only onStop sets it back to false.
     */
    public void onStart() {
        paused = true;

        StringDecoder.decode(new byte[]{},
                new byte[]{});

        String tag = loader.getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                new byte[]{});

        // The preload request is asynchronous, so onStart returns before the result is known and
        // any loader call happens later inside the callback.
        AdPreloadManager.getInstance().load(this, new ResultCallback9<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    String tag = getLoader(AdController.this).getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    String tag = getLoader(AdController.this).getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    // The bound method reference resolves the loader when it is created, then
                    // reloadAd runs later on the main thread; on a true result no loader call is
                    // made.
                    ThreadHandlers.postToMainThread(getLoader(AdController.this) ::reloadAd);
                }
            }
        });
    }

    public void showAd(Activity activity) {
        // Passes -1 as the second argument to the loader's loadAd, which chooses the int overload
        // rather than the AdState one used by showAdWithConfig.
        loader.loadAd(activity, -1);
    }

    /**
     * Mirrors onStart, except that it clears the paused flag and on a false result posts
     * initialize instead of reloadAd.
     */
    public void onStop() {
        paused = false;

        StringDecoder.decode(new byte[]{},
                new byte[]{});

        String tag = loader.getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                new byte[]{});

        AdPreloadManager.getInstance().load(this, new ResultCallback9<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    String tag = getLoader(AdController.this).getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    String tag = getLoader(AdController.this).getDefaultPositionId() + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    // Posts the same call that reset makes directly, so a false preload result
                    // here has the same effect as calling reset on the main thread.
                    ThreadHandlers.postToMainThread(getLoader(AdController.this) :: initialize);
                }
            }


        });
    }

    /**
     * Runs the loader's destroy on the calling thread; release uses destroyAsync instead.
     */
    public void destroy() {
        loader.destroy();
    }


    public void showAdWithConfig(Activity activity, AdState adState) {
        loader.loadAd(activity, adState);
    }

    /**
     * resume maps to the loader's handleAdClosed and pause to refreshLoader; neither of them
     * touches the paused flag.
     */
    public void resume() {
        loader.handleAdClosed();
    }

    public void pause() {
        loader.refreshLoader();
    }

    public void reset() {
        loader.initialize();
    }

    public void release() {
        loader.destroyAsync();
    }

    /**
     * Returns the loader's current AdLoader instead of the AdLoadController held by this class.
     */
    public AdLoader getAdLoader() {
        return loader.getCurrentLoader();
    }
}
