/*
 * Wraps one ad placement for the app. The constructor turns an AdRequestBuilder into an AdState
 * and hands it to an AdController, together with the placement id and a listener bridge, and the
 * public methods then delegate to that controller. Check and show requests are queued under the
 * placement id on the AdSessionManager singleton. When a queued task runs, it asks the component
 * provider and then RuleManager whether the placement is refused, and it calls onStart or onStop
 * on the controller only if neither refuses. AdListenerBridge turns controller events into calls
 * on the builder's callback and clears or sets the session's ready flag, but only when the current
 * report's source type is reward video.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

/** The app's callback an ad slot reports to. */
private typealias IJsComponent = AdCallback

class AdSlotController(b: AdRequestBuilder) : AdComponent(b) {
    /**
     * Assigned once in init and never replaced, and every override works through it. toBindAd
     * passes a new AdState to this same controller rather than building a new one.
     */
    private val requestManager: AdController

    init {
        val placement = TaggedText(b.placementId)
        val adState = AdState()
        // Only a non-null container is copied, so a builder without one leaves AdState's container
        // as it was after construction.
        b.container?.let { container ->
            adState.container = container
        }
        // The factory is captured in a lambda that ignores adType and pres, so every view this
        // state asks for is built by buildAdView as an AdBannerHolder banner.
        b.viewFactory?.let { factory ->
            adState.setViewFactory { adType, context, container, pres ->
                AdSlotController.buildAdView(
                    factory,
                    adType,
                    context,
                    container,
                    pres
                )
            }
        }
        // Any Throwable from setLoaded is swallowed, so construction still goes on and the
        // controller is created even if marking the state loaded failed.
        try {
            adState.setLoaded(b.preloaded)
        } catch (_: Throwable) {}
        // The bridge keeps the builder, to reach the app callback, and this slot, so reward-flag
        // updates can read the slot's current report.
        requestManager = AdController(b.requestInfo, placement, adState, AdListenerBridge(b, this))
    }

    override fun destroy() {
        requestManager.destroy()
    }

    /**
     * Asynchronous: the check is queued under the placement id and runs later in checkAndShowAd,
     * so its outcome reaches the app only through the builder's callback.
     */
    override fun checkAd() {
        AdSessionManager.getInstance().enqueue(
            requestBuilder.placementId
        ) { checkAndShowAd(this) }
    }

    override fun hide() {
        requestManager.pause()
    }

    override fun resumeAdInternal(activity: Activity?) {
        // The log message is assembled but never written.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestBuilder.placementId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Clears the session ready flag before showing, but only for a reward-video report; for
        // any other source type the flag keeps its value.
        disableRewardFlag()
        requestManager.show(activity)
    }

    override fun loadAd(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestBuilder.placementId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()
        requestManager.showAd(activity)
    }

    override fun stopAd() {
        requestManager.resume()
    }

    override fun showAd() {
        AdSessionManager.getInstance().enqueue(
            requestBuilder.placementId
        ) { showAdOrFallback(this) }
    }

    /**
     * Builds a new report on each read. Fields stay at AdInfoReport defaults when the controller
     * has no loader or no ad info, for example before anything has loaded.
     */
    override val adReport: AdInfoReport
        get() {
            val info = AdInfoReport()
            val adLoader = requestManager.adLoader
            if (adLoader != null) {
                val loaderSource = adLoader.requestParams
                // A null requestParams gives a null label, which is still passed to
                // setLoaderLabel.
                val loaderName = loaderSource?.resolveLabel()
                info.setLoaderLabel(loaderName)
                info.setPlacementId(adLoader.adId)
                info.setPrice(adLoader.getEcpm())
                info.setPriority(adLoader.priority)
            }
            val bridge = requestManager.adInfo
            if (bridge != null) {
                info.setAdName(bridge.name)
                val type = bridge.sourceType
                // A null source type leaves the report's type unset, so the reward-flag helpers
                // treat it as not reward video.
                if (type != null) {
                    // A one-to-one mapping with no else branch, so the when stays exhaustive only
                    // while both enums have these same values.
                    val reportSource = when (type) {
                        AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                        AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                        AdSourceType.FEED -> AInfoAdSourceType.FEED
                        AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                        AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                        AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                        AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                        AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                        AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    }
                    info.setSourceType(reportSource)
                }
            }
            return info
        }

