/*
 * Runs the app's startup in stages. initAll sets up storage, Umeng pre-init, logging, lifecycle
 * tracking and a device report. init stores the launch config, starts analytics, configures the
 * SDK service and, if consent was saved on an earlier run, calls startApp at once. Otherwise
 * onPrivacyAgreed calls startApp later, and the static initialized flag keeps the two paths from
 * running it twice. init must come before startApp, because launchMain and refreshData write into
 * launchConfig.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：应用的入口类，负责进行应用初始化所涉及到的配置，
 * 以及各个业务组件的初始化工作，同时负责各个渠道的sdk的初始化工作
 */
public class AppStarter 
{
    /**
     * Taken from InstanceHolder, so both getInstance methods return the same object.
     */
    private static final AppStarter instance = InstanceHolder.getInstance();

    /**
     * Static and set either by init, when consent was already saved, or by onPrivacyAgreed.
     */
    private static boolean initialized;
    private AdRequest launchConfig;
    /**
     * Read when the singleton is built, so AppHelper.init must have run before getInstance is
     * first called; otherwise this field stays null.
     */
    private final Application application = AppHelper.getApplication();

    private AppStarter() {
    }

    public static class InstanceHolder {
        private static final AppStarter instance = new AppStarter();

        private InstanceHolder() {
        }

        public static AppStarter getInstance() {
            return instance;
        }
    }

    public static AppStarter getInstance() {
        return instance;
    }

    /**
     * 初始化各个业务组件
     */
    private void initComponents() {
        ComponentManager.Companion.getInstance().getComponentService().initComponents();
    }

    public void startTaskService() {
        ComponentManager.Companion.getInstance().getTaskService().start();
    }


