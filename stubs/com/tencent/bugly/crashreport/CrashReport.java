// Stand-in for Tencent Bugly's CrashReport (served, but it reports to Bugly's own servers, whose hosts are written in
// it): records the app id, the strategy and the caught exceptions, and sends nothing; the test crashes throw.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrashReport {
    private static String appId;
    private static UserStrategy strategy;
    private static final List<Throwable> caught = new ArrayList<>();

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
    }

    public static void postCatchedException(Throwable throwable) {
        caught.add(throwable);
    }

    public static void testJavaCrash() {
        throw new RuntimeException("Java crash test");
    }

    public static void testANRCrash() {
        throw new IllegalStateException("ANR test: the host has no ANR watchdog");
    }

    public static void testNativeCrash() {
        throw new UnsupportedOperationException("native crash test: the host has no native crash handler");
    }

    public interface CrashHandleCallback {
        Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);
    }

    public static class UserStrategy {
        private boolean uploadProcess;
        private String deviceId;
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;
        private CrashHandleCallback callback;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean upload) {
            uploadProcess = upload;
        }

        public void setDeviceID(String id) {
            deviceId = id;
        }

        public void setDeviceModel(String model) {
            deviceModel = model;
        }

        public void setAppChannel(String channel) {
            appChannel = channel;
        }

        public void setAppVersion(String version) {
            appVersion = version;
        }

        public void setAppPackageName(String packageName) {
            appPackageName = packageName;
        }

        public void setCrashHandleCallback(CrashHandleCallback handleCallback) {
            callback = handleCallback;
        }
    }
}
