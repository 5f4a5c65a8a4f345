package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

public class AdViewFactory3 {

    public static CountdownView createAdView(int api, Context context, ViewGroup parent, AdPresenter<?> ad) {
        long bett = System.currentTimeMillis();
        CountdownView adView = createAdView(api, context, parent, ad, true);
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    public static NativeAdLayout createExpressAdView(int api, Context context, ViewGroup parent, AdPresenter<?> ad) {
        long bett = System.currentTimeMillis();
        NativeAdLayout ret = createExpressAdView(api, context, parent, ad, true);
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static CountdownView createAdView(int api, Context context, ViewGroup parent, AdPresenter<?> ad, boolean compat) {
        long bett = System.currentTimeMillis();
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
        switch (api) {
            case 6:
                ret = new AdView6(context, parent);
                break;
            case 7:
                ret = new AdView7(context, parent);
                break;
            case 8:
                ret = new AdView8(context, parent);
                break;
            case 9:
                ret = new AdView9(context, parent);
                break;
            case 16:
                ret = new AdInteractionStyle6View(context, parent);
                break;
            case 17:
                ret = new AdView17(context, parent);
                break;
            case 18:
                ret = new AdView18(context, parent);
                break;
            case 19:
                ret = new AdView19(context, parent);
                break;
            case 20:
                ret = new AdView20(context, parent);
                break;
            case 25:
                ret = new AdView25(context, parent);
                break;
            case 26:
                ret = new AdView26(context, parent);
                break;
            case 33:
                ret = new AdView33(context, parent);
                break;
            case 50:
                ret = new AdView50(context, parent);
                break;
            default:
                ret = new DefaultAdView(context, parent);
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
        if (compat && ad != null && isEmptyAd(ad)) {
            NativeAdLayout ret = new ExpressBannerAdView(context, parent);
            long endt = System.currentTimeMillis();
            if (endt - bett > 1710758470299L) {
                System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        NativeAdLayout ret;
        switch (api) {
            case 1:
                ret = new ExpressAdView1(context, parent);
                break;
            case 3:
                ret = new NativeAdViewHolder(context, parent);
                break;
            case 4:
                if (ad != null && ad.getImageUrls() != null && ad.getImageUrls().size() > 1) {
                    ret = new NativeFeedAdView(context, parent);
                } else {
                    ret = new NativeAdViewHolder(context, parent);
                }
                break;
            case 10:
                ret = new ExpressAdView10(context, parent);
                break;
            case 11:
                ret = new ExpressAdView11(context, parent);
                break;
            case 13:
                ret = new ExpressAdView13(context, parent);
                break;
            case 14:
                ret = new ExpressAdView14(context, parent);
                break;
            case 15:
                ret = new ExpressBannerAdView(context, parent);
                break;
            case 21:
                ret = new MarqueeNativeAdView(context, parent, 3);
                break;
            case 22:
                ret = new MarqueeNativeAdView(context, parent, 2);
                break;
            case 23:
                ret = new ExpressDrawAdView(context, parent, 2);
                break;
            case 24:
                ret = new ExpressDrawAdView(context, parent, 3);
                break;
            case 34:
                ret = new ExpressAdView34(context, parent);
                break;
            case 35:
                ret = new ExpressAdView35(context, parent);
                break;
            case 36:
                ret = new ExpressAdView36(context, parent);
                break;
            case 37:
                ret = new ExpressAdView37(context, parent);
                break;
            case 38:
                ret = new ExpressAdView38(context, parent);
                break;
            case 39:
                ret = new ExpressAdView39(context, parent);
                break;
            case 40:
                ret = new ExpressAdView40(context, parent);
                break;
            case 41:
                ret = new ExpressAdView41(context, parent);
                break;
            case 42:
                ret = new ExpressAdView42(context, parent);
                break;
            case 43:
                ret = new ExpressAdView43(context, parent);
                break;
            case 44:
                ret = new ExpressAdView44(context, parent);
                break;
            case 45:
                ret = new ExpressAdView45(context, parent);
                break;
            case 46:
                ret = new ExpressAdView46(context, parent);
                break;
            case 47:
                ret = new ExpressAdView47(context, parent);
                break;
            case 48:
                ret = new ExpressAdView48(context, parent);
                break;
            case 49:
                ret = new ExpressAdView49(context, parent);
                break;
            case 55:
                ret = new ExpressAdView55(context, parent);
                break;
            case 56:
                ret = new ExpressAdView56(context, parent);
                break;
            case 57:
                ret = new NativeAdStyle29(context, parent);
                break;
            default:
                ret = new DefaultExpressAdView(context, parent);
                break;
        }
        long endt = System.currentTimeMillis();
        if (endt - bett > 1710758470299L) {
            System.out.println(endt - bett + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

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
