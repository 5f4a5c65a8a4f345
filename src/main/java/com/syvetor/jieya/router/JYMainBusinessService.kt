/*
 * Acts as the app's main business service, registered with ARouter, and fills in the host's
 * lifecycle hooks, window styling, launch reporting, permission requests and fragment routing.
 * Launch URLs flow in two steps: onActivityIntent stores a string extra from the activity's
 * intent, and onActivityReady then posts it once on the main thread as a sticky EventBus event, so
 * the intent must be handled before the ready call for the URL to be delivered. Routing, route
 * permission and login checks all depend on whether UserSettings can still show the privacy
 * dialog. Lifecycle hooks call the superclass and record states and timings through
 * LaunchReporter, while many other hooks are no-ops or return constants.
 */
package com.syvetor.jieya.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.jieya.R
import com.syvetor.jieya.debug.JYDebug
import com.syvetor.jieya.permission.JYCheckPermissionActivity
import com.talratra.guang.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.LaunchReporter
import unnamed.AppHelper
import unnamed.AppSettings
import unnamed.AppStateHolder
import unnamed.CachedCallback
import unnamed.ChannelReader
import unnamed.MainListener
import unnamed.PendingUrlEvent
import unnamed.PermissionCallback
import unnamed.ResultCallback9
import unnamed.RouteTarget
import unnamed.SettingsBase
import unnamed.StatConstants
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.UserSettings

@Route(path = "/main_business/service/main")
class JYMainBusinessService : SensorMainBusinessService() {

    /**
     * Created on the first createLoginCheck call made after the privacy dialog is done, then
     * reused on later calls.
     */
    private var loginCheck: ResultCallback9<Boolean>? = null
    private var cachedCallback: CachedCallback? = null

    // URL carried by the launching intent, posted once the activity is ready
    private var pendingUrl: String? = null
    private var initDone: Boolean = false
    /**
     * Makes onActivityReady post the pending URL at most once per intent; onActivityIntent sets it
     * back to false.
     */
    private var pendingUrlPosted: Boolean = false
    /**
     * Set to true by onForeground and to false by onBackground.
     */
    private var inForeground: Boolean = false

    /**
     * Bound to the main looper, so posted work runs on the UI thread; lazy, so the Handler is
     * built only on the first post.
     */
    private val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun init(context: Context?) {}

    /**
     * Returns a decoded path only when the build stat constant equals a decoded value; otherwise
     * the initial empty string is returned.
     */
    override fun getLaunchPath(): String {
        var path: String? = ""
        if (StatConstants.statBuild == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            path = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        return path!!
    }

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity?) {}

    /**
     * The flag is set at once, not inside the posted block, so a second ready call before the post
     * runs does not queue another delivery.
     */
    override fun onActivityReady(activity: Activity?) {
        if (!pendingUrlPosted) {
            mainThreadHandler.post { postStickyPendingUrl() }
            pendingUrlPosted = true
        }
    }

