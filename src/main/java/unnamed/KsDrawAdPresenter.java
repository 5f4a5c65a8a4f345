/*
 * Loads one Draw ad through KsAdSDK once the SDK is ready and forwards its show, click and load
 * events to the AdEventListener2 held by the base class. onReset starts the load through
 * runWhenSdkReady. On failure the load callback calls handleLoadFailure and then onLoadFailed. On
 * success it stores the first ad in drawAd, passes the ad's media extra info to applyExtras,
 * builds and attaches an interaction listener kept in interactionListener, and then signals
 * onAdLoaded. showAd later adds the ad's draw view to the container from adState, so it has an
 * effect only after a successful load. The static helpers give the anonymous callbacks access to
 * the presenter's fields and base-class methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手 Draw 广告
 */
public class KsDrawAdPresenter extends KuaiShouBidAd {

    /**
     * Draw 广告
     */
    private KsDrawAd drawAd;
    /**
     * 广告交互监听
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to KuaiShouBidAd and starts no loading; a request is made
     * only when onReset runs.
     */
    public KsDrawAdPresenter(Context context, LoadableComponent ad, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 exposureListener, AdState container, String positionId) {
        super(context, ad, positionConfigItem, exposureListener, container, positionId);
    }

    /**
     * SDK 初始化完成后再进行加载广告
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        // The load is handed to runWhenSdkReady as a method reference instead of being called
        // here, following the rule that loading waits for SDK initialization, so the request may
        // be sent after onReset has returned.
        runWhenSdkReady(this::loadDrawAd);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469853L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true whether or not a Draw ad has been loaded, so a caller that relies on it must
     * still expect showAd to return without effect while drawAd is null.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469853L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 加载快手 Draw 广告
     */
    private void loadDrawAd() {
        long startTime = System.currentTimeMillis();
        // The request comes from the base class's buildScene(), and the result arrives later
        // through DrawAdListener; this method returns before either onError or onDrawAdLoad runs.
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Logs the SDK error code and message under the position id, which getPositionTag
                // supplies as the tag.
                LogUtils2.logErrorLocal(KsDrawAdPresenter.getPositionTag(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Failure order: handleLoadFailure runs first, then onLoadFailed receives the code
                // and message joined into one string. drawAd is not touched, so an ad from an
                // earlier load stays in place.
                releaseResources(KsDrawAdPresenter.this);
                reportStatus(KsDrawAdPresenter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1710758469852L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logErrorLocal(KsDrawAdPresenter.getPositionName(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first element
                // counts as a failed load. For example, a list of three ads stores index 0 and
                // drops the other two.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    // Same failure order as onError: handleLoadFailure and then onLoadFailed. Here
                    // the message is fixed because the SDK gave no error code.
                    cleanup(KsDrawAdPresenter.this);
                    reportMessage(KsDrawAdPresenter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1710758469853L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // drawAd must be stored before the next step, because getDrawAd reads it back to
                // fetch the media extra info.
                setDrawAd(KsDrawAdPresenter.this, adList.get(0));
                //获取广告返回的额外信息
                KsDrawAdPresenter presenter = KsDrawAdPresenter.this;
                // Hands the SDK's media extra info for this ad to the base class's applyExtras
                // before any listener is told that loading finished.
                presenter.applyExtras(getDrawAd(presenter).getMediaExtraInfo());

                // The listener is kept in interactionListener, so showAd can attach this same
                // instance again when it places the view.
                setInteractionListener(KsDrawAdPresenter.this, new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // 广告曝光
                        LogUtils2.logInfoLocal(KsDrawAdPresenter.getTag(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Show events reach the AdEventListener2 only when one was given to the
                        // constructor; with a null listener this callback only logs.
                        if (getExposureTracker(KsDrawAdPresenter.this) != null) {
                            getExposureHandler(KsDrawAdPresenter.this).onAdShown();
                        }
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1710758469852L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(KsDrawAdPresenter.getPositionText(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Click events follow the same rule: they are forwarded only when the
                        // shared listener is non-null.
                        if (getExposureMonitor(KsDrawAdPresenter.this) != null) {
                            getExposureObserver(KsDrawAdPresenter.this).onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1710758469852L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The video playback callbacks, start, error, pause, end and resume, only
                    // write a log line under the position id and notify no listener.
                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(KsDrawAdPresenter.getPositionIdValue(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1710758469852L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(KsDrawAdPresenter.getPositionSlot(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1710758469852L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayPause() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(KsDrawAdPresenter.getPositionKey(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1710758469852L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(KsDrawAdPresenter.getPositionLabel(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1710758469852L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayResume() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfoLocal(KsDrawAdPresenter.getPositionCode(KsDrawAdPresenter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1710758469852L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Attaches the stored listener right after loading, so events raised before showAd
                // still reach it. showAd sets it again before adding the view.
                getDrawAd(KsDrawAdPresenter.this).setAdInteractionListener(getInteractionListener(KsDrawAdPresenter.this));
                // onAdLoaded is signalled last, after drawAd and the interaction listener are in
                // place, so a listener that reacts by calling showAd finds the ad ready.
                if (getAdLoadTracker(KsDrawAdPresenter.this) != null) {
                    getExposureRecorder(KsDrawAdPresenter.this).onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1710758469853L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469853L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回广告信息
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射读取广告对象内部的广告模板，取出其中第一条广告信息
        Field fieldItemAdBase = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is required because the field is not public; without it, get would throw
        // IllegalAccessException.
        fieldItemAdBase.setAccessible(true);
        // The cast assumes the field holds an AdTemplate; any other type throws ClassCastException
        // to the caller.
        AdTemplate adTemplate = (AdTemplate) fieldItemAdBase.get(drawAd);
        AdInfo mAdInfo = null;
        // Returns null when the template is null or its adInfoList is empty. Otherwise it returns
        // only the first AdInfo, even if the list holds several.
        if (adTemplate != null) {
            if (adTemplate.adInfoList.size() > 0) {
                mAdInfo = adTemplate.adInfoList.get(0);
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469853L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdInfo;
    }

    /**
     * 将广告 View 添加到容器中
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Not loaded yet, or the load failed: there is nothing to show, so the method returns
        // silently.
        if (drawAd == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1710758469853L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getDrawView needs an activity, so a null one ends the call before any view is created.
        if (activity == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1710758469853L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A view that already has a parent has been placed somewhere before. Adding it again would
        // make ViewGroup.addView throw IllegalStateException, so repeated showAd calls leave the
        // first placement alone.
        if (drawAd.getDrawView(activity).getParent() != null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1710758469853L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without an AdState or its container there is nowhere to place the view, so the call
        // returns without attaching the listener.
        if (adState == null || adState.getContainer() == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1710758469853L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener built during loading is attached again just before the view is added. It is
        // null only if onDrawAdLoad never completed, and that case was already excluded by the
        // drawAd check.
        drawAd.setAdInteractionListener(interactionListener);
        // Adds the view through the container from adState. This is the only place where the ad
        // becomes visible, and it runs at most once per view because of the parent check above.
        adState.getContainer().addView(drawAd.getDrawView(activity));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469853L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Several static accessors, getPositionTag, getPositionName, getTag, getPositionText,
     * getPositionCode, getPositionLabel, getPositionIdValue, getPositionSlot and getPositionKey,
     * each return the inherited positionId unchanged. The callbacks use them as log tags.
     */
    public static String getPositionTag(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns positionId; used as the log tag when onDrawAdLoad starts.
     */
    public static String getPositionName(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns positionId; used as the log tag for the show event.
     */
    public static String getTag(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns the inherited listener field. Like the other listener accessors, it gives the same
     * object, so the null check and the later call in each callback always refer to one listener.
     */
    public static AdEventListener2 getExposureTracker(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksDrawAdPresenter.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener; the click callback uses it for its null check.
     */
    public static AdEventListener2 getExposureMonitor(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksDrawAdPresenter.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener; the click callback uses it to call onAdClicked.
     */
    public static AdEventListener2 getExposureObserver(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksDrawAdPresenter.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener; the load callback uses it for its null check before onAdLoaded.
     */
    public static AdEventListener2 getAdLoadTracker(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksDrawAdPresenter.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener; the load callback uses it to call onAdLoaded.
     */
    public static AdEventListener2 getExposureRecorder(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksDrawAdPresenter.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener; the show callback uses it to call onAdShown.
     */
    public static AdEventListener2 getExposureHandler(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        AdEventListener2 listener = ksDrawAdPresenter.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns interactionListener, which is null until onDrawAdLoad has stored one.
     */
    public static KsDrawAd.AdInteractionListener getInteractionListener(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        KsDrawAd.AdInteractionListener listener = ksDrawAdPresenter.interactionListener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId; used as the log tag when video playback resumes.
     */
    public static String getPositionCode(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Stores the listener and returns its argument so it can be used as an expression;
     * onDrawAdLoad ignores the return value.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(KsDrawAdPresenter ksDrawAdPresenter, KsDrawAd.AdInteractionListener adInteractionListener2) {
        long startTime = System.currentTimeMillis();
        ksDrawAdPresenter.interactionListener = adInteractionListener2;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInteractionListener2;
    }

    /**
     * Returns positionId; used as the log tag for the click event.
     */
    public static String getPositionText(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns positionId; used as the log tag when video playback ends.
     */
    public static String getPositionLabel(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Replaces drawAd with the given ad and returns it. Any earlier ad held here is dropped
     * without its view being removed from a container.
     */
    public static KsDrawAd setDrawAd(KsDrawAdPresenter ksDrawAdPresenter, KsDrawAd ksAd) {
        long startTime = System.currentTimeMillis();
        ksDrawAdPresenter.drawAd = ksAd;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksAd;
    }

    /**
     * Returns drawAd as currently stored. It is null before the first successful load.
     */
    public static KsDrawAd getDrawAd(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        KsDrawAd ad = ksDrawAdPresenter.drawAd;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns positionId; used as the log tag when video playback starts.
     */
    public static String getPositionIdValue(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns positionId; used as the log tag for a video playback error.
     */
    public static String getPositionSlot(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Forwards the message to the base class's onLoadFailed. onDrawAdLoad calls it for an empty or
     * missing ad list.
     */
    public static void reportMessage(KsDrawAdPresenter ksDrawAdPresenter, String string) {
        long startTime = System.currentTimeMillis();
        ksDrawAdPresenter.onLoadFailed(string);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId; used as the log tag when video playback pauses.
     */
    public static String getPositionKey(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        String positionId = ksDrawAdPresenter.positionId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Calls the base class's handleLoadFailure. onError calls it before the message is reported,
     * so it always runs ahead of onLoadFailed.
     */
    public static void releaseResources(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        ksDrawAdPresenter.handleLoadFailure();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same effect as reportMessage: passes the joined code and message from onError to
     * onLoadFailed.
     */
    public static void reportStatus(KsDrawAdPresenter ksDrawAdPresenter, String string2) {
        long startTime = System.currentTimeMillis();
        ksDrawAdPresenter.onLoadFailed(string2);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same effect as releaseResources. onDrawAdLoad calls it when no usable ad came back, again
     * before onLoadFailed.
     */
    public static void cleanup(KsDrawAdPresenter ksDrawAdPresenter) {
        long startTime = System.currentTimeMillis();
        ksDrawAdPresenter.handleLoadFailure();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758469854L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
