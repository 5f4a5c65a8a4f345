/*
 * Writes diagnostic log lines about the ad SDK's setup and ad activity through LogUtils2, and only
 * when AppBootstrap.isDebugConfig() is true. Every public method checks that flag first and
 * returns without logging when it is false. Each message is joined from StringDecoder.decode
 * pieces and the caller's values, and the info or error level is chosen by flags or by the state
 * of other components. The only shared state is reportedKeys, which logOnce creates lazily and
 * fills so that a label is reported once. logDetails also schedules two delayed checks on the main
 * thread, which report later whether two setup steps have run.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * All members are static, so callers use the class directly and no instance is needed; the logOnce
 * set is the only state kept between calls.
 */
public class ReportLogger {
    // Labels already logged by logOnce
    public static HashSet<String> reportedKeys;

    /**
     * In debug mode, writes one info line made of resultCode and failMessage, followed by a
     * suffix. Only codes 183004 and 183002 get a suffix; for example, logCode(500, "x") logs the
     * code and "x" with nothing after them.
     */
    public static void logCode(int resultCode, String failMessage) {
        long startTime = System.currentTimeMillis();
        // This guard comes before any string is built, so outside debug mode a call does no work
        // beyond the check.
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Starts empty, so any code the switch does not list appends nothing.
        String suffix = "";
        switch (resultCode) {
            case 183004: {
                suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 183002: {
                // For 183002 the suffix has three pieces, and the middle one depends on whether
                // the config provider's mode is 1 or something else.
                suffix = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(AppBootstrap.getConfigProvider().getMode() == 1 ?
                                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString();
                break;
            }
        }
        // By Java string concatenation, a null failMessage is written as the text "null" and does
        // not throw.
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + failMessage + suffix);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Names a few known event codes and logs the code, its name and desc at a level picked from
     * the two flags.
     */
    public static void logEvent(int eventCode, String desc, boolean isIsError, boolean isIsFail) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Codes other than 5, 6, 7, 10, 10029 and 10030 leave the name empty, so such a code is
        // logged as the bare number.
        String eventName = "";
        if (5 == eventCode) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (6 == eventCode) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (7 == eventCode) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10 == eventCode) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10029 == eventCode) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10030 == eventCode) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // isIsError wins when both flags are true. Only isIsError false with isIsFail true gives
        // an info line; both false also logs as an error. For example, (5, d, false, true) is
        // info, while (5, d, false, false) and (5, d, true, true) are errors.
        if (isIsError)
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode
                    + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        else if (isIsFail)
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode
                    + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode
                    + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes up to two independent info lines, one for the url and one for the ad's type, position
     * id, code id and source id. When both arguments are empty or null, nothing is logged.
     */
    public static void logRequest(AdInfo2 adInfo, String url) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so neither one produces a url line.
        if (!TextUtils.isEmpty(url))
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // The ad fields are read only after this null check, so a null adInfo skips its line
        // without stopping the url line above.
        if (null != adInfo) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.adType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.adPositionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.adCodeId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.adSourceId
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A logged-in state is written at info level together with the user id read from the config
     * provider. A logged-out state is an error line with no user id.
     */
    public static void logLoginState(boolean isLogin) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // getUserId is called only on the logged-in branch, so the provider is not asked for an id
        // when there is no login.
        if (isLogin)
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap.getConfigProvider().getUserId());
        else
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs info when isInit is true or the privacy manager reports a logout, and logs an error
     * otherwise.
     */
    public static void logFlag(boolean isInit) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Because || short-circuits, PrivacyPolicyManager.getInstance() is reached only when
        // isInit is false.
        if (isInit || PrivacyPolicyManager.getInstance().isLoggedOut())
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * configKey appears in both branches; regConfig only decides whether the line is info or
     * error.
     */
    public static void logToggle(String configKey, boolean regConfig) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (regConfig)
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + configKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + configKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs the ad type and, when it is known, the loader's source name, always at info level.
     */
    public static void logAdLoader(String adType, AdLoader apiListLoad) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adType)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String logMsg = sb.toString();
        // Both null checks are needed: a null loader or a loader without a source name leaves the
        // message as the ad-type part alone.
        if (null != apiListLoad && null != apiListLoad.getSourceName())
            logMsg += StringDecoder.decode(new byte[]{}, new byte[]{}) + apiListLoad.getSourceName();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs desc and, when apiResult is present, its code and label after it.
     */
    public static void logWithExtra(String desc, ApiResult apiResult) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(desc)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(null != apiResult ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + apiResult.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + apiResult.getLabel() :
                        "")
                .toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps the caller's message between two decoded pieces in one info line; a null message is
     * written as "null".
     */
    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds one info line from the position id, the strategy id cached for that position if there
     * is one, the event type, and at most one tag chosen from the event type's text.
     */
    public static void logPositionEvent(String adPositionId, String adEventType) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adPositionId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String logMsg = sb.toString();
        // The cache lookup may find nothing; then the strategy-id piece is left out and the line
        // continues with the event type.
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(adPositionId);
        if (null != configBean)
            logMsg += StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getStgId();
        // adEventType must not be null, because the contains checks below would throw a
        // NullPointerException before anything is logged.
        logMsg += StringDecoder.decode(new byte[]{}, new byte[]{}) + adEventType;
        // The contains groups are tested in order and the first match adds its tag, so an event
        // type that would match more than one group gets only the tag of the first. An event type
        // that matches no group gets no tag.
        if (adEventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            logMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (adEventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || adEventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || adEventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            logMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (adEventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || adEventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            logMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
        else if (adEventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            logMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs a component's label and a name for it at most once per label, using reportedKeys to
     * remember the labels already done.
     */
    public static void logOnce(LoadableComponent configAd) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The set is created on the first debug-mode call, so code that reads reportedKeys
        // directly may find null before then.
        if (null == reportedKeys)
            reportedKeys = new HashSet<>();
        // A null component logs nothing and leaves the set unchanged.
        if (null != configAd) {
            // The label is recorded before the message is built, so if loadTarget or the message
            // building throws, that label is still marked as reported and is not retried.
            if (reportedKeys.contains(configAd.getLabel())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470241L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            } else {
                reportedKeys.add(configAd.getLabel());
            }
            // The registry's target name is used when a target is found for the label; otherwise
            // the component's own description fills that place.
            AdVersionRegistry.AdTarget target = AdVersionRegistry.loadTarget(configAd.getLabel());
            String logMsg = new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(configAd.getLabel())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(null != target ? target.getTargetName() : configAd.getDescription())
                    .toString();
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes one fixed info line with no caller data.
     */
    public static void logStart() {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Has the same shape as logMessage, one info line with the message between two decoded pieces;
     * the two differ only in the pieces StringDecoder.decode returns for them.
     */
    public static void logText(String message) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes a series of setup lines: mode and test mode, the channel, the debug flag, and the
     * device ids. It then schedules two delayed checks. A null config returns early, so nothing is
     * logged and nothing is scheduled.
     */
    public static void logDetails(AdSdkConfig adConfig) {
        long startTime = System.currentTimeMillis();
        if (!AppBootstrap.isDebugConfig()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (null == adConfig) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // This header line comes first, so it precedes every other line that logDetails writes.
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The mode text and the test-mode text are picked separately, and each of them is appended
        // to the same message.
        StringBuilder stringBuilder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(adConfig.getMode() == 1 ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(ServiceLocator.get(AppConfigProvider.class).isTestMode() ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = stringBuilder.toString();
        // Only mode 1 together with test mode off is logged as info. Any other mode, or test mode
        // on, gives an error line with one more piece added; for example, mode 2 with test mode
        // off is an error.
        if (adConfig.getMode() == 1 && !ServiceLocator.get(AppConfigProvider.class).isTestMode()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } else {
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    msg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The channel reported by AppBootstrap is shown next to the config's own channel.
        String remoteChannel = AppBootstrap.getChannelName();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adConfig.getChannel())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(remoteChannel)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(remoteChannel) ?
                                "" :
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString());
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(adConfig.isDebug() ?
                                StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString());
        // Both ids come from DeviceInfo3 for the same app context. The first id must not be null,
        // because equals is called on it.
        String localId = DeviceInfo3.getDeviceId(AppBootstrap.getAppContext());
        String id = DeviceInfo3.getAndroidId(AppBootstrap.getAppContext());
        // When the two ids differ, both are written in an error line; when they match, one info
        // line shows the single id.
        if (!localId.equals(id))
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + localId + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + localId);
        // Delayed checks of later setup steps
        ThreadHandlers.postToMainThreadDelayed(() -> {
            long innerStartTime = System.currentTimeMillis();
            // Runs once on the main thread 5000 ms after logDetails. If check item 0 is still not
            // done by then, it writes an error; nothing is logged when the item is done.
            if (!CheckItemManager.isItemDone(0)) {
                LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long innerElapsed = System.currentTimeMillis() - innerStartTime;
            if (innerElapsed > 1710758470241L)
                System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, 5000L);
        // A second one-time check, 60000 ms after logDetails. It reads the preloader's state only
        // when it runs, so a preload that starts before then logs nothing.
        ThreadHandlers.postToMainThreadDelayed(() -> {
            long innerStartTime = System.currentTimeMillis();
            // An error is written only when AdPoolPreloader reports that preloading has not
            // started by the time this check runs.
            if (!AdPoolPreloader.getInstance().isPreloadStarted()) {
                LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long innerElapsed = System.currentTimeMillis() - innerStartTime;
            if (innerElapsed > 1710758470241L)
                System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, 60000L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
