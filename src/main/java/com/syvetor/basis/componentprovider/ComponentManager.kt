/*
 * Gives every part of the app one access point to the others' services. It is a single
 * ComponentManager whose getters each do a fresh ServiceLocator lookup keyed by an interface's
 * Class. Nothing is cached here, so a caller must check for null on each call. The interfaces
 * below are those keys and set out what each service offers. MainActivity, for one, fetches the
 * main business service and the user service this way in onCreate.
 */
package com.syvetor.basis.componentprovider

import android.app.Application
import com.syvetor.basis.componentprovider.push.IPushService
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import unnamed.AdCallback
import unnamed.AdComponent
import unnamed.AdRequest
import unnamed.AdRequestBuilder
import unnamed.LoginService
import unnamed.ServiceLocator
import unnamed.UserService

/**
 * Hands each part of the app the services of the others. Each getter looks its interface up in ServiceLocator,
 * where ComponentRegistrar registers the class that implements it; a service nobody registered is null.
 */
class ComponentManager private constructor() {

    companion object {
        /**
         * Created once when the class initialises; the private constructor keeps it the only
         * instance.
         */
        private val instance = ComponentManager()

        fun getInstance(): ComponentManager = instance
    }

    fun getSdkService(): ISdkService? = ServiceLocator.get(ISdkService::class.java)

    fun getTaskService(): ITaskService? = ServiceLocator.get(ITaskService::class.java)

    fun getComponentService(): IComponentService? = ServiceLocator.get(IComponentService::class.java)

    fun getLaunchService(): ILaunchService? = ServiceLocator.get(ILaunchService::class.java)

    fun getAppService(): IAppService? = ServiceLocator.get(IAppService::class.java)

    fun getAnalyticsService(): IAnalyticsService? = ServiceLocator.get(IAnalyticsService::class.java)

    fun getAppInfoService(): IAppInfoService? = ServiceLocator.get(IAppInfoService::class.java)

    /**
     * LoginCheckCallback calls sync() on this service after a signed-in result; when no service is
     * registered, the safe call skips it.
     */
    fun getAccountService(): IAccountService? = ServiceLocator.get(IAccountService::class.java)

    /**
     * MainActivity passes this service's isLoggedIn() to the main service's login check; a missing
     * service counts as not signed in.
     */
    fun getUserService(): UserService? = ServiceLocator.get(UserService::class.java)

    fun getLoginService(): LoginService? = ServiceLocator.get(LoginService::class.java)

    fun getPushService(): IPushService? = ServiceLocator.get(IPushService::class.java)

    fun getDeviceProvider(): IDeviceProvider? = ServiceLocator.get(IDeviceProvider::class.java)

    fun getAdProvider(): IAdProvider? = ServiceLocator.get(IAdProvider::class.java)

    fun getConfigProvider(): IConfigProvider? = ServiceLocator.get(IConfigProvider::class.java)

    fun getResultProvider(): IResultProvider? = ServiceLocator.get(IResultProvider::class.java)

    fun getErrorConfig(): IErrorConfig? = ServiceLocator.get(IErrorConfig::class.java)

    fun getActivityProvider(): IActivityProvider? = ServiceLocator.get(IActivityProvider::class.java)

    /** The main framework's business hooks (JYMainBusinessService): MainActivity drives them; the debug menu reads their debug model. */
    fun getMainBusinessService(): IMainBusinessService? = ServiceLocator.get(IMainBusinessService::class.java)

    /**
     * Looked up by IWebBusinessService; its createWebInterface gives a WebViewHolder, the type
     * JYWebInterface extends.
     */
    fun getWebService(): IWebBusinessService? = ServiceLocator.get(IWebBusinessService::class.java)
}

/** The ad SDK's start, as AppStarter drives it. */
interface ISdkService {
    fun init(application: Application, privacyAgreed: Boolean)
    fun launch(application: Application, request: AdRequest)
    fun configure(application: Application, request: AdRequest)
    fun setDebugValue(value: String?)
    fun getSDKVersionCode(): Int
    fun getSDKVersionName(): String?
}

interface ITaskService {
    fun start()
    fun attach(application: Application)
}

interface IComponentService {
    fun initComponents()
}

interface ILaunchService {
    fun prepare(application: Application)
}

interface IAppService {
    fun onAppStart()
}

interface IAnalyticsService {
    fun setup(application: Application)
}

interface IAppInfoService {
    fun getChannel(): String?
    fun getChannelId(): String?
    fun getBusinessChannel(): String?
    fun getUserId(): String?
    fun getVersion(key: String?): Int
    fun refresh()
}

interface IAccountService {
    fun openApp()
    /**
     * LoginCheckCallback runs this only when the login check's result is true.
     */
    fun sync()
    fun clearAccount()
    fun getOpenId(): String?
}

interface IDeviceProvider {
    fun getMdidInfo(): MdidInfoBean?
    fun encodeDeviceId(deviceId: String?): String?
}

interface IAdProvider {
    fun init(request: AdRequest)
    fun isNavigationBlocked(): Boolean
    fun onAppForeground()
    fun onAppBackground()

    /** An ad for the builder's position; the builder's callback hears its events. */
    fun createAd(builder: AdRequestBuilder): AdComponent?

    fun createAd(builder: AdRequestBuilder, callback: AdCallback?): AdComponent?

    fun createAdComponent(builder: AdRequestBuilder): AdComponent?

    /** Whether ads for this position are kept off. */
    fun isAdBlocked(placementId: String?): Boolean
}

/** Values a component may force; null leaves the app's own rule in force. */
interface IConfigProvider {
    fun getSwitchOverride(): Boolean?
    fun getSupportedOverride(): Boolean?
    fun isEnabled(): Boolean
}

interface IResultProvider {
    fun onStatusChanged()
    fun onResult(showAd: Boolean, shouldReceive: Boolean)
    fun onReset()
}

interface IErrorConfig {
    fun getRetryErrorCode(): Int
}

interface IActivityProvider {
    fun getIgnoredActivityName(): String?
}
