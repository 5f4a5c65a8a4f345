package unnamed;

/**
 * The price rule the timing bid groups and layers run under: one of four modes, with its price lines.
 * Nothing in the app chooses a mode, so none is on and no price line applies.
 */
public final class AdConfig {
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_PRICE = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_DYNAMIC_PRICE = 4;

    private static final int mode = MODE_NONE;

    private AdConfig() {
    }

    public static boolean isModeOne() {
        return mode == MODE_ONE;
    }

    public static boolean isPriceMode() {
        return mode == MODE_PRICE;
    }

    public static boolean isModeThree() {
        return mode == MODE_THREE;
    }

    public static boolean isDynamicPrice() {
        return mode == MODE_DYNAMIC_PRICE;
    }

    /** The highest price a loader may have to be kept out of the pools in the price mode. */
    public static Double getPriceThreshold() {
        return null;
    }

    /** The price below which a loader is kept out of the pools in the dynamic price mode. */
    public static Double getDynamicThreshold() {
        return null;
    }
}
