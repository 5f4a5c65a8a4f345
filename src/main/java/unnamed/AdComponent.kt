package unnamed

import android.app.Activity

/**
 * One ad the app asks for through the ad provider (ComponentManager's IAdProvider.createAd): the request it was made
 * from, and the steps a slot carries out (AdSlotController). The callers' names lead to those steps.
 */
abstract class AdComponent(val requestBuilder: AdRequestBuilder) {

    /** Load the position's ad (a load of the same position already under way takes this one in). */
    abstract fun checkAd()

    /** Load the position's ad for showing it. */
    abstract fun showAd()

    /** Show the loaded ad on the activity. */
    abstract fun loadAd(activity: Activity?)

    /** Show the loaded ad as the position's default way. */
    abstract fun resumeAdInternal(activity: Activity?)

    /** Show the loaded ad into the views of another request. */
    abstract fun toBindAd(activity: Activity?, newBuilder: AdRequestBuilder)

    abstract fun hide()

    /** The shown ad is over: its loader is let go. */
    abstract fun stopAd()

    abstract fun cleanAd()

    abstract fun destroy()

    /** What is known of the loaded ad: its unit id, price, platform and kind. */
    abstract val adReport: AdInfoReport

    abstract val adReady: Boolean

    val meta: AdInfoReport
        get() = adReport

    val adInfoReport: AdInfoReport
        get() = adReport

    fun load() = checkAd()

    fun start() = showAd()

    fun show(activity: Activity?) = loadAd(activity)

    fun render(activity: Activity?) = resumeAdInternal(activity)

    /** Show the loaded ad on the activity the request was made for. */
    fun show() = show(requestBuilder.context as? Activity)

    /** A tap that the page hands on over the ad's place: the ad's view takes the click. */
    fun click() {
        requestBuilder.container?.takeIf { it.childCount > 0 }?.getChildAt(0)?.performClick()
    }

    /** Before the ad is shown: nothing to prepare in a slot. */
    fun prepareShow() {
    }

    /** The show took too long: the ad is finished as if closed. */
    fun forceFinish() = stopAd()

    fun release() = cleanAd()

    fun close() = destroy()

    fun setAdCallback(callback: AdCallback?) {
        requestBuilder.callback = callback
    }

    fun setCallback(callback: AdCallback?) = setAdCallback(callback)
}
