package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class FullScreenVideoAdLoader2 extends CsjBiddingLoader {
    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mTTFullScreenVideoAdListener;

    public FullScreenVideoAdLoader2(Context ctx, LoadableComponent loadable, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 listener, AdState adInfo, String slotName) {
        super(ctx, loadable, positionConfigItem, listener, adInfo, slotName);
    }

    @Override
    public void onReset() {
        long pos = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long pos = System.currentTimeMillis();
                LogUtils2.logErrorLocal(getErrorTag(FullScreenVideoAdLoader2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorMessageKey(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorSlotName(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                clearAdState(FullScreenVideoAdLoader2.this);
                reportLoadError(FullScreenVideoAdLoader2.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - pos;
                if (elapsed > 1710758470579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenAd) {
                long loadStart = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getLoadedTag(FullScreenVideoAdLoader2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadMessageKey(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadSlotName(FullScreenVideoAdLoader2.this));
                fullScreenVideoAd = ttFullScreenAd;
                applyExtraParams(ttFullScreenAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppInstallDownloadListener());
                mTTFullScreenVideoAdListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getShowTag(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowMessageKey(FullScreenVideoAdLoader2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getShowSlotName(FullScreenVideoAdLoader2.this));
                        if (getShowGuard(FullScreenVideoAdLoader2.this) != null) {
                            getShowCallback(FullScreenVideoAdLoader2.this).onAdShown();
                        }
                        SingletonManager.getInstance(getAppContext(FullScreenVideoAdLoader2.this)).logEvent(getAdInfoOrNull(FullScreenVideoAdLoader2.this) != null ? getAdInfo(FullScreenVideoAdLoader2.this).getTitle() : "");
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getClickTag(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getClickGuard(FullScreenVideoAdLoader2.this) != null) {
                            getClickListener(FullScreenVideoAdLoader2.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getCloseTag(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCloseGuard(FullScreenVideoAdLoader2.this) != null) {
                            getCloseListener(FullScreenVideoAdLoader2.this).onAdClose();
                            getAdClosedListener(FullScreenVideoAdLoader2.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getLoadTag(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCompleteGuard(FullScreenVideoAdLoader2.this) != null) {
                            getCompleteListener(FullScreenVideoAdLoader2.this).onAdCompleted();
                        }
                        SingletonManager.getInstance(getVideoApplication(FullScreenVideoAdLoader2.this)).flush();
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long pos = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(getSkipTag(FullScreenVideoAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getSkipGuard(FullScreenVideoAdLoader2.this) != null) {
                            getSkipVideoListener(FullScreenVideoAdLoader2.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - pos;
                        if (elapsed > 1710758470562L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mTTFullScreenVideoAdListener);
                if (getLoadListener(FullScreenVideoAdLoader2.this) != null) {
                    getLoadedListener(FullScreenVideoAdLoader2.this).onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1710758470579L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long pos = System.currentTimeMillis();
                LogUtils2.logInfoLocal(getCachedTag(FullScreenVideoAdLoader2.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - pos;
                if (elapsed > 1710758470579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long pos = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - pos;
                if (elapsed > 1710758470579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearAdState(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        presented.clearState();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Application getVideoApplication(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        Application result = (Application) presented.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getCloseListener(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getClickListener(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getCloseGuard(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getCompleteListener(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getErrorSlotName(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCloseTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowSlotName(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static Application getAppContext(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        Application result = (Application) presented.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getClickTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowMessageKey(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getShowCallback(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getClickGuard(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdState getAdInfoOrNull(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdState result = presented.adState;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadMessageKey(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCachedTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getCompleteGuard(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getErrorTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdState getAdInfo(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdState result = presented.adState;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getSkipVideoListener(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getLoadListener(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadedTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getShowGuard(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getSkipTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getAdClosedListener(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadSlotName(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportLoadError(FullScreenVideoAdLoader2 presented, String message) {
        long pos = System.currentTimeMillis();
        presented.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getSkipGuard(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getErrorMessageKey(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.adId;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdEventListener2 getLoadedListener(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        AdEventListener2 result = presented.listener;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowTag(FullScreenVideoAdLoader2 presented) {
        long pos = System.currentTimeMillis();
        String result = presented.logTag;
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getRequestPayload() {
        long pos = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads the ad's extra info through reflection on the SDK's internal fields.
    @Override
    public Object getExtraInfo() throws Throwable {
        long pos = System.currentTimeMillis();
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long pos = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(mTTFullScreenVideoAdListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long pos = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - pos;
        if (elapsed > 1710758470581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
