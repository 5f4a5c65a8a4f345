/*
 * Wraps one native ad object of type T for display and forwards its lifecycle events to an
 * optional AdEventListener2. Subclasses supply the view, texts, images and readiness, and can
 * override the hooks that return null here. A caller attaches the view through
 * attachAndTrackExposure. That call schedules a one-time view registration after 200 ms, which the
 * caller can pre-empt by calling registerViews itself. Close, exposure, click and show events are
 * posted to the main thread and delivered only if a callback is set when they run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdPresenter<T> {
    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The ad object this presenter describes, as passed to the constructor.
     */
    public T data;
    public NativeAdLayout listener;
    /**
     * May be null; each dispatch method checks it when it runs, not when the event was posted.
     */
    public AdEventListener2 callback;
    /**
     * Bound to the main looper, so the delayed exposure registration always runs on the UI thread.
     */
    public Handler handler;
    /**
     * Set on the first registerViews call and never cleared, so a presenter registers its views at
     * most once in its lifetime.
     */
    private boolean loaded;

    public List<String> labels;

    public AdPresenter(T data, @Nullable AdEventListener2 callback) {
        this.data = data;
        setCallback(callback);
        this.handler = new Handler(Looper.getMainLooper());
        this.loaded = false;
    }

    public abstract View createView();

    public abstract String getTitle();

    public abstract String getImageUrl();

    @DrawableRes
    public abstract int getIconRes();

    public abstract String getSubtitle();

    /**
     * Default hook that returns null; subclasses that know a description override it.
     */
    public String getAdDescription() {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract List<String> getImageUrls();

    public abstract String getAppName2();

    /**
     * Delegates to the abstract getAppName2, so subclasses implement only that one.
     */
    public String getAppName() {
        return getAppName2();
    }

    /**
     * Default hook that returns null, as do getAdSlotName and getAdId below.
     */
    public String getPlatformName() {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract String getIconUrl();

    public String getAdSlotName() {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdId() {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public abstract boolean isReady();

    public abstract void release();

    public void setListener(NativeAdLayout listener) {
        long sta = System.currentTimeMillis();
        this.listener = listener;
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hops to the main thread before notifying the callback, so callers may invoke it from any
     * thread.
     */
    public void showAd(ApiResult apiResult) {
        long sta = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(() -> {
            dispatchSuccess(apiResult);
        }, false);
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook that attachAndTrackExposure calls before it schedules registration; subclasses
     * put attach work here.
     */
    public void onAttachView(@NonNull ViewGroup container, @NonNull View view) {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCallback(@Nullable AdEventListener2 callback) {
        long sta = System.currentTimeMillis();
        this.callback = callback;
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public AdEventListener2 getCallback() {
        long sta = System.currentTimeMillis();
        AdEventListener2 callback = this.callback;
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * onAttachView runs synchronously, and registration follows 200 ms later on the main handler.
     * For example, if the caller invokes registerViews 50 ms after attaching, that call clears the
     * pending task and registers the caller's own list. If the caller never does, the delayed task
     * registers just this one view.
     */
    public void attachAndTrackExposure(@NonNull ViewGroup container, @NonNull View view) {
        long sta = System.currentTimeMillis();
        onAttachView(container, view);
        // register the view after a short delay unless registered earlier
        handler.postDelayed(() -> {
            reportExposure(view, container);
        }, 200);
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * removeCallbacksAndMessages(null) cancels every pending task on this handler, including the
     * delayed one from attachAndTrackExposure. A manual call therefore stops a second registration
     * from being scheduled.
     */
    public void registerViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        long sta = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        // views are registered only once
        if (!loaded) {
            loaded = true;
            onRegisterViews(container, clickableViews);
        } else {
            // Any call after the first one only logs a warning and does not reach onRegisterViews.
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default is empty; subclasses bind click and impression tracking for the given views here.
     */
    public void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the attached view in a one-element list, so only that view is registered as clickable.
     */
    private void reportExposure(View view, ViewGroup adContainer) {
        long sta = System.currentTimeMillis();
        List<View> views = new ArrayList<>();
        views.add(view);
        registerViews(adContainer, views);
        LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A DetailedAdListener receives the ApiResult. Any other listener gets the no-argument form,
     * and the result is dropped.
     */
    private void dispatchSuccess(ApiResult apiResult) {
        long sta = System.currentTimeMillis();
        if (callback != null) {
            if (callback instanceof DetailedAdListener) {
                ((DetailedAdListener) callback).onAdShowFailed(apiResult);
            } else {
                callback.onAdShowFailed();
            }
        }
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * postClosed, postExposed and postClicked each queue their dispatch on the main thread, and
     * return before the callback runs.
     */
    public void postClosed() {
        long sta = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(() -> {
            dispatchClosed();
        }, false);
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postExposed() {
        long sta = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(() -> {
            dispatchExposed();
        }, false);
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postClicked() {
        long sta = System.currentTimeMillis();
        ThreadHandlers.runOnMainThread(() -> {
            dispatchClicked();
        }, false);
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClosed() {
        long sta = System.currentTimeMillis();
        if (callback != null) {
            callback.onAdClosed();
        }
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchExposed() {
        long sta = System.currentTimeMillis();
        if (callback != null) {
            callback.onAdExposed();
        }
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClicked() {
        long sta = System.currentTimeMillis();
        if (callback != null) {
            callback.onAdClicked();
        }
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the resource id R.id.tag_native_render, a key a view can be tagged with.
     */
    public int getNativeRenderTag() {
        long sta = System.currentTimeMillis();
        int tag_native_render = R.id.tag_native_render;
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag_native_render;
    }

    /**
     * Default returns null; subclasses that can locate a container inside the given group override
     * it.
     */
    public ViewGroup findAdContainer(ViewGroup viewGroup) {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Copies the app name, subtitle, icon URL, image URLs and title into one JSON object. A
     * JSONException is swallowed, so any keys put before the failure stay and the rest are
     * missing. A null getter value leaves its key absent, because org.json treats putting null as
     * removing the key.
     */
    public JSONObject toJson() {
        long sta = System.currentTimeMillis();
        JSONObject ret = new JSONObject();
        try {
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppName2());
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getSubtitle());
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
        } catch (JSONException e) {
        }
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