    /**
     * 启动应用：上报渠道、初始化友盟并同步神策信息
     */
    private void startApp() {
        // The channel report and SDK launch in launchMain happen before Umeng and the account
        // steps.
        launchMain();
        setupUmeng();
        BlackBoxManager.init(application);
        ComponentManager.Companion manager = ComponentManager.Companion;
        // Only a user with an id whose info is not yet synced (stored flag false) triggers a sync;
        // openApp below counts the launch in every case.
        if (!TextUtils.isEmpty(manager.getInstance().getAppInfoService().getUserId())) {
            if (!UserSettings.getInstance().getStoredFlag()) {
                manager.getInstance().getAccountService().sync();
            }
        }
        manager.getInstance().getAccountService().openApp();
        manager.getInstance().getAppService().onAppStart();

        String deviceId = DeviceInfoBuilder.getDeviceId(AppHelper.getApplication());
        // The Sensors distinct id is a fixed prefix, a separator and the device id;
        // onPrivacyAgreed repeats this identify after enabling data collection.
        SensorsDataAPI.sharedInstance().identify(StatConstants.statConst42 + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                // The lower-cased last character of the device id, its digit value and a weight
                // over the whole id go into the profile. An empty id skips these three, and only
                // the manufacturer is sent.
                char lastChar = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int digit = ChecksumUtil.charToDigit(lastChar);
                int weight = ChecksumUtil.computeWeight(deviceId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), digit);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), weight);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            // 上报用户属性
            SensorsReporter.reportProfile(jsonObject, true);
        } catch (Exception ignore) {
        }
        manager.getInstance().getAnalyticsService().setup(application);
        new OverScroller(AppHelper.getApplication());
    }

    /**
     * 刷新各个业务数据信息
     */
    private void refreshData() {
        // In debug mode a stored value, if one exists, is given to the SDK service before it is
        // initialized.
        if (Flags.isDebugMode) {
            String uuidPath = DeviceInfoBuilder.getStoredValue();
            if (!TextUtils.isEmpty(uuidPath)) {
                ComponentManager.Companion.getInstance().getSdkService().setDebugValue(uuidPath);
            }
        }

        ComponentManager.Companion.getInstance().getSdkService().init(application, true);
        new FlagSet().enableCore();
        // Needs launchConfig from init; MainActivity is set as the launch activity before
        // configure reads the config.
        launchConfig.launchActivity = MainActivity.class;
        ComponentManager.Companion.getInstance().getSdkService().configure(application, launchConfig);
        ComponentManager.Companion.getInstance().getTaskService().attach(application);
    }

    /**
     * 上报渠道并配置主界面
     */
    private void launchMain() {
        ComponentManager.Companion manager = ComponentManager.Companion;
        // 上报渠道
        String canal = manager.getInstance().getAppInfoService().getChannel();
        // Falls back to ChannelReader when the app-info channel is empty or null, so the tracked
        // event still gets channel text.
        String channelText = TextUtils.isEmpty(canal) ? ChannelReader.getChannel(AppHelper.getApplication()) : canal;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelText);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            // A failed report only prints its stack trace; the SDK launch below still runs.
            e.printStackTrace();
        }
        manager.getInstance().getSdkService().init(application, false);
        StatsReporter.reportServiceOff();
        launchConfig.launchActivity = MainActivity.class;
        // Launches with the same launchConfig object that refreshData passed to configure.
        manager.getInstance().getSdkService().launch(application, launchConfig);
        manager.getInstance().getLaunchService().prepare(AppHelper.getApplication());
        // The task service starts only after the SDK launch and the launch-service preparation.
        startTaskService();
    }

    /**
     * 配置第三方的SDK，主要是友盟崩溃以及友盟渠道的初始化
     */
    private void setupUmeng() {
        // String.valueOf turns a null channel into the text "null", so Umeng and the crash SDK
        // never get a null channel.
        String channelText = String.valueOf(ChannelReader.getChannel(AppHelper.getApplication()));
        int versionCode = AppUtils3.getAppVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        String versionName = AppUtils3.getAppVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        final String packageVersion = Integer.toString(versionCode);
        // In debug mode the value comes from UserSettings, and in release from a constant. It goes
        // to UMCrash, the crash callback and CrashLogWriter.
        String stats = Integer.toString(Flags.isDebugMode ? UserSettings.getInstance().readIntSetting() : StatConstants.statNum01);

        String projectId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 初始化三方SDK
        UMConfigure.init(AppHelper.getApplication(), projectId, channelText, UMConfigure.DEVICE_TYPE_PHONE, StatConstants.statConst61);
        // 上报崩溃相关的API, 进行相关的崩溃设置
        UMCrash.setAppVersion(versionName, stats, packageVersion);
        // The callback builds its text at each crash from a decoded prefix and the stats value
        // captured above.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + stats;
            }
        });
        CrashLogWriter.obtain().initCrashSdk(channelText, versionName, stats);
        new CrashReporter().initialize(AppHelper.getApplication());
    }
    public void onPrivacyAgreed() {
        // A second call returns at once, whether the first run came from here or from init.
        if (initialized) {
            return;
        }
        initialized = true;
        // Consent is reported and saved before startApp, so the next cold start takes the direct
        // path in init.
        StatsReporter.reportPrivacyClick(true);
        UserSettings.getInstance().setSavedFlagTrue();
        startApp();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        String deviceId = DeviceInfoBuilder.getDeviceId(AppHelper.getApplication());
        SensorsDataAPI.sharedInstance().identify(StatConstants.statConst42 + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
    }

    public void init(AdRequest config) {
        // Stored first, because refreshData and startApp both dereference it; a null config fails
        // there.
        this.launchConfig = config;
        ComponentManager.Companion manager = ComponentManager.Companion;
        manager.getInstance().getAccountService().openApp();
        ReflectInvoker.initWithApplication(application);
        SensorsReporter.initSensors(application);
        StatsReporter.markColdStart();
        StatsReporter.reportBoot();
        // Default preferences initialize off the main thread, while the channel refresh is posted
        // back to the main thread.
        ThreadHandlers.postToBackground(() -> {
            ThreadHandlers.postToMainThread(() -> ComponentManager.Companion.getInstance().getAppInfoService().refresh());
            DefaultPreferences.initialize();
        });
        refreshData();
        try {
            JSONObject object = new JSONObject();
            // The SDK version code and name are registered as super properties, so later Sensors
            // events carry them; a JSON error just skips this.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), manager.getInstance().getSdkService().getSDKVersionCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), manager.getInstance().getSdkService().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException exception) {
        }

        // When consent was saved on an earlier run, the app starts here without waiting for
        // onPrivacyAgreed.
        if (UserSettings.getInstance().getSavedFlag()) {
            initialized = true;
            startApp();
        }
        // Components are initialized last on every path through init, after startApp when it ran.
        initComponents();
    }

    public void initAll() {
        MmkvFactory.init();
        preInitUmeng();
        initNetwork();
        AppLifecycleMonitor.getInstance().registerLifecycleCallbacks(application);
        AppEventReporter.getInstance(application).reportDeviceInfo();
    }

    private void initNetwork() {
        // Sets up Logger with a format that hides thread info and method lines.
        FormatStrategy agent = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        Logger.addLogAdapter(new AndroidLogAdapter(agent) {
            @Override
            public boolean isLoggable(final int responseCode, @Nullable final String errorMsg) {
                // Whether any line is logged depends only on debug mode; the priority and tag
                // arguments are not used.
                return Flags.isDebugMode;
            }
        });
    }

    private void preInitUmeng() {
        // Umeng's own logging follows debug mode. Pre-init uses the same meta-data project id and
        // channel as the full init in setupUmeng.
        UMConfigure.setLogEnabled(Flags.isDebugMode);
        String projectId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelText = String.valueOf(ChannelReader.getChannel(application));
        UMConfigure.preInit(application, projectId, channelText);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
