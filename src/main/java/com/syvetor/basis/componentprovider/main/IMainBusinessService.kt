/*
 * Declares the contract between MainActivity and the app's main business logic; implementations
 * are ARouter providers that ComponentManager.getMainBusinessService finds. In onCreate,
 * MainActivity calls onActivityCreated, setupStatusBar, onActivityIntent, createLoginCheck,
 * requestPermissions and onActivityReady, in that order. On each new intent it repeats
 * onActivityIntent and then onActivityReady, and on destroy it calls releaseResources before
 * onActivityDestroyed. SensorMainBusinessService fills in the app-state hooks with analytics
 * calls.
 */
package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.talratra.guang.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.CachedCallback
import unnamed.MainListener
import unnamed.PermissionCallback
import unnamed.ResultCallback9
import unnamed.RouteTarget
import unnamed.SettingsBase

/**
 * The hooks through which the main framework (MainActivity) asks the app for its launch path, login check,
 * pages, permissions and debug model, and tells it of the activity's intent, readiness and the app's state.
 */
interface IMainBusinessService : IProvider {

    /** Hands on the page that routeToFragment made. */
    interface FragmentCallback {
        /**
         * MainActivity puts the fragment into main_container with a replace that is committed
         * allowing state loss.
         */
        fun onFragment(fragment: LayoutBaseFragment)
    }

    /**
     * MainActivity routes to this path once the permission request answers, whether permission was
     * granted or denied.
     */
    fun getLaunchPath(): String
    fun onActivityCreated(activity: Activity?, bundle: Bundle?)
    fun onActivityDestroyed(activity: Activity?)
    fun onActivityReady(activity: Activity?)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onNewIntentResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onActivityIntent(activity: Activity?, intent: Intent?)
    fun isNetworkBlocked(): Boolean
    fun onLaunchStart()
    fun onAppStart(params: JSONObject?)
    fun onAppCreate(params: JSONObject?)
    fun onAppResume(params: JSONObject?)
    fun onBackground()
    fun onForeground()
    fun setupStatusBar(activity: Activity)
    fun applyWindowStyle(activity: Activity)
    fun onAppStop()
    fun isSplashEnabled(): Boolean
    fun isLoginRequired(): Boolean
    fun shouldShowGuide(): Boolean
    fun isAutoPlay(): Boolean
    fun getDebugModel(): DebugModel?
    fun isFirstLaunch(): Boolean
    /**
     * MainActivity calls onResult once, with whether UserService reports a login; a null check is
     * skipped.
     */
    fun createLoginCheck(): ResultCallback9<Boolean>?
    fun getAdFlag(): Boolean?
    fun getCachedFlag(): Boolean?
    fun isInitialized(): Boolean
    fun setListener(listener: MainListener?)
    fun setPrivacyMode(isPrivacy: Boolean)
    fun onConfigLoaded(params: JSONObject?)
    fun parseConfig(params: JSONObject?)
    fun reset()
    fun createSettings(): SettingsBase
    fun releaseResources(activity: Activity?)
    fun clearCache()
    fun createFragment(target: RouteTarget?): LayoutBaseFragment?
    fun isRouteAllowed(path: String?): Boolean
    /**
     * MainActivity calls this only after isRouteAllowed accepted the URL, and builds the
     * RouteTarget from that same URL twice.
     */
    fun routeToFragment(activity: Activity?, target: RouteTarget?, callback: FragmentCallback?)
    fun requestPermissions(callback: PermissionCallback?)
    fun requestWithFallback(activity: Activity?, runnable: Runnable?, runnable1: Runnable?)
    fun runWhenReady(activity: Activity, runnable: Runnable)
    fun getCallback(): CachedCallback?
}