    /**
     * A sticky post keeps the last URL for subscribers that register later; nothing is posted when
     * the intent had no URL extra.
     */
    private fun postStickyPendingUrl() {
        pendingUrl?.let { url ->
            EventBus.getDefault().postSticky(PendingUrlEvent(url))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onNewIntentResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * The URL comes from the activity's own intent, not the intent parameter, and clearing the
     * flag lets the next onActivityReady post it again.
     */
    override fun onActivityIntent(activity: Activity?, intent: Intent?) {
        pendingUrlPosted = false
        val intent = activity?.intent
        pendingUrl = intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun isNetworkBlocked(): Boolean {
        return false
    }

    override fun onLaunchStart() {
        LaunchReporter.reset()
    }

    override fun onAppStart(params: JSONObject?) {
        super.onAppCreate(params)
        LaunchReporter.setSplashAdPassState(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Elapsed launch time is computed here before the splash state is recorded.
     */
    override fun onAppCreate(params: JSONObject?) {
        super.onAppCreate(params)
        LaunchReporter.computeElapsed()
        LaunchReporter.setSplashAdPassState(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onAppResume(params: JSONObject?) {
        super.onAppResume(params)
        LaunchReporter.setSplashAdPassState(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onBackground() {
        super.onBackground()
        inForeground = false
    }

    override fun onForeground() {
        inForeground = true
    }

    /**
     * Each status bar setup shows the bar and makes it transparent, then computes the elapsed time
     * and reports the launch.
     */
    override fun setupStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
        LaunchReporter.computeElapsed()
        LaunchReporter.reportLaunch()
    }

    /**
     * Hides the status bar, unlike setupStatusBar, and sets a white navigation bar.
     */
    override fun applyWindowStyle(activity: Activity) {
        StatusBarHelper.applyImmersive(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    /**
     * Every stop overwrites the privacy agree time with the current time in milliseconds.
     */
    override fun onAppStop() {
        super.onAppStop()
        LaunchReporter.setPrivacyAgreeTime(System.currentTimeMillis())
    }

    override fun isSplashEnabled(): Boolean {
        return false
    }

    override fun isLoginRequired(): Boolean {
        return true
    }

    override fun shouldShowGuide(): Boolean {
        // The guide is shown only when the agreement is accepted and the app's channel equals a
        // decoded value.
        return UserSettings.getInstance().isAgreementAccepted && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == ChannelReader.getChannel(
            AppHelper.getApplication()
        )
    }

    override fun isAutoPlay(): Boolean {
        return true
    }

    override fun getDebugModel(): DebugModel? {
        return JYDebug.createDebugModel()
    }

    override fun isFirstLaunch(): Boolean {
        return false
    }

    override fun createLoginCheck(): ResultCallback9<Boolean>? {
        // While the privacy dialog can still show, no check is created and null is returned.
        if (UserSettings.getInstance().canShowPrivacyDialog()) {
            return null
        }
        if (loginCheck == null) {
            loginCheck = LoginCheckCallback()
        }

        return loginCheck
    }

    override fun getAdFlag(): Boolean? {
        return null
    }

    override fun getCachedFlag(): Boolean? {
        return null
    }

    override fun isInitialized(): Boolean {
        return false
    }

    override fun setListener(listener: MainListener?) {

    }

    override fun setPrivacyMode(isPrivacy: Boolean) {

    }

    override fun onConfigLoaded(params: JSONObject?) {}

    override fun parseConfig(params: JSONObject?) {
        // Returns early when params or its nested object is missing.
        if (params == null) return
        val data = params.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data == null) return

    }

    override fun reset() {}

    override fun createSettings(): SettingsBase {
        return AppSettings.getInstance()
    }

    override fun releaseResources(activity: Activity?) {
        // Clears the ad flag on the shared app state holder.
        AppStateHolder.instance.clearAdFlag()
    }

    override fun clearCache() {}

    override fun createFragment(target: RouteTarget?): LayoutBaseFragment? {
        return null
    }

    override fun isRouteAllowed(path: String?): Boolean {
        // Routes are allowed only once the privacy dialog no longer needs to show, the same
        // condition that picks routeToFragment's first branch.
        return !UserSettings.getInstance().canShowPrivacyDialog()
    }

    override fun routeToFragment(
        activity: Activity?,
        target: RouteTarget?,
        callback: IMainBusinessService.FragmentCallback?
    ) {
        // Before privacy is cleared, every target goes to one fixed route carrying the target's
        // path (empty when null) and a true flag, whatever its URL.
        if (UserSettings.getInstance().canShowPrivacyDialog()) {
            LaunchReporter.setHomePage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            var fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target?.path ?: "")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
            // navigation() may return any object; the callback fires only for a
            // LayoutBaseFragment, otherwise the caller gets no callback.
            if (fragment is LayoutBaseFragment) {
                callback?.onFragment(fragment)
            }
            return
        }


        val url = target?.url
        // A null target or null URL ends the call without any callback.
        if (target != null && url != null) {
            LaunchReporter.setHomePage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
            // URLs containing either decoded marker open a fixed route with the URL as an extra;
            // any other URL is parsed as a Uri and routed by ARouter directly.
            if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                var fragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
                    .navigation()
                if (fragment is LayoutBaseFragment) {
                    callback?.onFragment(fragment)
                }
            } else {
                var fragment = ARouter.getInstance().build(Uri.parse(url))
                    .navigation()
                if (fragment is LayoutBaseFragment) {
                    callback?.onFragment(fragment)
                }
            }
        }
    }

    override fun requestPermissions(callback: PermissionCallback?) {
        // When permission is needed, onNeedPermission fires before the request starts and the
        // result arrives through PermissionRequestCallback wrapping the same callback; otherwise
        // onPermissionGranted fires at once.
        if (JYCheckPermissionActivity.needRequestPermission(AppHelper.getApplication())) {
            callback?.onNeedPermission()
            JYCheckPermissionActivity.requestPermission(PermissionRequestCallback(callback))
        } else {
            callback?.onPermissionGranted()
        }
    }

    override fun requestWithFallback(activity: Activity?, runnable: Runnable?, runnable1: Runnable?) {}

    override fun runWhenReady(activity: Activity, runnable: Runnable) {
        // Runs the runnable on the calling thread at once, without waiting for the activity.
        runnable.run()
    }

    override fun getCallback(): CachedCallback? {
        return null
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
