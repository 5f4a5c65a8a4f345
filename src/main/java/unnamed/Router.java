/*
 * Wraps ARouter navigation to Android pages and fragments. navigateWithTransition and
 * navigateWithContext both ignore empty paths and parse the path as a Uri. They navigate with a
 * callback whose onLost forwards to onRouteLost. If navigation throws, they print the stack trace
 * and show a toast through BackgroundExecutor: the exception message in debug mode, a fixed
 * decoded text otherwise. onRouteLost reports the missing route to SensorsDataAPI outside debug
 * mode. navigateWithParams always opens one fixed route, and createFragment casts a route's result
 * to Fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 ARouter 的页面跳转工具类。
 */
public class Router {

    /**
     * 跳转到固定页面，并带上传入的参数。
     */
    public static void navigateWithParams(String path, final String toastMsg) {
        // The destination and every extra key come from StringDecoder.decode, so the caller's path
        // is not the route opened; it is passed as a string extra, together with toastMsg and a
        // boolean set to true.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), toastMsg)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), path).navigation();
    }

    /**
     * @param path 页面路径
     * @return 相应的Fragment实例
     */
    public static Fragment createFragment(String path) {
        // For a fragment route, navigation() returns the instance itself; a result of another type
        // fails this cast.
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }


    /**
     * @param path                  页面路径
     * @param activityAnimation     进入动画
     * @param activityExitAnimation 退出动画
     */
    public static void navigateWithTransition(String path, Activity context, int activityAnimation, int activityExitAnimation) {
        boolean debug = Flags.isDebugMode;
        // TextUtils.isEmpty covers both null and "", so such a path returns without navigating,
        // showing a toast or reporting analytics.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            // The two animation arguments are handed to withTransition as the enter and exit
            // animations for the activity switch.
            ARouter.getInstance().build(Uri.parse(path)).withTransition(activityAnimation,
                    activityExitAnimation)
                    .navigation(context, new NavCallback() {
                        // Left empty, so a successful arrival triggers nothing further.
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // After the default handling, the lost route goes to onRouteLost for
                            // analytics.
                            super.onLost(postcard);
                            onRouteLost(postcard);
                        }
                    });
        } catch (final Exception e) {
            e.printStackTrace();
            // The application context is taken here so the queued toast does not use the Activity
            // passed in.
            final Context context1 = context.getApplicationContext();
            // Debug builds show the raw exception message; other builds show a fixed decoded text
            // instead.
            if (Flags.isDebugMode) {
                BackgroundExecutor.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        SingleToast.showShortToast(context1, e.getMessage());
                    }
                });
            } else {
                BackgroundExecutor.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        SingleToast.showShortToast(context1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * @param path    页面路径
     * @param context 用于跳转和提示的上下文
     */
    public static void navigateWithContext(String path, Context context) {
        boolean debug = Flags.isDebugMode;
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            // Same flow as navigateWithTransition, but without animations, and the toast uses the
            // given context as it is.
            ARouter.getInstance().build(Uri.parse(path)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    onRouteLost(postcard);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            if (Flags.isDebugMode) {
                BackgroundExecutor.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        SingleToast.showShortToast(context, e.getMessage());
                    }
                });
            } else {
                BackgroundExecutor.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        SingleToast.showShortToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Reports a route that could not be found.
     */
    public static void onRouteLost(Postcard postcard) {
        // Both navigation callbacks report through this one method, so analytics for lost routes
        // lives in one place.
        trackLostRoute(postcard);
    }

    /**
     * Sends the lost route to analytics outside of debug builds.
     */
    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        // Nothing is sent in debug mode or when the postcard has no Uri.
        if (!Flags.isDebugMode && uri != null) {
            try {
                JSONObject properties = new JSONObject();
                // The event carries the missing Uri as text plus one fixed decoded pair, tracked
                // under a decoded event name.
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (JSONException e) {
                // A failure to build the JSON properties is printed and the event is dropped.
                e.printStackTrace();
            }
        }
    }
}
