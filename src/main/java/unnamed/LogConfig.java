package unnamed;

/**
 * The switches LogUtils asks before it writes: the program's one log switch (LogUtils2) and its debug flag.
 */
public class LogConfig {

    public boolean isEnabled() {
        return LogUtils2.isEnabled();
    }

    public boolean isLevelEnabled(int level) {
        return isEnabled();
    }

    public boolean isProductionMode() {
        return !Flags.isDebugMode;
    }
}
