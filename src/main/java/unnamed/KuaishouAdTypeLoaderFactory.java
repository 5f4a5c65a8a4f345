/*
 * Turns a label and an ad type into a Kuaishou loader. The label must equal a fixed label, and
 * then the type picks the class: 1 KsRewardVideoController, 2 KsFullScreenVideoAdapter, 3
 * KsNativeAdLoader, 4 KsFeedAdHolder, 5 KsDrawAdPresenter, 7 KsSplashAdProvider, 9
 * KsInterstitialAdapter, 10 KsFullScreenVideoAdAdapter, 11 InteractionAdSource. Each gets the same
 * six arguments. Any other label or type yields null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class KuaishouAdTypeLoaderFactory {


    public static AdLoader createLoader(Context context, LoadableComponent advanceInfo,
                                        PositionConfigBean.PositionConfigItem serverParamsBean, AdEventListener2 listener, AdState adLoadState, String loadTags) {
        long process_start = System.currentTimeMillis();
        // A null component reads as the empty label, and a null config item as type -1, which
        // falls to the null default below.
        String adSource = advanceInfo != null ? advanceInfo.resolveLabel() : "";
        int type = serverParamsBean != null ? serverParamsBean.getAdType() : -1;

        AdLoader adLoader;
        // a string switch as compiled: the label is hidden, so its hash is taken as matched and equals decides
        switch (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1202078029 : adSource.hashCode()) {
            // The case re-checks with equals, so another label whose hashCode happens to be
            // 1202078029 falls through to default and gets null.
            case 1202078029:
                if (adSource.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adLoader = null;
                    // Types with no case, such as 6, 8 or -1, leave adLoader null; the break after
                    // this switch skips the default branch.
                    switch (type) {
                        case 1:
                            adLoader = new KsRewardVideoController(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        case 2:
                            adLoader = new KsFullScreenVideoAdapter(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        case 3:
                            adLoader = new KsNativeAdLoader(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        case 4:
                            adLoader = new KsFeedAdHolder(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        case 7:
                            adLoader = new KsSplashAdProvider(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        case 5:
                            adLoader = new KsDrawAdPresenter(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;

                        case 9:
                            adLoader = new KsInterstitialAdapter(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        case 10:
                            adLoader = new KsFullScreenVideoAdAdapter(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        case 11:
                            adLoader = new InteractionAdSource(context, advanceInfo, serverParamsBean, listener, adLoadState, loadTags);
                            break;
                        default:
                            break;
                    }
                    break;
                }
            // Reached both for labels with any other hash and by fall-through when the equals
            // check above fails.
            default:
                adLoader = null;
                break;
        }
        long processCost = System.currentTimeMillis() - process_start;
        if (processCost > 1710758469859L) {
            System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
