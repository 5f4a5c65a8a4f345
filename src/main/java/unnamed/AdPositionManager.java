/*
 * Looks up an ad position type for an ad source id and builds PresetConfigHolder requests from a
 * position config that loads in the background. attachContext installs a fresh AdConfigGroup at
 * once, then posts loadConfig to a background thread, which swaps in the group read by
 * PresetStrategyCache. A source id is resolved first through AdConfigCache and then by scanning
 * config.positions; hasPosition and getPositionItem then locate the entry for that type. Position
 * type 5 is also tied to an MMKV flag that applyStyle sets and that createToggledView reads
 * through isFirstRun.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * Used as a single shared instance that getInstance hands out under the AdStyleProvider interface.
 */
public class AdPositionManager implements AdStyleProvider {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean enabled = true;

    private static final String firstRunKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getInstance call and reused on every later call.
     */
    private static AdStyleProvider instance;

    private final PresetStrategyCache configLoader = new PresetStrategyCache();
    /**
     * Written by attachContext on the caller's thread and by loadConfig on a background thread,
     * and read by every lookup; volatile makes the swapped-in group visible to readers on other
     * threads.
     */
    private volatile AdConfigGroup config;

    /**
     * True only while the global CacheUtils.cacheExpired is set and the MMKV flag under
     * firstRunKey is still unset; once applyStyle runs with position 5 the flag is stored and this
     * returns false from then on.
     */
    private boolean isFirstRun(String adSourceId) {
        long startTime = System.currentTimeMillis();
        MMKV kv = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A store that has never been written reads as false, so a fresh install counts as not
        // finished.
        boolean finished = kv.getBoolean(firstRunKey, false);
        boolean b = CacheUtils.cacheExpired && !finished;
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static AdStyleProvider getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdPositionManager();
        }
        AdStyleProvider result = instance;
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 when neither the cache nor the loaded config knows the id. For example, with no
     * cached entry and positions [{type 5, ids ["a","b"]}], "b" gives 5 and "c" gives 0.
     */
    private int getAdPosition(String adSourceId) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean alloc = AdConfigCache.loadPositionConfig(adSourceId);
        // A cached PositionConfigBean wins outright, even when config is null or disabled.
        if (alloc != null) {
            int result = alloc.getAdPositionType();
            long endTime = System.currentTimeMillis();
            long dt = endTime - startTime;
            if (dt > 1710758470008L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        int adPosition = 0;
        if (config != null && config.enabled) {
            for (AdConfigGroup.AdPosition position : config.positions) {
                List<String> ids = position.adSourceIds;
                // Positions without an id list are skipped rather than matched.
                if (ids != null) {
                    for (String id : ids) {
                        // When an id appears under several positions, the first one in list order
                        // wins.
                        if (id.equals(adSourceId)) {
                            adPosition = position.positionType;
                            long endTime = System.currentTimeMillis();
                            long dt = endTime - startTime;
                            if (dt > 1710758470008L) {
                                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return adPosition;
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosition;
    }

    /**
     * Needs a loaded, enabled config and at least one entry whose positionType equals the
     * argument.
     */
    private boolean isPositionEnabled(int position) {
        long startTime = System.currentTimeMillis();
        boolean result = config != null && config.enabled && hasPosition(position);
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs on the background thread posted by attachContext and replaces config with a single
     * reference write. version is the time attachContext was called, so the logged value is the
     * delay in milliseconds from scheduling to the end of the load.
     */
    private void loadConfig(Context context, long version) {
        long startTime = System.currentTimeMillis();
        config = configLoader.loadStrategies(context);
        long elapsed = System.currentTimeMillis() - version;
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed);
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first entry whose positionType matches. When there is none, or config is null or
     * disabled, it returns a new empty AdPosition, so callers never receive null.
     */
    private AdConfigGroup.AdPosition getPositionItem(int position) {
        long startTime = System.currentTimeMillis();
        AdConfigGroup.AdPosition pos = null;
        if (config != null && config.enabled) {
            for (AdConfigGroup.AdPosition p : config.positions) {
                if (position == p.positionType) {
                    pos = p;
                    break;
                }
            }
        }
        AdConfigGroup.AdPosition result = pos != null ? pos : new AdConfigGroup.AdPosition();
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Linear scan of config.positions that stops at the first match; it is false whenever config
     * is null or disabled.
     */
    private boolean hasPosition(int position) {
        long startTime = System.currentTimeMillis();
        boolean found = false;
        if (config != null && config.enabled) {
            for (AdConfigGroup.AdPosition pos : config.positions) {
                if (position == pos.positionType) {
                    found = true;
                    break;
                }
            }
        }
        boolean result = found;
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void applyStyle(String adSourceId, int position) {
        long startTime = System.currentTimeMillis();
        // Only position 5 has an effect: it stores the flag that makes isFirstRun return false
        // afterwards. Any other position does nothing.
        if (position == 5) {
            MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(firstRunKey, true);
        }
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A position of 0 is treated as unknown and resolved from the source id; any other value is
     * used as given. A matching entry produces buildRequest(true). Otherwise the result is a new
     * holder with presetCacheEnabled off. An unknown id resolves to 0, which matches only an entry
     * configured with type 0.
     */
    @NonNull
    @Override
    public PresetConfigHolder createIndexedView(String adSourceId, int position) {
        long startTime = System.currentTimeMillis();
        int adPosition = position;
        if (adPosition == 0) {
            adPosition = getAdPosition(adSourceId);
        }
        if (hasPosition(adPosition)) {
            PresetConfigHolder result = getPositionItem(adPosition).buildRequest(true);
            long endTime = System.currentTimeMillis();
            long dt = endTime - startTime;
            if (dt > 1710758470008L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            PresetConfigHolder result = new PresetConfigHolder();
            result.presetCacheEnabled = false;
            long endTime = System.currentTimeMillis();
            long dt = endTime - startTime;
            if (dt > 1710758470008L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Resolves the source id to a position type, then checks that the loaded config contains that
     * type.
     */
    @Override
    public boolean supportsStyle(String adSourceId) {
        long startTime = System.currentTimeMillis();
        boolean result = isPositionEnabled(getAdPosition(adSourceId));
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * config is replaced before the load is posted. If the order were reversed, a fast background
     * load could be overwritten by the empty group. Lookups made before the load finishes read
     * this fresh group.
     */
    @Override
    public void attachContext(Context context) {
        long startTime = System.currentTimeMillis();
        // Captured here and passed to loadConfig, which logs the time elapsed since this point.
        long version = System.currentTimeMillis();
        config = new AdConfigGroup();
        ThreadHandlers.postToBackground(() -> {
            loadConfig(context, version);
        });
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The default holder has presetCacheEnabled off and is returned at once when enabled is false.
     * For example, with position 5, cacheExpired set, the flag unset and type 5 configured, the
     * result is buildRequest(true). After applyStyle(id, 5), the same call returns the default
     * holder.
     */
    @NonNull
    @Override
    public PresetConfigHolder createToggledView(String adSourceId, boolean enabled) {
        long startTime = System.currentTimeMillis();
        PresetConfigHolder holder = new PresetConfigHolder();
        holder.presetCacheEnabled = false;

        if (!enabled) {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long dt = endTime - startTime;
            if (dt > 1710758470008L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        }

        int position = getAdPosition(adSourceId);

        // Only position type 5 qualifies for this lazily built request.
        boolean isTargetPos = (position == 5);
        boolean isExpired = isFirstRun(adSourceId);
        boolean isEnabled = isPositionEnabled(position);
        // All three conditions must hold; failing any one of them leaves the default holder in
        // place.
        boolean shouldLazyLoad = isTargetPos && isExpired && isEnabled;

        if (shouldLazyLoad) {
            holder = getPositionItem(position).buildRequest(true);
        }

        // Logs each condition separately so a skipped build can be traced to the condition that
        // failed.
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetPos + StringDecoder.decode(new byte[]{}, new byte[]{}) + isExpired + StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled);
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), (shouldLazyLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt > 1710758470008L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }
}
