/*
 * Manages feed ads shown inside a FeedAdContainerView, each keyed by an ad id read from JSON
 * requests. loadAd creates or reuses an AdComponent per id and gives it an AdCallback that reports
 * status as JSON strings through AdEventCallback; on load, that callback adds the ad's own
 * FrameLayout to the container and reports its size. updateAdPosition records the wanted
 * visibility in visibleMap, but it moves an ad only after loadedMap marks it loaded; showAd and
 * onVisible apply that stored visibility. clickAd and closeAd pass the action to the component
 * found by id. After destroy, later load results, showAd and position updates return early.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdController {
    private static final String adIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Components by ad id. loadAd reuses an existing entry, so repeated loads of one id share one
     * component and its container view; destroy clears the map.
     */
    private HashMap<String , AdComponent> adHolders = new HashMap<>();
    /**
     * Set to false on every loadAd call and to true in onLoaded. updateAdPosition moves only ads
     * whose entry is true.
     */
    private HashMap<String, Boolean> loadedMap = new HashMap<>();
    /**
     * Last visibility requested by updateAdPosition for each id. showAd and onVisible treat an id
     * with no entry as hidden.
     */
    private HashMap<String , Boolean> visibleMap = new HashMap<>();

    /**
     * Window coordinates of the container, captured once in the constructor and added to every
     * position passed to updateAdPosition.
     */
    private final int[] containerLocation;

    /**
     * Set only by destroy and never cleared, so a destroyed controller stays inert.
     */
    private boolean destroyed;

    private FeedAdContainerView container;
    private Activity activity;

    public FeedAdController(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        containerLocation = new int[]{0,0};
        container.getLocationInWindow(containerLocation);

    }

    /**
     * @param jsonObject 触发点击的广告对象的描述，包含广告ID的JSON对象
     * @return 是否有触发广告点击的行为
     */
    public boolean clickAd(JSONObject jsonObject){
        // With no request there is no id to look up, so nothing is clicked.
        if (jsonObject == null){
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString gives an empty string when the key is absent, which fails this check. The
        // method returns true only when a component with that id exists and its click was
        // forwarded.
        if (!TextUtils.isEmpty(adId)){
            AdComponent component = adHolders.get(adId);
            if (component != null){
                component.click();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * 显示广告
     * @param jsonObject 包含广告ID
     */
    public void showAd(JSONObject jsonObject) {
        // After destroy, nothing is shown.
        if (destroyed||adHolders == null){
            return;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdComponent component = adHolders.get(adId);
        if (component != null){
            ViewGroup view = component.getRequestBuilder().getContainer();
            Boolean visible = visibleMap.get(adId);
            // Visibility is applied before show(); an id never sent to updateAdPosition shows as
            // hidden.
            container.setAdVisible(view,visible != null ? visible : false);
            component.show();
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // The flag is set first, so load callbacks that arrive later see it and return.
        destroyed = true;
        if (container != null){
            container.removeAllViews();
        }
        // onLoaded checks for this null before it adds views.
        container = null;

        if (adHolders != null){
            adHolders.clear();
        }

    }

    /**
     * 加载广告
     * @param jsonObject   包含广告ID，宽度等
     * @param callback  加载状态的回调
     * @return 可以用于二次显示广告或定向的广告对象
     */
    public AdComponent loadAd(JSONObject jsonObject, AdEventCallback callback) throws JSONException {
        // Returns null without creating anything when there is no request or no activity.
        if (jsonObject == null||activity == null) return null;

        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width arrives in dp and is stored in pixels. A value of 0 or less later makes the ad
        // fill its parent's width.
        final int width=  DensityUtils.dp2px((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One status object per loadAd call, shared by all callbacks. Each callback overwrites its
        // fields and sends the whole object, so the size fields written on load stay in later
        // events.
        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adId);
        AdComponent component = adHolders.get(adId);
        // Reset even for a reused component, so position updates are ignored until onLoaded fires
        // for this load.
        loadedMap.put(adId,false);
        if (component == null){
            // Each new component renders into its own FrameLayout. setLeft/setRight give it the
            // requested width before it has layout params.
            FrameLayout frameLayout = new FrameLayout(activity);
            if (width > 0){
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }
            AdRequestBuilder builder = new AdRequestBuilder();
            builder.setActivity(activity);
            builder.setAdId(adId);
            builder.setContainer(frameLayout);
            // The component is created by the ad provider from the ComponentManager singleton and
            // stored so that later calls by id can find it.
            component = ComponentManager.Companion.getInstance().getAdProvider().createAd(builder);
            adHolders.put(adId,component);
            String createMessage = StringDecoder.decode(new byte[]{}, new byte[]{})+adId;
        }


        // The callback is replaced on each loadAd, so only the most recent load's status object
        // and AdEventCallback receive events.
        component.setAdCallback(new AdCallback() {
            @Override
            public void onVisible() {
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),6);
                }catch (JSONException e){}
                if (callback != null) {
                    callback.onEvent(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                // The component is looked up again by id, so nothing is applied if destroy has
                // cleared the map.
                AdComponent adComponent = adHolders.get(adId);
                if (adComponent != null){
                    ViewGroup view = adComponent.getRequestBuilder().getContainer();
                    Boolean visible = visibleMap.get(adId);
                    container.setAdVisible(view,visible != null ? visible : false);

                }
            }

            @Override
            public void onLoaded() {
                // A load that finishes after destroy is dropped: it is not marked loaded and not
                // reported.
                if (destroyed){
                    return;
                }
                // Marking the ad loaded here is what lets updateAdPosition start moving it.
                loadedMap.put(adId,true);
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                }catch (JSONException e){}
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onEvent(json.toString());
                }

                final AdComponent component = adHolders.get(adId);
                if (component != null){
                    AdRequestBuilder builder = component.getRequestBuilder();
                    // The container is null after destroy, so there is nowhere to add the view.
                    if (container == null){
                        return;
                    }
                    if (builder != null){
                        final ViewGroup feedView = builder.getContainer();
                        if (feedView != null){
                            // Steps run in this order: the view is added to the container, emptied
                            // of earlier content, sized, and then rendered into. The layout params
                            // are read only after addAdView.
                            container.addAdView(width, feedView);
                            feedView.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = feedView.getLayoutParams();
                            // For example, width 300 px is kept as is, and width 0 becomes
                            // MATCH_PARENT.
                            if (width > 0){
                                layoutParams.width = width;
                            }else {
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            feedView.setLayoutParams(layoutParams);
                            // Rendering happens after the view is sized, so the ad lays out at the
                            // final width.
                            component.render(activity);

                            // post runs the size report after the current message, when the
                            // rendered view may already have a height.
                            feedView.post(() -> {
                                try {
                                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),9);
                                    // The width goes back in dp; the height key follows below.
                                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtils.px2dp(width));
                                    final int height = feedView.getHeight();
                                    // A height of 0 means layout hasn't happened yet, so the
                                    // report waits for the next global layout.
                                    if (height <= 0){
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        // 高度尚未确定，等待布局完成后再回传
                                        final ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                                            // On the first global layout after registration, the
                                            // height is reported in dp and the listener removes
                                            // itself.
                                            int adHeight = feedView.getHeight();

                                            try {
                                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),9);
                                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DensityUtils.px2dp(adHeight));
                                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                                String layoutMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) +adId+StringDecoder.decode(new byte[]{}, new byte[]{})+width+StringDecoder.decode(new byte[]{}, new byte[]{})+adHeight;
                                                if (callback != null) {
                                                    callback.onEvent(json.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The listener finds itself through the tag. Removing
                                            // it here means each registration sends exactly one
                                            // height report.
                                            Object tag = feedView.getTag();
                                            if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener){
                                                feedView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                                feedView.setTag(null);
                                            }

                                        };

                                        // A pending listener from an earlier onLoaded on the same
                                        // reused view is removed first, so the view keeps at most
                                        // one.
                                        Object tag = feedView.getTag();
                                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener){
                                            feedView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                        }
                                        // The tag holds the listener so that the listener, or a
                                        // later onLoaded, can unregister it.
                                        feedView.setTag(listener);
                                        feedView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                                    }else {
                                        //已获取到高度信息
                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DensityUtils.px2dp(height));
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        String heightMessage = StringDecoder.decode(new byte[]{}, new byte[]{})+adId+StringDecoder.decode(new byte[]{}, new byte[]{})+width+ StringDecoder.decode(new byte[]{}, new byte[]{})+height;
                                        if (callback != null) {
                                            callback.onEvent(json.toString());
                                        }
                                    }
                                } catch (JSONException e) {}
                            });


                        }
                    }

                }
            }

            @Override
            public void onFailed(String innerCode) {
                // A failure after destroy is not reported.
                if (destroyed){
                    return;
                }
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onEvent(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // innerCode from the ad provider is appended to a decoded prefix.
                String failMessage = StringDecoder.decode(new byte[]{}, new byte[]{})+innerCode;
            }


            @Override
            public void onClicked() {
                try {
                    // Clicks are reported even after destroy, since there is no destroyed check
                    // here.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onEvent(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onClosed() {
                try {
                    // As with clicks, closes are reported without a destroyed check.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onEvent(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Loading starts only after the callback is set, so no load event can arrive before it
        // exists.
        component.load();
        return component;
    }

    /**
     * 移除广告的显示
     * @param jsonObject 包含广告ID
     * @return 是否有触发广告关闭的行为
     */
    public boolean closeAd(JSONObject jsonObject){
        // Same lookup rules as clickAd: it returns true only when a component with that id was
        // found and closed.
        if (jsonObject == null){
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)){
            AdComponent component = adHolders.get(adId);
            if (component != null){
                component.close();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * 位置发生变化时更新广告控件的位置和可见性
     * @param jsonObject 包含广告ID、坐标与可见性等状态
     */
    public void updateAdPosition(JSONObject jsonObject){
        String adId;
        if (jsonObject == null){
            return ;
        }

        // Coordinates arrive in dp relative to the container and are converted to pixels here.
        int x = DensityUtils.dp2px((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = DensityUtils.dp2px((float) jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean newVisible = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needOffset = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Visibility is stored before any check, so it still applies through showAd or onVisible
        // when the ad is not yet loaded or not yet created.
        visibleMap.put(adId,newVisible);

        AdComponent component = adHolders.get(adId);
        // Position updates for an ad that is missing or not loaded are dropped; only the
        // visibility stored above survives.
        if (component != null && Boolean.TRUE.equals(loadedMap.get(adId))){
            if (destroyed){
                return;
            }
            AdRequestBuilder builder = component.getRequestBuilder();
            if (builder != null){
                ViewGroup viewGroup = builder.getContainer();
                if (viewGroup != null){
                    // The position becomes window-relative. For example, with the container at
                    // window (0, 200) and converted coordinates (30, 150), the view is placed at
                    // (30, 350).
                    FeedAdContainerView feedAdContainerView = container;
                    // 坐标换算为相对容器在窗口中的位置
                    feedAdContainerView.updateAdPosition(viewGroup,x + containerLocation[0], y + containerLocation[1], newVisible,needOffset);

                }
            }
        }
    }


}
