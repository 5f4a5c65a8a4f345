package unnamed;

/** Build-time values of the host app's SDK settings (AppConfigImpl). */
public final class ConfigValues {

    public static final class Values {
        /** The settings' version number. */
        public static final int F = 1;
    }
}
