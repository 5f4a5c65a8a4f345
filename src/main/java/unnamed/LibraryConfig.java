package unnamed;

/**
 * library configuration
 * <p/>
 */
public final class LibraryConfig {

    public static final boolean DEBUG = false;

    /**
     * library package name
     */
    public static final String LIBRARY_PACKAGE = "ren.yale.android.cachewebviewlib";

    /**
     * build type name
     */
    public static final String BUILD_TYPE = "release";

    /**
     * versionCode
     */
    public static final int VERSION_CODE = 1;

    /**
     * versionName
     */
    public static final String VERSION_NAME = "0.1";

    public static final String DEFAULT_SUFFIX = "";

}
