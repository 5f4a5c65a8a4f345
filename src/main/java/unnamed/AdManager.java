/*
 * Assembles the ad SDK's configuration from request fields, device checks, statistic constants and
 * app resources, and keeps it in one process-wide instance. Callers get the singleton via
 * getInstance and call buildConfig with an AdRequest. The first call builds and stores the config,
 * and every later call returns that stored object. The request's flag set is turned into an array
 * of log categories by a private helper while the builder chain runs.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Copied from Holder's instance when this class loads, so this field and Holder.getInstance
     * return the same object.
     */
    private static final AdManager instance = Holder.getInstance();
    private AdSdkConfig config;

    private AdManager() {
    }

    public static class Holder {
        private static final AdManager INSTANCE = new AdManager();

        private Holder() {
        }

        public static AdManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Builds only on the first call. Later requests' slotId, debug, extras and flags have no
     * effect, because the stored config is returned unchanged.
     */
    public AdSdkConfig buildConfig(@NonNull AdRequest request) {
        if (config == null) {
            AdSdkConfig.Builder builder = AdSdkConfig.builder()
                    .setSlotId(request.slotId)
                    .setNetMode(DeviceInfoBuilder.isVendorMatchB() ? 0 : (DeviceInfoBuilder.isVendorMatchC() ? 2 : 1))
                    .setSource(StatConstants.statConst21)
                    .setProduct(StatConstants.statConst26)
                    .setPublisherId(StatConstants.statConst27)
                    .setAppKey(StatConstants.statConst27)
                    .setBundle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setPlatform(StatConstants.statConst42)
                    .setChannel(ChannelReader.getChannel(AppHelper.getApplication()))
                    .setDeviceType(StatConstants.statConst65)
                    .setProtocolVersion(StatConstants.statNum03)
                    .setSdkVersion(StatConstants.statNum01)
                    .setAppName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .setUserIdProvider(() -> ComponentManager.Companion.getInstance().getUserService().getUserId())
                    .setCountry(StatConstants.statConst10)
                    .setNetwork(StatConstants.statConst47)
                    .setRegion(StatConstants.statConst48)
                    .setLanguage(StatConstants.statConst49)
                    .setOs(StatConstants.statConst54)
                    .setOsVersion(StatConstants.statConst55)
                    .setModel(StatConstants.statConst60)
                    .setManufacturer(StatConstants.statConst37)
                    .setMetaValue(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setLogPrefix(StatConstants.statConst61)
                    .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))

                    .setDebug(request.debug)
                    .setDebugConfig(Flags.isDebugMode)
                    .setRealtime(true)
                    .setActivity(MainActivity.class)
                    .setChannelAllowed(DeviceChecks.isChannelAllowed())
                    .setSupported(DeviceChecks.isSupportedDevice() ? 1 : 0)
                    .setFlags(0)
                    .setKnownValues(DeviceChecks.getKnownValues())
                    .setAccessVerifier(new AccessVerifier())
                    .setExtras(request.extras)
                    .setPrimaryChannel(DeviceChannelChecker.getChannelForBrand(AppHelper.getApplication()))
                    .setModelChannel(DeviceChannelChecker.secondaryChannel)
                    .setLogConfigs(toLogConfigs(request.flags));
            config = builder.build();
        }
        return config;
    }

    /**
     * A null flag set gives the default pair AD_LOAD and AD_SOURCE. A non-null set with every flag
     * false gives an empty array, not the default. Otherwise each true flag adds one category, in
     * the fixed order checked below. For example, only enabled and dirty set gives [USER_TAG,
     * AD_SOURCE].
     */
    private LogConfigE[] toLogConfigs(FlagSet flags) {
        if (flags == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }
        List<LogConfigE> configs = new ArrayList<>();
        if (flags.getEnabled()) {
            configs.add(LogConfigE.USER_TAG);
        }
        if (flags.getVisible()) {
            configs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (flags.getLocked()) {
            configs.add(LogConfigE.AD_STATIST_LOG);
        }
        if (flags.getExpanded()) {
            configs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (flags.getSelected()) {
            configs.add(LogConfigE.AD_LOAD);
        }
        if (flags.getPinned()) {
            configs.add(LogConfigE.HIGH_ECPM);
        }
        if (flags.getActive()) {
            configs.add(LogConfigE.NET_REQUEST);
        }
        if (flags.getHidden()) {
            configs.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (flags.getFrozen()) {
            configs.add(LogConfigE.WIND_CONTROL);
        }
        if (flags.getReady()) {
            configs.add(LogConfigE.BEHAVIOR);
        }
        if (flags.getDirty()) {
            configs.add(LogConfigE.AD_SOURCE);
        }
        if (flags.getChecked()) {
            configs.add(LogConfigE.PUSH);
        }
        if (flags.getMuted()) {
            configs.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        // The zero-length array only supplies the element type, and toArray allocates one of the
        // right size.
        return configs.toArray(new LogConfigE[0]);
    }
}
