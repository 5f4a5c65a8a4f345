package unnamed;

/** The ad SDK's own parameter that the reports carry: its version as the start handed it over. */
public final class SdkGlobal {

    private SdkGlobal() {
    }

    public static String getSdkParam() {
        AdSdkConfig config = AppBootstrap.getConfigProvider();
        return config != null ? String.valueOf(config.getAppVersionCode()) : "";
    }
}
