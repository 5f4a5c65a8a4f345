package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad framework's configuration: who the app is, where it runs and how it reports, built once at
 * start through {@link Builder} and read through {@link AppBootstrap#getConfigProvider()}.
 */
public class AdSdkConfig {
    public interface UserIdProvider {
        String getUserId();
    }

    private String slotId;
    private int netMode;
    private String source;
    private String product;
    private String publisherId;
    private String appKey;
    private String bundle;
    private String platform;
    private String channel;
    private String deviceType;
    private int protocolVersion;
    private int sdkVersion;
    private String appName;
    private UserIdProvider userIdProvider;
    private String country;
    private String network;
    private String region;
    private String language;
    private String os;
    private String osVersion;
    private String model;
    private String manufacturer;
    private String metaValue;
    private String logPrefix;
    private String tag;
    private boolean debug;
    private Object debugConfig;
    private boolean realtime;
    private Class<?> activity;
    private boolean channelAllowed;
    private int supported;
    private int flags;
    private List<String> knownValues;
    private AdRequester accessVerifier;
    private Object extras;
    private String primaryChannel;
    private String modelChannel;
    private Object[] logConfigs;
    private final Map<String, List<String>> appIds = new HashMap<>();
    private boolean forceShowPolicy;
    private RevokeListener revokeListener;
    private DeviceIdCallback configProvider;

    public static Builder builder() {
        return new Builder();
    }

    /** The ids and keys the app holds for an ad platform, empty when it holds none. */
    public List<String> getAppIdList(String platform) {
        List<String> ids = appIds.get(platform);
        return ids != null ? ids : Collections.emptyList();
    }

    /** The ids and keys of an ad platform, from the ad-source configs of the global config (PlatformManager.loadConfigs). */
    public void setAppIds(String platform, List<String> ids) {
        appIds.put(platform, ids);
    }

    /** The first id the app holds for an ad platform, null when it holds none. */
    public String getAppId(String platform) {
        List<String> ids = getAppIdList(platform);
        return ids.isEmpty() ? null : ids.get(0);
    }

    public String getAppName() {
        return appName;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return netMode;
    }

    public Class<?> getHomeActivity() {
        return activity;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getChannel() {
        return channel;
    }

    public String getPrimaryChannel() {
        return primaryChannel;
    }

    /** Decides, for UserSessionManager, whether a device's user/session status stands (AccessVerifier). */
    public AdRequester getUserInfoProvider() {
        return accessVerifier;
    }

    /** Takes the region code that the backend's user/session status answer names. */
    public void saveToken(String token) {
        this.region = token;
    }

    public String getUserId() {
        return userIdProvider != null ? userIdProvider.getUserId() : null;
    }

    /** The product's segment of the backend's paths. */
    public String getPathSegment() {
        return product;
    }

    /** Whether the reports may carry the device's position: the app holds the location permission. */
    public boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(AppHelper.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** No events are posted where the ad framework may not run. */
    public boolean isReportDisabled() {
        return !isReady();
    }

    /** Whether the ad framework may run: the app's package is not a blocked one. */
    public boolean isReady() {
        return channelAllowed;
    }

    /** The channels the device checks single out run without the backend's configuration. */
    public boolean isOffline() {
        return supported == 1;
    }

    /** The group packages value the app declares in its manifest meta-data. */
    public String getSupportGroupPackages() {
        return metaValue;
    }

    /** The activity whose time in use is tracked (its class name), empty when none. */
    public String getTrackerConfig() {
        return tag;
    }

    public int getAppVersionCode() {
        return sdkVersion;
    }

    public String transformText() {
        return deviceType;
    }

    /** The app's debug switch as the start handed it over. */
    public boolean isTestMode() {
        return Boolean.TRUE.equals(debugConfig);
    }

    /** Whether the privacy dialog shows whatever the region and the server say. */
    public boolean isForceShowPolicy() {
        return forceShowPolicy;
    }

    /** The regions where no privacy consent is asked (the known values handed over at the start). */
    public List<String> getExemptRegions() {
        return knownValues;
    }

    /** 0: the privacy consent is asked. */
    public int getPolicySwitch() {
        return flags;
    }

    /** Told when the user takes the privacy consent back; the start hands none. */
    public RevokeListener getRevokeListener() {
        return revokeListener;
    }

    /** Told whether the device id came; the start hands none. */
    public DeviceIdCallback getConfigProvider() {
        return configProvider;
    }

    public interface RevokeListener {
        void onRevoke();
    }

    public static class Builder {
        private final AdSdkConfig config = new AdSdkConfig();

        public Builder setSlotId(String slotId) {
            config.slotId = slotId;
            return this;
        }

        public Builder setNetMode(int netMode) {
            config.netMode = netMode;
            return this;
        }

        public Builder setSource(String source) {
            config.source = source;
            return this;
        }

        public Builder setProduct(String product) {
            config.product = product;
            return this;
        }

        public Builder setPublisherId(String publisherId) {
            config.publisherId = publisherId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setBundle(String bundle) {
            config.bundle = bundle;
            return this;
        }

        public Builder setPlatform(String platform) {
            config.platform = platform;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            config.deviceType = deviceType;
            return this;
        }

        public Builder setProtocolVersion(int protocolVersion) {
            config.protocolVersion = protocolVersion;
            return this;
        }

        public Builder setSdkVersion(int sdkVersion) {
            config.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setUserIdProvider(UserIdProvider userIdProvider) {
            config.userIdProvider = userIdProvider;
            return this;
        }

        public Builder setCountry(String country) {
            config.country = country;
            return this;
        }

        public Builder setNetwork(String network) {
            config.network = network;
            return this;
        }

        public Builder setRegion(String region) {
            config.region = region;
            return this;
        }

        public Builder setLanguage(String language) {
            config.language = language;
            return this;
        }

        public Builder setOs(String os) {
            config.os = os;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            config.osVersion = osVersion;
            return this;
        }

        public Builder setModel(String model) {
            config.model = model;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            config.manufacturer = manufacturer;
            return this;
        }

        public Builder setMetaValue(String metaValue) {
            config.metaValue = metaValue;
            return this;
        }

        public Builder setLogPrefix(String logPrefix) {
            config.logPrefix = logPrefix;
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setDebugConfig(Object debugConfig) {
            config.debugConfig = debugConfig;
            return this;
        }

        public Builder setRealtime(boolean realtime) {
            config.realtime = realtime;
            return this;
        }

        public Builder setActivity(Class<?> activity) {
            config.activity = activity;
            return this;
        }

        public Builder setChannelAllowed(boolean channelAllowed) {
            config.channelAllowed = channelAllowed;
            return this;
        }

        public Builder setSupported(int supported) {
            config.supported = supported;
            return this;
        }

        public Builder setFlags(int flags) {
            config.flags = flags;
            return this;
        }

        public Builder setKnownValues(List<String> knownValues) {
            config.knownValues = knownValues;
            return this;
        }

        public Builder setAccessVerifier(AdRequester accessVerifier) {
            config.accessVerifier = accessVerifier;
            return this;
        }

        public Builder setExtras(Object extras) {
            config.extras = extras;
            return this;
        }

        public Builder setPrimaryChannel(String primaryChannel) {
            config.primaryChannel = primaryChannel;
            return this;
        }

        public Builder setModelChannel(String modelChannel) {
            config.modelChannel = modelChannel;
            return this;
        }

        public Builder setLogConfigs(Object[] logConfigs) {
            config.logConfigs = logConfigs;
            return this;
        }

        public AdSdkConfig build() {
            return config;
        }
    }
}
