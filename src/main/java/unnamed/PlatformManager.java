/*
 * Keeps one process-wide registry of ad platform components. registerAll resolves a fixed set of
 * platform keys, plus label-less entries from the static entriesByKey map, into the platforms map.
 * loadConfigs later adds platforms for the ad source configs cached in AdSourceConfigCache. A key
 * is registered only when none of its ids is empty, and its upper-cased form goes into loadedKeys
 * once a real adapter is found for it. startAll and startPlatform load registered components with
 * the application and config provider from AppBootstrap; getInstance must run before
 * requireInstance or any instance method is used.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlatformManager {

    /**
     * Created once by getInstance; the config passed to any later getInstance call is ignored.
     */
    private static PlatformManager instance;
    /**
     * Maps an ad source key to the component class to instantiate; loadConfigs checks it to choose
     * createPlatform over tryRegister, and createPlatform reads the class from it.
     */
    private static final Map<String, Class<? extends LoadableComponent>> platformClasses = new HashMap<>();
    /**
     * Static, so it is shared by every PlatformManager; registerEntry fills it and registerAll
     * scans it for entries without a label.
     */
    private static final Map<String, ReflectTarget> entriesByKey = new HashMap<>();

    /**
     * Key to component. Every stored value is non-null because resolvePlatform substitutes a
     * SimpleAdRequest when no provider is found.
     */
    private Map<String, LoadableComponent> platforms;
    /**
     * Empty, so startAll walks the platforms map's own key order, which a HashMap does not fix.
     */
    private final String[] startOrder = {
    };
    /**
     * Becomes true only after a startAll pass in which every visited platform ended up
     * initialized; after that, startAll returns at once.
     */
    private boolean started = false;
    private AdSdkConfig config;
    /**
     * Holds keys in upper case, as tryRegister, createPlatform and createPlatformFromClass add
     * them; getLoadedKeys exposes it read-only.
     */
    private Set<String> loadedKeys;

    /**
     * Registration runs inside the constructor, so building the singleton may also start every
     * platform when canInitialize allows it.
     */
    private PlatformManager(AdSdkConfig config) {
        this.config = config;
        this.loadedKeys = new HashSet<>();
        registerAll();
    }

    /**
     * Rebuilds the platforms map from scratch: it creates the map on first use and otherwise
     * clears it, so a repeated call does not keep stale components.
     */
    private void registerAll() {
        // Each method times itself this way and prints the elapsed milliseconds only when they
        // exceed the fixed threshold below.
        long t0 = System.currentTimeMillis();
        if (platforms == null) {
            platforms = new HashMap<>();
        } else {
            platforms.clear();
        }

        // Each call pairs a platform key with that platform's app id from config; if the id is
        // null or empty, hasEmptyArg stops the platform from being registered.
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // This platform also needs the shared app key; if either value is empty, it is skipped.
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})), config.getAppKey());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})), config.getAppKey());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})), config.getAppKey());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Here the single param comes from a constant string rather than from config, so the check
        // does not depend on the configured ids.
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAppId(StringDecoder.decode(new byte[]{}, new byte[]{})), config.getAppKey());
        // A label-less entry is stored under its paramType's simple name. It is passed with no
        // params, and hasEmptyArg returns false for zero args, so it is always registered.
        for (String key : entriesByKey.keySet()) {
            if (TextUtils.isEmpty(entriesByKey.get(key).label)) {
                tryRegister(key);
            }
        }

        // Starting right away depends on canInitialize; otherwise a later startAll or
        // startPlatform call loads the components.
        if (canInitialize()) {
            startAll();
        }
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked creation: only the first caller, inside the class lock, builds the instance.
     * Every caller gets the same object back.
     */
    public static PlatformManager getInstance(AdSdkConfig config) {
        long t0 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PlatformManager.class) {
                if (instance == null) {
                    instance = new PlatformManager(config);
                }
            }
        }
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Unlike getInstance, this never creates the manager; it throws a RuntimeException when
     * getInstance has not yet run.
     */
    public static PlatformManager requireInstance() {
        long t0 = System.currentTimeMillis();
        if (instance == null) {
            RuntimeException err = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw err;
        }
        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Looks up the static entriesByKey map; returns null for a key that registerEntry never
     * stored.
     */
    @Nullable
    public static ReflectTarget findEntry(String key) {
        long t0 = System.currentTimeMillis();
        ReflectTarget entry = entriesByKey.get(key);
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * Entries must be registered before the singleton is built if registerAll is to pick up the
     * label-less ones. A later entry with the same key replaces the earlier one.
     */
    public static void registerEntry(ReflectTarget entry) {
        long t0 = System.currentTimeMillis();
        // an entry whose label is hidden (empty) stands under its platform class's name, as LoadableComponent.getLabel gives it
        if (entry == null || TextUtils.isEmpty(entry.label) && entry.paramType == null) {
            long t1 = System.currentTimeMillis();
            long delta_time = t1 - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Example: an entry with label "" and paramType Foo.class is stored under "Foo"; one with
        // label "X" is stored under "X" whatever its paramType.
        entriesByKey.put(TextUtils.isEmpty(entry.label) ? entry.paramType.getSimpleName() : entry.label, entry);
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The resolved component is stored even when it is the SimpleAdRequest fallback, so
     * getPlatform returns a non-null value for any key that was tried.
     */
    private boolean registerPlatform(String key) {
        long t0 = System.currentTimeMillis();
        LoadableComponent p = resolvePlatform(key);
        platforms.put(key, p);
        // True only when PlatformLoaderResolver supplied a real provider; tryRegister uses this to
        // decide whether the key counts as loaded.
        boolean res = p instanceof SimpleAdRequest == false;
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns null for a key that was never registered, or that was skipped because an id was
     * empty.
     */
    public LoadableComponent getPlatform(String key) {
        long t0 = System.currentTimeMillis();
        LoadableComponent platform = platforms.get(key);
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platform;
    }

    /**
     * Loads one platform on demand. Unlike startAll, it calls performLoad without consulting
     * isAvailable, and it does not change the started flag.
     */
    public void startPlatform(String key) {
        long t0 = System.currentTimeMillis();
        LoadableComponent p = getPlatform(key);
        if (p != null && !p.isInitialized()) {
            // The second isInitialized check inside the lock keeps two callers that hold the same
            // key object from both running performLoad.
            synchronized (key) {
                if (!p.isInitialized()) {
                    p.performLoad(AppHelper.getApplication(), AppBootstrap.getConfigProvider());
                }
            }
        }
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Set<String> getLoadedKeys() {
        long t0 = System.currentTimeMillis();
        // An unmodifiable view, so later additions by loadConfigs show through it, while callers
        // cannot change the set.
        Set<String> set = Collections.unmodifiableSet(loadedKeys);
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Idempotent once every platform has initialized; until then each call retries the platforms
     * that are still not initialized.
     */
    public void startAll() {
        long t0 = System.currentTimeMillis();
        if (started) {
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }

        // With startOrder empty, this copies the current keys into an array, so the loop does not
        // walk the live key set.
        String[] order = startOrder.length > 0 ? startOrder : platforms.keySet().toArray(new String[0]);
        boolean allStarted = true;
        for (String key : order) {
            LoadableComponent platform = getPlatform(key);
            if (platform != null && !platform.isInitialized()) {
                synchronized (key) {
                    if (!platform.isInitialized()) {
                        // performLoad runs only when the component reports it is not available; a
                        // component that is available but not initialized is left as is.
                        if (!platform.isAvailable()) {
                            platform.performLoad(AppHelper.getApplication(), AppBootstrap.getConfigProvider());
                        }
                    }
                }
                // Only platforms that were found uninitialized affect the result. Example: with
                // three platforms, two already initialized and one whose load fails to initialize
                // it, allStarted ends false.
                allStarted &= platform.isInitialized();
            }
        }
        // a platform whose SDK did not start (its ids had not come yet) starts at a later call
        started = allStarted;
        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<LoadableComponent> getAllPlatforms() {
        long t0 = System.currentTimeMillis();
        // A fresh list copied from the map's values, so changing it leaves the registry untouched.
        List<LoadableComponent> components = new ArrayList<>(platforms.values());
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return components;
    }

    /**
     * Registers platforms for ad source configs that arrived after construction, and stores their
     * ids into the SDK config before registering.
     */
    public void loadConfigs() {
        long t0 = System.currentTimeMillis();
        AdSourceConfigCache manager = AdSourceConfigCache.getInstance();
        Map<String, AdSourceIDConfig> map = manager.getConfigs();
        for (String key : map.keySet()) {
            AdSourceIDConfig config = map.get(key);
            // loadedKeys holds upper-cased keys, so this check only matches a cache key that is
            // already in upper case.
            boolean loaded = loadedKeys.contains(key);
            if (loaded || config == null) {
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            // Ids are collected in the order appId, appKey, appSecret, skipping empty ones.
            // Example: appId "a", appKey "", appSecret "s" gives ["a", "s"].
            List<String> idList = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                idList.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                idList.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                idList.add(config.appSecret);
            }
            // If all three ids are empty, params has length zero. hasEmptyArg returns false for
            // that, so tryRegister still registers the platform, with no ids.
            String[] params = idList.toArray(new String[]{});
            // The qualifier is needed because the loop variable named config shadows the field
            // holding the SDK config.
            PlatformManager.this.config.setAppIds(config.platform, idList);
            if(AppBootstrap.isDebugConfig()) {
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + " " + config.toString());
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + " " + Arrays.toString(params));
            }

            // The branch is chosen by the cache key, but createPlatform looks up config.platform,
            // so it throws IllegalArgumentException unless platformClasses also holds that value.
            if (platformClasses.containsKey(key)) {
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                createPlatform(config.platform, params);
            } else {
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                tryRegister(config.platform, params);
            }
        }
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome to the callback in every case: false with a message when no platform is
     * registered, and true with an empty message when the platform is already initialized.
     * Otherwise it reports whatever the platform's own initialization returns.
     */
    public void startPlatformWithCallback(String key, final LoadableComponent.ResultCallback callback) {
        long t0 = System.currentTimeMillis();
        LoadableComponent p = getPlatform(key);

        if (p == null) {
            notifyCallback(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!p.isInitialized()) {
            synchronized (key) {
                if (!p.isInitialized()) {
                    // The wrapper forwards the platform's result through dispatchCallback, so a
                    // null callback is dropped there instead of being called.
                    p.initializeWithCallback(AppHelper.getApplication(), AppBootstrap.getConfigProvider(), new LoadableComponent.ResultCallback() {
                        @Override
                        public void onComplete(boolean success, String message) {
                            long t0 = System.currentTimeMillis();
                            dispatchCallback(PlatformManager.this, callback, success, message);
                            long t1 = System.currentTimeMillis();
                            long delta_time = t1 - t0;
                            if (delta_time > 1710758470201L) {
                                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    // Another caller finished initializing between the outer check and taking the
                    // lock, so this reports success without loading again.
                    notifyCallback(callback, true, "");
                }
            }
        } else {
            notifyCallback(callback, true, "");
        }

        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null callback is ignored, so callers may pass null when they do not need the result.
     */
    private void notifyCallback(LoadableComponent.ResultCallback callback, boolean success, String message) {
        long t0 = System.currentTimeMillis();
        if (callback == null) {
            long t1 = System.currentTimeMillis();
            long delta_time = t1 - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        callback.onComplete(success, message);
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Static bridge that lets the anonymous callback in startPlatformWithCallback reach the
     * private notifyCallback of the given manager.
     */
    public static void dispatchCallback(PlatformManager manager, LoadableComponent.ResultCallback cb, boolean success, String msg) {
        long t0 = System.currentTimeMillis();
        manager.notifyCallback(cb, success, msg);
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for a null or zero-length array, and otherwise true as soon as one element is
     * null or empty. Example: ("id", "") gives true, and () gives false.
     */
    private boolean hasEmptyArg(String ...args) {
        long t0 = System.currentTimeMillis();
        if (args == null || args.length == 0) {
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean res = false;
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                res = true;
                break;
            }
        }
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns false without touching the registry when any param is empty. Otherwise it registers
     * the key and returns whether a real adapter was found.
     */
    private boolean tryRegister(String key, String ...params) {
        long t0 = System.currentTimeMillis();
        if (!hasEmptyArg(params)) {
            boolean res = registerPlatform(key);
            // checkVersion runs only for real adapters; in a debug config it can throw, and then
            // the key is neither added to loadedKeys nor reported.
            if (res && checkVersion(key)) {
                loadedKeys.add(key.toUpperCase());
            }
            long t1 = System.currentTimeMillis();
            long delta_time = t1 - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        long t1 = System.currentTimeMillis();
        long delta_time = t1 - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Starting is allowed only when AppBootstrap has a config provider and UserSessionManager
     * reports that the session is not valid.
     */
    private boolean canInitialize() {
        long t0 = System.currentTimeMillis();
        if (AppBootstrap.getConfigProvider() == null) {
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A valid session makes this return false, so registerAll then skips startAll.
        if (UserSessionManager.getInstance().isSessionValid()) {
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Outside a debug config this always returns true. In a debug config it compares the locally
     * loaded target code with the one from getAdVersionInfo.
     */
    private boolean checkVersion(String key) {
        long t0 = System.currentTimeMillis();
        boolean b = AppBootstrap.isDebugConfig();
        if (!b) {
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdVersionRegistry.AdTarget adSDKVersionInfo = AdVersionRegistry.loadTarget(key);
        AdVersionRegistry.AdTarget remoteAdSDKVersionInfo = AdVersionRegistry.getAdVersionInfo(key);
        // Example: a local code of 3 against a remote code of 5 throws a RuntimeException naming
        // the key and the remote target name. Equal codes pass, and so does a null local target.
        if (adSDKVersionInfo != null && adSDKVersionInfo.getTargetCode() < remoteAdSDKVersionInfo.getTargetCode()) {
            RuntimeException err = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + remoteAdSDKVersionInfo.getTargetName());
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw err;
        }

        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Passes the flag to logStatus on every registered component; it only logs a warning when the
     * map has not been created yet.
     */
    public void applyFlagToAll(boolean verbose) {
        long t0 = System.currentTimeMillis();
        if (platforms == null) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }

        for (LoadableComponent adService: platforms.values()) {
            adService.logStatus(verbose);
        }

        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a component from its class in platformClasses and throws IllegalArgumentException
     * when no class is stored for the key.
     */
    private void createPlatform(String key, String... params) {
        long t0 = System.currentTimeMillis();
        Class<? extends LoadableComponent> clazz = platformClasses.get(key);
        if (clazz == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta_time = System.currentTimeMillis() - t0;
            if (delta_time > 1710758470202L) {
                System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        // When any id is empty, this only logs a warning naming the class; nothing is created or
        // recorded.
        if (hasEmptyArg(params)) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LoadableComponent instance = null;
            try {
                // newInstance needs an accessible no-argument constructor. Any failure is printed
                // and logged, and that platform is then skipped.
                instance = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils2.logWarn(null, clazz.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (instance != null) {
                // Stored under the component's own getLabel value rather than under key, so
                // getPlatform must be called with that label.
                platforms.put(instance.getLabel(), instance);
                loadedKeys.add(key.toUpperCase());
                LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.getClass().getSimpleName());
            }
        }
        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like createPlatform, but it checks no ids and keys the component by resolveLabel. A failed
     * instantiation is skipped without a log entry.
     */
    private void createPlatformFromClass(String key, Class<? extends LoadableComponent> clazz) {
        long t0 = System.currentTimeMillis();
        LoadableComponent component;
        try {
            component = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            component = null;
        }
        if (component != null) {
            platforms.put(component.resolveLabel(), component);
            loadedKeys.add(key.toUpperCase());
        }
        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never returns null: when PlatformLoaderResolver has no provider for the type, it logs an
     * error and returns a SimpleAdRequest for that type.
     */
    public LoadableComponent resolvePlatform(String adType) {
        long t0 = System.currentTimeMillis();
        LoadableComponent adapter = PlatformLoaderResolver.findProvider(adType);
        if (adapter != null) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        } else {
            LogUtils2.logErrorLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // registerPlatform detects this fallback with instanceof, so the key is stored but not
            // counted in loadedKeys.
            adapter = new SimpleAdRequest(adType);
        }

        long delta_time = System.currentTimeMillis() - t0;
        if (delta_time > 1710758470202L) {
            System.out.println(delta_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adapter;
    }

}
