/*
 * Builds a concrete ad view from an integer style code, in two families: createAdView returns
 * CountdownView subclasses and createExpressAdView returns NativeAdLayout subclasses. Each
 * four-argument overload delegates to its five-argument form with compat set to true. With compat
 * on and a non-null ad, isEmptyAd runs first, and an ad with no image URLs and a null createView()
 * gets a fixed fallback view whatever the code. Otherwise a switch picks the class, and unlisted
 * codes fall to a default view, so no path returns null. Every method times itself and prints the
 * elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

public class AdStyleViewFactory {

    /**
     * Always passes compat=true, so an empty ad gets the fallback view before the style code is
     * even consulted.
     */
    public static CountdownView createAdView(int api, Context context, ViewGroup parent, AdPresenter<?> ad) {
        long bett = System.currentTimeMillis();
        CountdownView adView = createAdView(api, context, parent, ad, true);
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Counterpart of the CountdownView entry point for the NativeAdLayout family; compat is forced
     * on here too.
     */
    public static NativeAdLayout createExpressAdView(int api, Context context, ViewGroup parent, AdPresenter<?> ad) {
        long bett = System.currentTimeMillis();
        NativeAdLayout ret = createExpressAdView(api, context, parent, ad, true);
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Builds a new view on every call and caches nothing. With compat=false the empty-ad check is
     * skipped and the code alone decides: for example, code 7 with an empty ad gives
     * NativeInteractionView instead of the fallback.
     */
    public static CountdownView createAdView(int api, Context context, ViewGroup parent, AdPresenter<?> ad, boolean compat) {
        long bett = System.currentTimeMillis();
        // The null check comes before isEmptyAd, whose parameter is @NonNull, and short-circuit &&
        // keeps it from ever being called with null.
        if (compat && ad != null && isEmptyAd(ad)) {
            // an ad without images and view falls back to this view
            CountdownView adView = new AdInteractionStyle6View(context, parent);
            long endt = System.currentTimeMillis();
            if (endt - bett > 1710758470299L) {
                System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adView;
        }

        CountdownView ret;
        // Codes are not contiguous: 6–9, 16–20, 25, 26, 33 and 50 map to named classes, and any
        // other value, negatives included, gives Style14AdRender. Code 16 yields the same class as
        // the empty-ad fallback above.
        switch (api) {
            case 6:
                ret = new NaiveInteractionAdView(context, parent);
                break;
            case 7:
                ret = new NativeInteractionView(context, parent);
                break;
            case 8:
                ret = new InteractionAdViewHolder(context, parent);
                break;
            case 9:
                ret = new InteractionViewBinder(context, parent);
                break;
            case 16:
                ret = new AdInteractionStyle6View(context, parent);
                break;
            case 17:
                ret = new InteractionStyle7View(context, parent);
                break;
            case 18:
                ret = new InteractionStyle8View(context, parent);
                break;
            case 19:
                ret = new InteractionStyle9View(context, parent);
                break;
            case 20:
                ret = new NativeBottomAdView(context, parent);
                break;
            case 25:
                ret = new InteractionStyle5View(context, parent);
                break;
            case 26:
                ret = new PulseButtonNativeAdView(context, parent);
                break;
            case 33:
                ret = new SceneInteractionView(context, parent);
                break;
            case 50:
                ret = new InteractionAdView(context, parent);
                break;
            default:
                ret = new Style14AdRender(context, parent);
                break;
        }
        // prints the elapsed time when the call exceeded the threshold
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    public static NativeAdLayout createExpressAdView(int api, Context context, ViewGroup parent, AdPresenter<?> ad, boolean compat) {
        long bett = System.currentTimeMillis();
        // The fallback for this family is NativeAdViewNoBanner, the same class that code 15
        // produces.
        if (compat && ad != null && isEmptyAd(ad)) {
            NativeAdLayout ret = new NativeAdViewNoBanner(context, parent);
            long endt = System.currentTimeMillis();
            if (endt - bett > 1710758470299L) {
                System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        NativeAdLayout ret;
        // Mapped codes are 1, 3, 4, 10, 11, 13–15, 21–24, 34–49 and 55–57; any other value gives
        // UnknownStyleNativeAdView.
        switch (api) {
            case 1:
                ret = new NativeAdStyle1View(context, parent);
                break;
            case 3:
                ret = new NativeAdViewHolder(context, parent);
                break;
            case 4:
                // Code 4 depends on the image count. Two or more URLs give NativeFeedAdView, while
                // a null ad, a null list, or zero or one URL give NativeAdViewHolder, as code 3
                // does. For example, three URLs lead to NativeFeedAdView and one URL to
                // NativeAdViewHolder.
                if (ad != null && ad.getImageUrls() != null && ad.getImageUrls().size() > 1) {
                    ret = new NativeFeedAdView(context, parent);
                } else {
                    ret = new NativeAdViewHolder(context, parent);
                }
                break;
            case 10:
                // The third constructor argument depends on the code. For MarqueeNativeAdView,
                // 10→0, 21→3 and 22→2; for NativeAdStyle11Holder, 11→0, 23→2 and 24→3.
                ret = new MarqueeNativeAdView(context, parent, 0);
                break;
            case 11:
                ret = new NativeAdStyle11Holder(context, parent, 0);
                break;
            case 13:
                ret = new NewsNativeAdView(context, parent);
                break;
            case 14:
                ret = new NativeAdStyle14Holder(context, parent);
                break;
            case 15:
                ret = new NativeAdViewNoBanner(context, parent);
                break;
            case 21:
                ret = new MarqueeNativeAdView(context, parent, 3);
                break;
            case 22:
                ret = new MarqueeNativeAdView(context, parent, 2);
                break;
            case 23:
                ret = new NativeAdStyle11Holder(context, parent, 2);
                break;
            case 24:
                ret = new NativeAdStyle11Holder(context, parent, 3);
                break;
            case 34:
                ret = new NativeAdStyle2View(context, parent);
                break;
            case 35:
                ret = new NativeAdHolder(context, parent);
                break;
            case 36:
                ret = new NativeAdStyle6Holder(context, parent);
                break;
            case 37:
                ret = new NativeAdStyle7View(context, parent);
                break;
            case 38:
                ret = new NativeAdStyleView(context, parent);
                break;
            case 39:
                ret = new NewsNativeAdStyle12View(context, parent);
                break;
            case 40:
                ret = new NativeAdStyle15Holder(context, parent);
                break;
            case 41:
                ret = new NativeAdStyleBinder(context, parent);
                break;
            case 42:
                ret = new NativeAdStyle17View(context, parent);
                break;
            case 43:
                ret = new NativeAdStyle18View(context, parent);
                break;
            case 44:
                ret = new NativeBannerAdView(context, parent);
                break;
            case 45:
                ret = new NativeAdStyle24View(context, parent);
                break;
            case 46:
                ret = new AdViewHolder(context, parent);
                break;
            case 47:
                ret = new NativeAd26ViewHolder(context, parent);
                break;
            case 48:
                ret = new NewsSingleImgAdView(context, parent);
                break;
            case 49:
                ret = new MarqueeAdStyle3View(context, parent);
                break;
            case 55:
                ret = new BannerAdViewHolder(context, parent);
                break;
            case 56:
                ret = new GradientBannerRender(context, parent);
                break;
            case 57:
                // NativeAdStyle29 is the one class in this switch that is imported from another
                // package.
                ret = new NativeAdStyle29(context, parent);
                break;
            default:
                ret = new UnknownStyleNativeAdView(context, parent);
                break;
        }
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * An ad is empty only if it has no image URLs (null or empty list) and createView() returns
     * null. Because of &&, createView() is called only when the image check passes, so an ad with
     * images never has createView invoked here.
     */
    private static boolean isEmptyAd(@NonNull AdPresenter<?> ad) {
        long bett = System.currentTimeMillis();
        boolean ret = (ad.getImageUrls() == null || ad.getImageUrls().isEmpty()) && ad.createView() == null;
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
