/*
 * Loads one native ad for an ad slot through the KsAdSDK load manager and reports the outcome to
 * the slot's listener. onReset hands requestNativeAd to runWhenSdkReady, and the SDK callback then
 * either stores the first ad, applies its media extras, installs a KsNativeAdWrapper as presenter
 * and calls onAdLoaded, or runs handleLoadFailure followed by onLoadFailed. The static accessors
 * read and write the loader's fields for the anonymous listener. getExtraInfo pulls the SDK's
 * AdInfo out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * listener, adId and adPresenter are not declared here and come from the superclass chain.
 */
public class KsNativeAdLoader extends KuaiShouBidAd {

    /**
     * Set only by setNativeAd on a successful load; null before then, so getExtraInfo called
     * earlier throws NullPointerException.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdLoader(Context context, LoadableComponent container, PositionConfigBean.PositionConfigItem config, AdEventListener2 eventListener, AdState adState, String adPositionType) {
        super(context, container, config, eventListener, adState, adPositionType);
    }

    private void requestNativeAd() {
        long startTime = System.currentTimeMillis();
        // The listener fires later; the timing around this call covers only starting the request,
        // not the load.
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Logged under the slot's adId before the failure is recorded.
                LogUtils2.logInfoLocal(KsNativeAdLoader.getPositionKey(KsNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Failure state is updated first, then the listener is told, with code and message
                // joined by a decoded piece.
                KsNativeAdLoader.handleLoadFailure(KsNativeAdLoader.this);
                KsNativeAdLoader.reportLoadError(KsNativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1710758469848L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                long startTime = System.currentTimeMillis();
                // A null list, an empty list or a null first element all take the failure branch;
                // only the first ad is used.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    KsNativeAdLoader.setNativeAd(KsNativeAdLoader.this, list.get(0));
                    KsNativeAdLoader loader = KsNativeAdLoader.this;
                    // Extras are applied from the stored ad before the presenter wrapping it is
                    // created.
                    loader.applyExtras(KsNativeAdLoader.getNativeAd(loader).getMediaExtraInfo());
                    KsNativeAdLoader.setEventListener(KsNativeAdLoader.this,
                            new KsNativeAdWrapper(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this), KsNativeAdLoader.getCallback(KsNativeAdLoader.this)));

                    // getLoadCallback and getSlotCallback read the same listener field, so this
                    // only guards onAdLoaded against a null listener.
                    if (KsNativeAdLoader.getLoadCallback(KsNativeAdLoader.this) != null) {
                        KsNativeAdLoader.getSlotCallback(KsNativeAdLoader.this).onAdLoaded();
                    }
                } else {
                    // An empty result is handled like an SDK error, with a decoded message in
                    // place of code and text.
                    KsNativeAdLoader.handleEmptyResult(KsNativeAdLoader.this);
                    KsNativeAdLoader.reportEmptyError(KsNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1710758469848L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469848L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The SDK keeps the ad info in a non-public field
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Required because the field is not public; without it get throws IllegalAccessException.
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(nativeAd);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(this::requestNativeAd);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469848L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        markShown();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for SDK error callbacks; reportEmptyError has the same body and is used for empty
     * results.
     */
    public static void reportLoadError(KsNativeAdLoader loader, String s) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(s);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same field as getSlotCallback and getLoadCallback; the three names serve different call
     * sites.
     */
    public static AdEventListener2 getCallback(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = loader.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getPositionKey(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String positionKey = loader.adId;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }

    /**
     * Stores the presenter in adPresenter and returns it unchanged.
     */
    public static AdPresenter setEventListener(KsNativeAdLoader loader, AdPresenter presenter) {
        long startTime = System.currentTimeMillis();
        loader.adPresenter = presenter;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return presenter;
    }

    public static KsNativeAd getNativeAd(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        KsNativeAd ad = loader.nativeAd;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdEventListener2 getSlotCallback(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = loader.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdEventListener2 getLoadCallback(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 callback = loader.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Same body as handleEmptyResult; both delegate to the inherited handleLoadFailure.
     */
    public static void handleLoadFailure(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.handleLoadFailure();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the ad it stored, so a caller can chain the call.
     */
    public static KsNativeAd setNativeAd(KsNativeAdLoader loader, KsNativeAd ksNativeAd) {
        long startTime = System.currentTimeMillis();
        loader.nativeAd = ksNativeAd;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    public static void reportEmptyError(KsNativeAdLoader loader, String s) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(s);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleEmptyResult(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.handleLoadFailure();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1710758469849L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