    /**
     * True only when a loader exists and reports ready. A null loader yields false, not null.
     */
    override val adReady: Boolean
        get() {
            val adLoader = requestManager.adLoader
            return adLoader?.isReady == true
        }

    override fun cleanAd() {
        requestManager.release()
    }

    /**
     * Rebinds the existing controller to the new builder's container, view factory and preloaded
     * state. The listener bridge still holds the original builder, so events keep going to the
     * original callback.
     */
    override fun toBindAd(activity: Activity?, newBuilder: AdRequestBuilder) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestBuilder.placementId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()
        val adState = AdState()
        newBuilder.container?.let { container ->
            adState.container = container
        }
        newBuilder.viewFactory?.let { factory ->
            adState.setViewFactory { adType, context, container, pres ->
                AdSlotController.buildAdView(
                    factory,
                    adType,
                    context,
                    container,
                    pres
                )
            }
        }
        try {
            adState.setLoaded(newBuilder.preloaded)
        } catch (e: Throwable) {}
        requestManager.showAdWithConfig(activity, adState)
    }

    /**
     * Builds a whole report only to read its source type. For example, REWARD_VIDEO maps to
     * AInfoAdSourceType.REWARD_VIDEO and sets the session flag to false, while BANNER leaves the
     * flag untouched.
     */
    private fun disableRewardFlag() {
        val info = adReport
        val type = info.sourceType
        if (type == AInfoAdSourceType.REWARD_VIDEO) {
            AdSessionManager.getInstance().setReady(false)
        }
    }

    /**
     * Called only from onAdRewarded through the companion, and it sets the flag to true under the
     * same reward-video check.
     */
    private fun enableRewardFlag() {
        val info = adReport
        val type = info.sourceType
        if (type == AInfoAdSourceType.REWARD_VIDEO) {
            AdSessionManager.getInstance().setReady(true)
        }
    }

    private class AdListenerBridge(private val builder: AdRequestBuilder, private val slot: AdSlotController) :
        DetailedAdListener {
        /**
         * The app is notified only if a callback exists. The error's label and code are copied
         * into a LabeledValue, and a null error gives a null label and index 0.
         */
        override fun onAdShowFailed(err: ApiResult?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (if (err == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + err)
            val callback: IJsComponent? = builder.callback
            if (callback != null) {
                val label: LabeledValue? = LabeledValue()
                label?.label = err?.label
                label?.index = err?.code ?: 0
                callback.onError(label)
            }
        }

        /**
         * Reward failure is ignored: there is no callback and no change to the flag.
         */
        override fun onRewardFailed(result: ApiResult?) {
        }

        /**
         * Completion only clears the reward flag and does not notify the app.
         */
        override fun onAdCompleted() {
            disableRewardFlagFor(slot)
        }

        override fun onAdShown() {
            val callback: IJsComponent? = builder.callback
            callback?.onVisible()
        }

        /**
         * The flag is set before onCompleted, so a callback that reads the session already sees it
         * as ready.
         */
        override fun onAdRewarded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            enableRewardFlagFor(slot)
            val callback: IJsComponent? = builder.callback
            callback?.onCompleted()
        }

        /**
         * The display info is ignored, and the app receives index 0 with this builder's placement
         * id.
         */
        override fun onAdDisplayed(info: AdDisplayInfo?) {
            val callback: IJsComponent? = builder.callback
            callback?.onPrepared(LabeledValue(0, builder.placementId))
        }

        /**
         * Exposure and onResume both map to onStatusChanged, so the app cannot tell them apart.
         */
        override fun onAdExposed() {
            val callback: IJsComponent? = builder.callback
            callback?.onStatusChanged()
        }

        override fun onResume() {
            val callback: IJsComponent? = builder.callback
            callback?.onStatusChanged()
        }

        override fun onAdClicked() {
            val callback: IJsComponent? = builder.callback
            callback?.onClicked()
        }

        /**
         * The flag is cleared before onClosed, so the callback never sees a stale ready state from
         * this slot.
         */
        override fun onAdClosed() {
            disableRewardFlagFor(slot)
            val callback: IJsComponent? = builder.callback
            callback?.onClosed()
        }

        override fun onAdFailed(msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Both load outcomes, failure here and success in onAdLoaded, schedule removal of this
            // placement's key in the session manager.
            AdSessionManager.getInstance().scheduleRemoveKey(
                builder.placementId
            )
            val callback: IJsComponent? = builder.callback
            callback?.onFailed(msg)
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + builder.placementId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            AdSessionManager.getInstance().scheduleRemoveKey(
                builder.placementId
            )
            val callback: IJsComponent? = builder.callback
            // On success the app gets onLoaded and then onReady, in that order.
            callback?.onLoaded()
            callback?.onReady()
        }

        /**
         * A skipped video is reported to the app as a cancellation.
         */
        override fun onSkippedVideo() {
            val callback: IJsComponent? = builder.callback
            callback?.onCancelled()
        }
    }

    companion object {
        /**
         * These companion helpers forward to the instance's private flag methods for the listener
         * bridge.
         */
        private fun enableRewardFlagFor(controller: AdSlotController) {
            controller.enableRewardFlag()
        }

        private fun disableRewardFlagFor(controller: AdSlotController) {
            controller.disableRewardFlag()
        }

        /**
         * Runs when the session manager executes the queued task. A null ad provider counts as not
         * blocked because of the == true test. Refusals post their failure to the main thread,
         * while a pass calls onStart on the thread running the task.
         */
        private fun checkAndShowAd(controller: AdSlotController) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + controller.requestBuilder.placementId
            if (ComponentManager.getInstance().getAdProvider()
                    ?.isAdBlocked(controller.requestBuilder.placementId) == true
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + controller.requestBuilder.placementId

                ThreadHandlers.postToMainThread { failCheckByComponent(controller) }
            } else if (RuleManager.getInstance().rejects(controller.requestBuilder.placementId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + controller.requestBuilder.placementId

                ThreadHandlers.postToMainThread { failCheckByGuard(controller) }
            } else {
                controller.requestManager.onStart()
            }
        }

        /**
         * The four fail helpers differ only in name. Each sends a decoded message through onFailed
         * and does nothing when the builder has no callback.
         */
        private fun failCheckByComponent(controller: AdSlotController) {
            controller.requestBuilder.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun failShowByComponent(controller: AdSlotController) {
            controller.requestBuilder.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun failShowByGuard(controller: AdSlotController) {
            controller.requestBuilder.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun failCheckByGuard(controller: AdSlotController) {
            controller.requestBuilder.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Has the same checks and order as checkAndShowAd, but a pass calls onStop on the
         * controller, and refusals go to the show failure helpers.
         */
        private fun showAdOrFallback(slot: AdSlotController) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + slot.requestBuilder.placementId
            if (ComponentManager.getInstance().getAdProvider()
                    ?.isAdBlocked(slot.requestBuilder.placementId) == true
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + slot.requestBuilder.placementId

                ThreadHandlers.postToMainThread { failShowByComponent(slot) }
            } else if (RuleManager.getInstance().rejects(slot.requestBuilder.placementId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + slot.requestBuilder.placementId

                ThreadHandlers.postToMainThread { failShowByGuard(slot) }
            } else {
                slot.requestManager.onStop()
            }
        }

        /**
         * adType and pres are unused. The result depends only on context, container and factory.
         */
        private fun buildAdView(
            factory: AdViewFactory,
            adType: Int,
            context: Context,
            container: ViewGroup?,
            pres: AdPresenter<*>?
        ): NativeAdLayout {
            return AdBannerHolder(context, container, factory).banner
        }
    }
}
