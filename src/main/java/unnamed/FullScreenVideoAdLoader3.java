package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAdLoader3 extends CsjBiddingLoader {
    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdLoader3(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String str) {
        super(context, loadableComponent, positionConfigItem, adEventListener2, adState, str);
    }

    public static void handleLoadError(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader3.onLoadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventListener2 getSkipCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getVideoCompleteTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getCloseTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLoadTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getClickCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getShowTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdState getAdConfig(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdState adState = fullScreenVideoAdLoader3.adState;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adState;
    }

    public static String getShowSceneId(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.sceneId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getCachedTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getVideoCompleteCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getClickCheckCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getLoadCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getCloseCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static Application getAppContext(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdLoader3.context.getApplicationContext();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static AdEventListener2 getShowCheckCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getSkipCheckCallback(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getCloseListener(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getLoadSceneId(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.positionId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getShowSceneIdTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.sceneId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdState getAdConfigCheck(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdState adState = fullScreenVideoAdLoader3.adState;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adState;
    }

    public static void resetAd(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAdLoader3.destroy();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCompleteTagSceneId(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.positionId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getClosedTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.sceneId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getShowTagBase(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.positionId;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getSkipListener(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static Application getAppContextForReport(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = (Application) fullScreenVideoAdLoader3.context.getApplicationContext();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    public static String getCloseTagForLog(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getErrorTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdEventListener2 getLoadListener(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getCloseListenerCheck(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static AdEventListener2 getShowListener(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener2 = fullScreenVideoAdLoader3.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adEventListener2;
    }

    public static String getClickTag(FullScreenVideoAdLoader3 fullScreenVideoAdLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAdLoader3.logTag;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two private fields of the SDK ad object by reflection and calls a method that yields its JSON data.
        JSONObject jSONObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.fullScreenVideoAd != null && activity != null) {
            this.fullScreenVideoAd.setDownloadListener(new AppInstallDownloadListener());
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils2.logErrorLocal(FullScreenVideoAdLoader3.getErrorTag(FullScreenVideoAdLoader3.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader3.getClosedTag(FullScreenVideoAdLoader3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader3.getCompleteTagSceneId(FullScreenVideoAdLoader3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                FullScreenVideoAdLoader3.resetAd(FullScreenVideoAdLoader3.this);
                FullScreenVideoAdLoader3.handleLoadError(FullScreenVideoAdLoader3.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(FullScreenVideoAdLoader3.getLoadTag(FullScreenVideoAdLoader3.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader3.getShowSceneIdTag(FullScreenVideoAdLoader3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader3.getLoadSceneId(FullScreenVideoAdLoader3.this));
                FullScreenVideoAdLoader3.this.fullScreenVideoAd = tTFullScreenVideoAd;
                FullScreenVideoAdLoader3.this.applyExtraParams(tTFullScreenVideoAd.getMediaExtraInfo());
                FullScreenVideoAdLoader3.this.fullScreenVideoAd.setDownloadListener(new AppInstallDownloadListener());
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = FullScreenVideoAdLoader3.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(FullScreenVideoAdLoader3.getCloseTag(FullScreenVideoAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader3.getCloseListenerCheck(FullScreenVideoAdLoader3.this) != null) {
                            FullScreenVideoAdLoader3.getCloseCallback(FullScreenVideoAdLoader3.this).onResume();
                            FullScreenVideoAdLoader3.getCloseListener(FullScreenVideoAdLoader3.this).onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(FullScreenVideoAdLoader3.getCloseTagForLog(FullScreenVideoAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader3.getShowSceneId(FullScreenVideoAdLoader3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader3.getShowTagBase(FullScreenVideoAdLoader3.this));
                        if (FullScreenVideoAdLoader3.getShowCheckCallback(FullScreenVideoAdLoader3.this) != null) {
                            FullScreenVideoAdLoader3.getShowListener(FullScreenVideoAdLoader3.this).onAdShown();
                        }
                        SingletonManager.getInstance(FullScreenVideoAdLoader3.getAppContextForReport(FullScreenVideoAdLoader3.this)).logEvent(FullScreenVideoAdLoader3.getAdConfigCheck(FullScreenVideoAdLoader3.this) != null ? FullScreenVideoAdLoader3.getAdConfig(FullScreenVideoAdLoader3.this).getTitle() : "");
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(FullScreenVideoAdLoader3.getClickTag(FullScreenVideoAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader3.getClickCheckCallback(FullScreenVideoAdLoader3.this) != null) {
                            FullScreenVideoAdLoader3.getClickCallback(FullScreenVideoAdLoader3.this).onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(FullScreenVideoAdLoader3.getShowTag(FullScreenVideoAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader3.getSkipListener(FullScreenVideoAdLoader3.this) != null) {
                            FullScreenVideoAdLoader3.getSkipCallback(FullScreenVideoAdLoader3.this).onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(FullScreenVideoAdLoader3.getVideoCompleteTag(FullScreenVideoAdLoader3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader3.getSkipCheckCallback(FullScreenVideoAdLoader3.this) != null) {
                            FullScreenVideoAdLoader3.getVideoCompleteCallback(FullScreenVideoAdLoader3.this).onAdCompleted();
                        }
                        SingletonManager.getInstance(FullScreenVideoAdLoader3.getAppContext(FullScreenVideoAdLoader3.this)).flush();
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j = currentTimeMillis2 - currentTimeMillis;
                        if (1710758470562L < j) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                FullScreenVideoAdLoader3.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(listener);
                if (FullScreenVideoAdLoader3.getLoadCallback(FullScreenVideoAdLoader3.this) != null) {
                    FullScreenVideoAdLoader3.getLoadListener(FullScreenVideoAdLoader3.this).onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils2.logInfoLocal(FullScreenVideoAdLoader3.getCachedTag(FullScreenVideoAdLoader3.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis();
                long j = currentTimeMillis3 - currentTimeMillis2;
                if (1710758470576L < j) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestPayload() {
        long currentTimeMillis = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public boolean supportsBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j = currentTimeMillis2 - currentTimeMillis;
        if (1710758470559L < j) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
