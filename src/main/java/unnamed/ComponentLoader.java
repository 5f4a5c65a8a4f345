/*
 * Manages ad components for one activity, keyed by an id read from a JSON option. loadComponent
 * creates a component or reuses a stored one, and wires an AdCallback that sends each lifecycle
 * event to the caller as a JSON string with a numeric event code; onReady marks the id ready.
 * showWhenReady shows only ready components, and runWhenReady queues a Runnable that onError runs
 * when the error index equals the configured retry code. Main-thread tasks check the destroyed
 * flag first, and the two static fields are shared by every loader instance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentLoader {
    private static final String sLogTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Activity activity;
    /**
     * Components created by loadComponent, keyed by id. Nothing here removes entries, so a later
     * loadComponent with the same id reloads the stored component instead of creating a new one.
     */
    private HashMap<String, AdComponent> components = new HashMap<>();
    /**
     * Ready flag per id. loadComponent resets it to false before each load and onReady sets it to
     * true; a missing entry counts as not ready.
     */
    private HashMap<String, Boolean> readyMap = new HashMap<>();
    /**
     * Holds at most one queued action per id, so a second runWhenReady for the same id replaces
     * the first. The entry is removed when it runs on the retry error or when the component
     * closes.
     */
    private HashMap<String, Runnable> pendingActions = new HashMap<>();

    /**
     * Stays 0 until some component becomes visible while sPendingRetry is set; it then holds that
     * moment in epoch milliseconds.
     */
    private static long sLastShownTime = 0;
    /**
     * Set by any onClosed and cleared by a non-retry onError or by the next onVisible of any
     * loader, since the field is static.
     */
    private static boolean sPendingRetry = false;

    /**
     * Checked only by the posted main-thread tasks; loadComponent, close, hide and the callbacks
     * still run after destroy.
     */
    private boolean destroyed;

    public ComponentLoader(Activity activity) {
        this.activity = activity;
    }

    public static long getLastShownTime() {
        return sLastShownTime;
    }

    public void destroy() {
        this.destroyed = true;
    }

    /**
     * 关闭组件
     */
    public boolean closeComponent(JSONObject option) {
        // Returns true only when the id is non-empty and a component is stored for it; a null
        // option or an unknown id gives false.
        if (option == null) {
            return false;
        }
        String id = option.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdComponent component = components.get(id);
            if (component != null) {
                component.close();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the action for the component and attaches it; the action runs when the
     * component reports the retry error code.
     */
    public void runWhenReady(JSONObject option, final Runnable action) {
        if (option == null) return;
        if (components == null) return;
        final String id = option.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdComponent component = components.get(id);
        if (component != null) {
            // The component is looked up now, but queuing happens on the main thread, where
            // destroyed is checked again.
            ThreadHandlers.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    queueAction(id, action, component);
                }
            }, false);
        }
    }

    private void queueAction(String id, Runnable action, AdComponent comp) {
        if (destroyed) return;
        // Stored before attach so that a retry error reported while attaching can already find the
        // action.
        pendingActions.put(id, action);
        comp.attach(activity);
    }

    /**
     * <p>展示广告组件</p>
     */
    public void showWhenReady(JSONObject option) throws JSONException {
        if (components == null) return;
        final String id = option.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int showType = option.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdComponent component = components.get(id);
        // Boolean.TRUE.equals also covers an id that was never loaded, whose map entry is null.
        if (component != null && Boolean.TRUE.equals(readyMap.get(id))) {
            ThreadHandlers.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showComponent(showType, option, component);
                }
            }, false);
        }
    }

    private void showComponent(int showType, JSONObject option, AdComponent component) {
        if (destroyed) return;
        // show
        Activity a = ActivityUtils.getTopActivity();
        if (a == null) {
            a = activity;
        }
        // Only showType 1 routes through the provider; any other value, including the 0 that
        // optInt returns for a missing key, calls show directly.
        if (showType == 1) {
            ComponentManager.Companion.getInstance().getAdProvider().showAd(a, option, component);
        } else {
            component.show(a);
        }
    }

    /**
     * <p>隐藏广告组件</p>
     */
    public boolean hideComponent(JSONObject option) {
        // Same return rules as closeComponent: true only when a stored component was found and
        // hidden.
        if (option == null) {
            return false;
        }
        String id = option.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdComponent component = components.get(id);
            if (component != null) {
                component.hide();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * 加载组件
     */
    public AdComponent loadComponent(final JSONObject option, final AdEventCallback callback) throws JSONException {
        if (option == null) {
            return null;
        }
        if (components == null) {
            return null;
        }
        final String id = option.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One event object is shared by every callback of this load, so each event overwrites the
        // same code key. A label added by onError stays in every later event string.
        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        AdComponent component = components.get(id);
        // Reset on every call, including a reload, so showWhenReady refuses this id until onReady
        // fires again.
        readyMap.put(id, false);
        // A stored component keeps the callbacks from its first load, so the callback argument of
        // a later call with the same id receives no events.
        if (component == null) {  //说明没有预加载过
            AdRequestBuilder builder = new AdRequestBuilder();
            builder.setActivity(activity);
            builder.setAdId(id);
            // Event codes sent to the caller: ready 1, rejected 2, requested 3, closed 4, error 5,
            // visible 6, completed 7, failed 8, cancelled 9, expired 10.
            AdCallback callbacks = new AdCallback() {

                @Override
                public void onReady() {
                    readyMap.put(id, true);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // If the put fails, the exception is only printed and this event is not
                    // delivered.
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onRequested() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }


                @Override
                public void onVisible() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                    // For example, if one component closes and another then becomes visible, the
                    // flag is cleared and sLastShownTime is stamped once; a later visible event
                    // without a new close does not stamp it.
                    if (sPendingRetry) {
                        sPendingRetry = false;
                        sLastShownTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onError(LabeledValue lv) {
                    super.onError(lv);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The retry error code runs the queued action instead of reporting an error
                    if (lv.getIndex() == ComponentManager.Companion.getInstance().getErrorConfig().getRetryErrorCode()) {
                        Runnable pendingAction = pendingActions.get(id);
                        if (pendingAction != null) {
                            pendingAction.run();
                            pendingActions.remove(id);
                        }
                    } else {
                        try {
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lv.getLabel());
                            callback.onEvent(json.toString());
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }

                        // A real error cancels the pending stamp, so the next visible event does
                        // not update sLastShownTime.
                        sPendingRetry = false;
                    }

                }

                @Override
                public void onClosed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Closing discards any queued action without running it.
                    Runnable pendingAction = pendingActions.get(id);
                    if (pendingAction != null) {
                        pendingActions.remove(id);
                    }
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                    sPendingRetry = true;

                    // Tracking runs only for channels with the decoded prefix, and it reads the
                    // component from the map at close time.
                    if (BaseConstants.CHANNEL.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SensorsMustangAD.Companion.getInstance().trackComponentClosed(components.get(id));
                        SensorsMustangAD.Companion.getInstance().trackComponentStats(components.get(id));
                        SensorsMustangAD.Companion.getInstance().trackComponentEvent(components.get(id), id);
                    }

                }

                @Override
                public void onCancelled() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }


                @Override
                public void onCompleted() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onExpired() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onRejected(String filterName) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + filterName;
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.onEvent(json.toString());
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            };


            // Only the value 1 selects the sized path; a missing key yields -1 and takes the
            // default path.
            int width = option.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (width == 1) {
                double sizeWidth = option.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                double sizeHeight = option.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

                // Both fractions must be present. They scale the screen size: on a screen 1080
                // pixels wide, a sizeWidth of 0.5 sets the right edge to 540.
                if (sizeWidth != -1 && sizeHeight != -1) {
                    FrameLayout mFramelayout = new FrameLayout(activity);
                    mFramelayout.setLeft(0);
                    mFramelayout.setRight((int) (ScreenUtils.getScreenWidth() * sizeWidth));
                    mFramelayout.setTop(0);
                    mFramelayout.setBottom((int) (ScreenUtils.getScreenHeight() * sizeHeight));
                    builder.setContainer(mFramelayout);
                    AdComponent sizeComponent = ComponentManager.Companion.getInstance().getAdProvider().createSizedComponent(activity, option, callbacks);
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
                    components.put(id, sizeComponent);
                    // The sized path loads and returns here, so it does not reach the shared load
                    // call below.
                    sizeComponent.load();
                    return sizeComponent;
                }

            }

            // Reached for every non-sized request, including width 1 with either fraction missing.
            component = ComponentManager.Companion.getInstance().getAdProvider().createComponent(builder, callbacks);
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
            components.put(id, component);
        }
        // Runs for both newly created and reused components; a reused one reloads with its
        // original callbacks.
        component.load();

        return component;
    }

}
