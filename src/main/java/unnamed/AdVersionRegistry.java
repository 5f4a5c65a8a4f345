/*
 * Maps string keys to AdVersion constants and turns a key into an AdTarget holding a code and a
 * name, by two routes. getAdVersionInfo copies the code and name from the AdVersion constant
 * itself and builds a fresh object on every call. loadTarget instead looks the key up through
 * PlatformManager.findEntry and caches the result in targetCache, and preloadAll runs loadTarget
 * for every registered key to fill that cache ahead of use. Both routes need the key to be in
 * adVersionMap, which is filled once in the static block.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdVersionRegistry {
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled by fifteen put calls in the static block; entries whose decoded keys are equal would
     * overwrite each other, so the final size is not fixed by the call count.
     */
    public static final Map<String, AdVersion> adVersionMap;
    /**
     * Holds only non-null AdTarget values, so containsKey in loadTarget is a reliable hit test;
     * failed lookups are never stored.
     */
    public static final Map<String, AdTarget> targetCache;

    static {
        adVersionMap = new HashMap<>();
        targetCache = new HashMap<>();
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TopOn);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Bingomobi);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.OPPO);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.VIVO);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }

    public static void preloadAll() {
        long startTime = System.currentTimeMillis();
        // The results of loadTarget are discarded; the point is the side effect of filling
        // targetCache for each key that findEntry resolves.
        Set<String> keys = adVersionMap.keySet();
        for (String key : keys) {
            loadTarget(key);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @NonNull
    public static AdTarget getAdVersionInfo(String adVersion) {
        long startTime = System.currentTimeMillis();
        AdTarget adTarget = new AdTarget();
        AdVersion adVersionInfo = adVersionMap.get(adVersion);
        if (adVersionInfo == null) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return adTarget;
        }
        // These values come from the enum and are not cached, unlike loadTarget, whose values come
        // from the ReflectTarget entry.
        adTarget.targetCode = adVersionInfo.getTargetCode();
        adTarget.targetName = adVersionInfo.getTargetName();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adTarget;
    }

    public static AdTarget loadTarget(String adVersion) {
        long startTime = System.currentTimeMillis();
        AdVersion adTarget = adVersionMap.get(adVersion);
        // Keys outside adVersionMap are rejected before the cache is read, so the cache cannot
        // answer for a key that was never registered.
        if (adTarget == null) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        if (targetCache.containsKey(adVersion)) {
            AdTarget adTarget1 = targetCache.get(adVersion);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adTarget1;
        }
        ReflectTarget entry = PlatformManager.findEntry(adVersion);
        // A null entry is not cached, so a later call for the same key runs findEntry again and
        // may then succeed.
        if (entry == null) {

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        AdTarget target = new AdTarget();
        // The code comes from the entry's index and the name from its methodName; once cached,
        // later calls return this same object, so changing its public fields changes what every
        // caller sees.
        target.targetCode = entry.index;
        target.targetName = entry.methodName;
        targetCache.put(adVersion, target);

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470156L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }


    /**
     * A plain holder with public fields; the getters return the same values, apart from the
     * elapsed-time check they run.
     */
    public final static class AdTarget {
        public int targetCode;
        public String targetName;

        public String getTargetName() {

            long startTime = System.currentTimeMillis();
            String targetName = this.targetName;

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return targetName;
        }

        public int getTargetCode() {

            long startTime = System.currentTimeMillis();
            int targetCode = this.targetCode;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1710758470156L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return targetCode;
        }
    }
}
