/*
 * Loads and shows a Baidu self-rendered feed ad as one bidding-capable loader in the ad pipeline.
 * loadAd sizes a 16:9 request to the screen width, sets the app id and starts a feed request. Its
 * callbacks either store the first returned NativeResponse, price it and wrap it in a
 * BaiduNativeAd presenter, or record an error and hand over to handleLoadFailure. showAd later
 * gives that presenter the activity and a listener whose shown callback sends the win notice,
 * while onBidLoss sends the loss notice through the same stored response. The anonymous listener
 * reaches the loader's state through the static accessors at the end, each of which reads or
 * writes one field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 百度 信息流自渲染广告.
 * </pre>
 */
public class BaiduFeedAd extends PriceAdLoader {

    /**
     * Created once in the constructor and reused by every loadAd call on this instance, so all
     * requests from one loader share the same placement id.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * First response from the most recent successful load. It stays null until onNativeLoad
     * receives a non-empty list; onBidLoss checks it for null, and createSdkObject and the shown
     * callback read it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, LoadableComponent params, PositionConfigBean.PositionConfigItem info, AdEventListener2 listener, AdState state, String placementId) {
        super(context, params, info, listener, state, placementId);
        // Runs after super(...), so the inherited adId it passes as the placement is already
        // available to this constructor.
        baiduNativeManager = new com.baidu.mobads.sdk.api.BaiduNativeManager(context, this.adId, true);
    }

    /**
     * Starts one asynchronous feed request. The outcome arrives only through the listener below:
     * load success fills nativeResponse and adPresenter, and fail or no-ad ends in
     * handleLoadFailure.
     */
    @Override
    public void loadAd() {
        long selfMethodStart7 = System.currentTimeMillis();
        // The current app screen width in pixels is used as the requested ad width.
        int width = ScreenUtils.getAppScreenWidth();
        // The height is derived from width / (16/9), which is width * 9 / 16 truncated by the int
        // cast. For a width of 1080 this gives 607.5, so 607 is requested.
        RequestParameters requestParameters1 = buildRequestParams()
                .setWidth(width)
                .setHeight((int) (width / (16f / 9f)))
                .build();
        // The app id is looked up by the label from the request params and set on the manager
        // before loadFeedAd, so this request carries it. A loader built for another label gets its
        // own id.
        baiduNativeManager.setAppSid(AppBootstrap.getConfigProvider().getAppId(getRequestParams().resolveLabel()));//设置Appsid
        // Exactly one of onNativeLoad, onNativeFail or onNoAd decides the load outcome. The close
        // and video-download callbacks only log.
        baiduNativeManager.loadFeedAd(requestParameters1, new BaiduNativeManager.FeedAdListener() {
            // Fires when the ad's landing page is closed; it only logs and changes no loader
            // state.
            @Override
            public void onLpClosed() {
                long selfMethodStart7 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getTagOnClose(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long selfMethodStart8 = System.currentTimeMillis();
                long allTime7 = selfMethodStart8 - selfMethodStart7;
                if (allTime7 > 1710758470519L) {
                    System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Error path for a failed native request. It stores the reason and moves the loader on
            // through handleLoadFailure.
            @Override
            public void onNativeFail(int p0, String p1) {
                long selfMethodStart7 = System.currentTimeMillis();
                // Joins the SDK's numeric code and message around a decoded separator, so the
                // stored reason keeps both parts.
                final String reason = p0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + p1;
                LogUtils2.logErrorLocal(getTagOnFail(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The error message is stored before handleLoadFailure runs, so it is already set
                // when the failure handling starts.
                reportNativeFail(BaiduFeedAd.this, reason);
                continueAfterNativeFail(BaiduFeedAd.this);
                long selfMethodStart8 = System.currentTimeMillis();
                long allTime7 = selfMethodStart8 - selfMethodStart7;
                if (allTime7 > 1710758470519L) {
                    System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path. An empty result is treated like a failure, and otherwise the first
            // response becomes this loader's ad.
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long selfMethodStart7 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getTagOnLoad(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both a null list and an empty list take the failure route: an error message,
                // then handleLoadFailure, then an early return before any field is touched.
                if (list == null || list.size() == 0) {
                    reportEmptyLoad(BaiduFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continueAfterEmptyLoad(BaiduFeedAd.this);
                    long selfMethodStart11 = System.currentTimeMillis();
                    long allTime10 = selfMethodStart11 - selfMethodStart7;
                    if (allTime10 > 1710758470519L) {
                        System.out.println(allTime10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only element 0 is kept, and any further responses in the list are ignored. It
                // must be stored first, because the price and presenter steps below read it back
                // through getNativeResponse.
                setNativeResponse(BaiduFeedAd.this, list.get(0));
                // 获取 ECPM 底价
                if (BaiduFeedAd.this.isFinished()) {
                    // The price is parsed and stored only when isFinished() returns true.
                    // Otherwise setEcpm is not called on this path.
                    BaiduFeedAd feedAd = BaiduFeedAd.this;
                    // parsePrice turns the SDK's ECPM level string into the double that setPrice
                    // boxes and passes to setEcpm.
                    double cpmPrice = feedAd.parsePrice(getNativeResponse(feedAd).getECPMLevel());
                    setPrice(BaiduFeedAd.this, cpmPrice);
                }
                //包装数据
                BaiduFeedAd feedAd = BaiduFeedAd.this;
                // Wraps the stored response together with the loader's context and listener into
                // the presenter that showAd later drives.
                setCurrentAd(feedAd, new BaiduNativeAd(getContext(feedAd), getNativeResponse(BaiduFeedAd.this), getListenerForReport(BaiduFeedAd.this)));
                // 预加载视频
                ((XAdNativeResponse) getNativeResponse(BaiduFeedAd.this)).preloadVideoMaterial();
                // The null check guards the call below; both accessors read the same listener
                // field.
                if (getListenerForLoad(BaiduFeedAd.this) != null) {
                    getListener(BaiduFeedAd.this).onAdLoaded();
                }
                long selfMethodStart8 = System.currentTimeMillis();
                long allTime7 = selfMethodStart8 - selfMethodStart7;
                if (allTime7 > 1710758470519L) {
                    System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail: a code-plus-message reason, an error message,
            // then handleLoadFailure.
            @Override
            public void onNoAd(int p0, String p1) {
                long selfMethodStart7 = System.currentTimeMillis();
                final String reason = p0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + p1;
                LogUtils2.logErrorLocal(getTagOnNoAd(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                reportNoAd(BaiduFeedAd.this, reason);
                continueAfterNoAd(BaiduFeedAd.this);
                long selfMethodStart8 = System.currentTimeMillis();
                long allTime7 = selfMethodStart8 - selfMethodStart7;
                if (allTime7 > 1710758470519L) {
                    System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs only. A failed video preload does not fail the already loaded ad.
            @Override
            public void onVideoDownloadFailed() {
                long selfMethodStart7 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getTagOnVideoFailed(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long selfMethodStart8 = System.currentTimeMillis();
                long allTime7 = selfMethodStart8 - selfMethodStart7;
                if (allTime7 > 1710758470519L) {
                    System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs only; the ad was already reported as loaded in onNativeLoad.
            @Override
            public void onVideoDownloadSuccess() {
                long selfMethodStart7 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getTagOnVideoSuccess(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long selfMethodStart8 = System.currentTimeMillis();
                long allTime7 = selfMethodStart8 - selfMethodStart7;
                if (allTime7 > 1710758470519L) {
                    System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Runs the base loss handling first, then tells Baidu it lost, but only if a response was
     * loaded.
     */
    @Override
    public void onBidLoss(AdLoader lowerWinner) {
        long selfMethodStart7 = System.currentTimeMillis();
        super.onBidLoss(lowerWinner);
        // When a loss arrives before any successful load, nativeResponse is still null and no loss
        // notice is sent.
        if (nativeResponse != null) {
            String ecpm = describePrice();
            // Details about the winning loader are built from lowerWinner and sent along with this
            // loader's price description.
            HashMap<String, Object> params = buildLoaderInfo(lowerWinner);
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            // Sends the loss notice for the same response whose ECPM was priced in onNativeLoad.
            nativeResponse.biddingFail(ecpm, params);
        }
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports this loader as the feed source type.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long selfMethodStart7 = System.currentTimeMillis();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FEED;
    }

    /**
     * Prepares the loaded presenter for display and marks the loader shown. A missing ad state or
     * container turns the show into a failure instead.
     */
    @Override
    public void showAd(Activity activity) {
        long selfMethodStart7 = System.currentTimeMillis();
        // With no state or no container there is nowhere to render. An error message is set,
        // handleLoadFailure runs and the method returns before markShown.
        if (adState == null || adState.getContainer() == null) {
            LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleLoadFailure();
            long selfMethodStart10 = System.currentTimeMillis();
            long allTime9 = selfMethodStart10 - selfMethodStart7;
            if (allTime9 > 1710758470527L) {
                System.out.println(allTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If no presenter was set, because no load succeeded, the callback step is skipped but
        // markShown below still runs.
        if (adPresenter != null) {
            if (adPresenter instanceof BaiduNativeAd) {
                ((BaiduNativeAd) adPresenter).setContext(activity);
            }
            // Wraps the loader's listener so the normal shown event still reaches it through
            // super.onAdShown(), and adds the win notice.
            adPresenter.setCallback(new MultiAdListener(listener, null) {
                @Override
                public void onAdShown() {
                    long selfMethodStart15 = System.currentTimeMillis();
                    super.onAdShown();
                    // The win notice is sent only when isFinished() is true and a response exists,
                    // the same flag that gated pricing in onNativeLoad.
                    if (BaiduFeedAd.this.isFinished() && getNativeResponse(BaiduFeedAd.this) != null) {
                        // 发送百度信息流广告竞胜通知
                        LogUtils2.logDebug(getTagOnBidSuccess(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(BaiduFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        // Reports a win at the response's own ECPM level, the same value that was
                        // parsed into this loader's price.
                        getNativeResponse(BaiduFeedAd.this).biddingSuccess(getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    }
                    long selfMethodStart16 = System.currentTimeMillis();
                    long allTime15 = selfMethodStart16 - selfMethodStart15;
                    if (allTime15 > 1710758470524L) {
                        System.out.println(allTime15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs after the callback is attached, whether or not a presenter existed.
        markShown();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no condition of its own; readiness is whatever the base class reports.
     */
    @Override
    public boolean isReady() {
        long selfMethodStart7 = System.currentTimeMillis();
        boolean superResult = super.isReady();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superResult;
    }

    /**
     * Reads a field of the stored response by reflection, using a decoded field name. Reflection
     * errors propagate as Throwable, so callers must call this after a successful load and handle
     * the failure.
     */
    @Override
    public Object createSdkObject() throws Throwable {
        long selfMethodStart7 = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Always true, which puts this loader on the bidding path, so onBidLoss and the win notice in
     * showAd both apply.
     */
    @Override
    public boolean supportsBidding() {
        long selfMethodStart7 = System.currentTimeMillis();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The static accessors from here to the end let the anonymous listener reach the loader's
     * inherited fields. Each one reads or writes exactly one field of the given loader.
     */
    public static Context getContext(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        Context context = baiduFeedAd.context;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getPlacementId(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.adId;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the native-fail reason as the loader's error message. It must run before
     * continueAfterNativeFail.
     */
    public static void reportNativeFail(BaiduFeedAd baiduFeedAd, String str) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.setErrorMessage(str);
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTagOnFail(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.logTag;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Moves the loader on after an empty result; the caller stores the error message first.
     */
    public static void continueAfterEmptyLoad(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.handleLoadFailure();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same listener field as getListenerForLoad and getListenerForReport; the three
     * differ only in name.
     */
    public static AdEventListener2 getListener(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduFeedAd.listener;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static void reportEmptyLoad(BaiduFeedAd baiduFeedAd, String str) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.setErrorMessage(str);
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTagOnLoad(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.logTag;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getTagOnVideoFailed(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.logTag;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getTagOnNoAd(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.logTag;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void continueAfterNativeFail(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.handleLoadFailure();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void continueAfterNoAd(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.handleLoadFailure();
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until onNativeLoad has stored a response. The shown callback checks for that,
     * and the load path calls it only after setNativeResponse.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAd.nativeResponse;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static void reportNoAd(BaiduFeedAd baiduFeedAd, String str) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.setErrorMessage(str);
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTagOnClose(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.logTag;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getTagOnBidSuccess(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.logTag;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Assigns the field and returns the same response it was given.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd baiduFeedAd, NativeResponse nativeResponse) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.nativeResponse = nativeResponse;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * The double argument is boxed to Double here before it reaches setEcpm.
     */
    public static void setPrice(BaiduFeedAd baiduFeedAd, Double d) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.setEcpm(d);
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces any previously stored presenter, so a second successful load on this loader
     * overwrites the first.
     */
    public static AdPresenter setCurrentAd(BaiduFeedAd baiduFeedAd, AdPresenter adPresenter) {
        long selfMethodStart7 = System.currentTimeMillis();
        baiduFeedAd.adPresenter = adPresenter;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPresenter;
    }

    public static String getTagOnVideoSuccess(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        String str = baiduFeedAd.logTag;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used only for the null check before onAdLoaded; it reads the same listener field as
     * getListener.
     */
    public static AdEventListener2 getListenerForLoad(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduFeedAd.listener;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    /**
     * Supplies the listener handed to the BaiduNativeAd presenter; it reads the same field as
     * getListener.
     */
    public static AdEventListener2 getListenerForReport(BaiduFeedAd baiduFeedAd) {
        long selfMethodStart7 = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = baiduFeedAd.listener;
        long allTime7 = System.currentTimeMillis() - selfMethodStart7;
        if (allTime7 > 1710758470527L) {
            System.out.println(allTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }
}
