/*
 * Pairs a SessionRecord with its build-version string as a key and the wall-clock time of
 * wrapping. Instances come only from create, because the constructor is private. create returns
 * null for a null record or an empty build version, so every entry starts with a non-empty key.
 * All three fields are final, so an entry never changes after it is built.
 */
package unnamed;

import android.text.TextUtils;

public class CacheEntry2 {

    private final long createTime;
    private final String key;
    /**
     * Public and final: callers read the wrapped record directly, and the reference cannot be
     * replaced.
     */
    public final SessionRecord source;

    private CacheEntry2(SessionRecord adObj, long createTime) {
        this.createTime = createTime;
        // The key is read once; if the record's build version changes later, this entry keeps the
        // old value.
        this.key = adObj.getBuildVersion();
        this.source = adObj;
    }

    /**
     * Callers must null-check the result, because invalid input yields null instead of an
     * exception.
     */
    public static CacheEntry2 create(SessionRecord adObj) {
        long startTime = System.currentTimeMillis();
        if (adObj == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1710758470121L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // TextUtils.isEmpty is true for both null and "", so either case is rejected here.
        if (TextUtils.isEmpty(adObj.getBuildVersion())) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1710758470121L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // createTime is taken after validation, in epoch milliseconds from
        // System.currentTimeMillis.
        CacheEntry2 obj = new CacheEntry2(adObj, System.currentTimeMillis());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470121L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    public long getCreateTime() {
        long startTime = System.currentTimeMillis();
        long createTime = this.createTime;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470121L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createTime;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();
        String key = this.key;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470121L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

}
