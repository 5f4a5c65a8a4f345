/*
 * Static helpers keep cache timing state in persistent preferences: a duration in seconds, several
 * millisecond timestamps, a daily-refresh flag, and an in-memory cacheExpired flag. Most methods
 * open a new PreferenceStore on a decoded file name and read or write one decoded key, so nothing
 * is kept between calls except what the store and cacheExpired hold. Higher-level methods build on
 * lower ones: refreshIfDayChanged reads getLastAccessTime and may call clearCache, which calls
 * touchCache, while expireCache and isCacheExpired go through getRawExpireSeconds and
 * getCacheAgeHours goes through getClampedTimestamp.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * 缓存时间工具
 */
public class CacheUtils {

    /**
     * Set to true only by initCache when no start time is stored yet; nothing in this class sets
     * it back to false.
     */
    public static boolean cacheExpired = false;

    /**
     * 跨天刷新应用内缓存
     *
     * @param context context
     */
    public static void refreshIfDayChanged(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        // A value of zero or below counts as "never recorded" and forces a clear, with no date
        // comparison.
        long lastModifyTimeMillis = getLastAccessTime(context);
        // 没存储最后刷新时间
        if (lastModifyTimeMillis <= 0) {
            // Passing false stores the daily-refresh flag as false before clearCache touches the
            // timestamp.
            clearCache(context, false);
        }
        // 日期不同则刷新
        else {
            try {
                // Built inside its own try so that a bad pattern or a formatting failure is
                // swallowed and simply leaves the cache alone.
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds,
                // so the long is boxed and formatted directly.
                String oldDate = sdf.format(lastModifyTimeMillis);
                String currentDate = sdf.format(System.currentTimeMillis());
                // The day check is a plain string comparison, so what counts as a change depends
                // only on the fields in the pattern; with a day-level pattern, 23:59 and 00:01 on
                // the next day differ and trigger a clear.
                if (!oldDate.equals(currentDate)) {
                    clearCache(context, false);
                }
            } catch (Exception e) {
                // 忽略格式化错误
            }
        }
    }

    finally {
        // Elapsed milliseconds are printed only when they exceed the fixed threshold; the return
        // value or exception from the try block is passed on unchanged.
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获得缓存时间，单位s
     *
     * @param context context
     * @return 缓存时间
     */
    public static int getExpireSeconds(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        int seconds;
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        seconds = preferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Zero and negative values, which expireCache stores deliberately, fall back to 86400
        // seconds (24 × 3600); for example a stored -86400 returns 86400.
        if (seconds <= 0) {
            // return 1 day
            seconds = 86400;
        }

        return seconds;
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Unlike getExpireSeconds, the stored value is returned as is, so zero or a negative number
     * reaches the caller; isCacheExpired and expireCache rely on that.
     */
    public static int getRawExpireSeconds(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        int seconds;
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        seconds = preferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return seconds;
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 初始化Cache时间配置信息
     *
     * @param context context
     */
    public static void initCache(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        // A value of zero or below marks the first start, which sets cacheExpired and stores the
        // current time.
        long lastCacheStartTimeMillis = preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (lastCacheStartTimeMillis <= 0) {
            // 首次启动，记录开启时间
            cacheExpired = true;
            LogUtils2.logInfoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The time is written only on the first start, so later calls keep the original start
            // time.
            preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        } else {
            LogUtils2.logInfoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 记录最后刷新时间戳
     *
     * @param context context
     */
    public static void recordTimestamp(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获得是否每天刷新属性
     *
     * @param context context
     * @return 是否每天刷新的属性
     */
    public static boolean hasFlag(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        // Falls back to false when the preference has not been written.
        return preferenceStore.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获得最后一次存取时间戳
     *
     * @param context context
     * @return 时间戳
     */
    public static long getLastAccessTime(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        return preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static long getLastWriteTime(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        return preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 刷新记录最后更新的时间戳
     *
     * @param context context
     */
    public static void stampTimestamp(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 设置缓存时间，单位s
     *
     * @param seconds 缓存时间，单位s
     */
    public static void setCacheDuration(Context context, int seconds) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        preferenceStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds);
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stores the everyday flag and touches the cache timestamp
     */
    public static void clearCache(Context context, boolean everyday) {
        long t=System.currentTimeMillis();
    try
    {
        PreferenceStore preferenceStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), everyday);
        // touchCache stores the current time after the flag is written, so both are updated by one
        // call.
        touchCache(context);
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 让缓存过期
     *
     * @param context context
     */
    public static void expireCache(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        // The raw value is used because getExpireSeconds would turn a non-positive duration into
        // 86400 and lose its sign.
        int originalDuration = CacheUtils.getRawExpireSeconds(context);
        // Forces the value to zero or below while keeping its size, for example 3600 becomes
        // -3600, -3600 stays -3600 and 0 stays 0; Integer.MIN_VALUE stays MIN_VALUE because
        // Math.abs overflows.
        int newDuration = -Math.abs(originalDuration);
        saveCacheDuration(context, newDuration);
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获得缓存的时间
     *
     * @param context context
     * @return 缓存的时间
     */
    public static int getCacheAgeHours(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        int cacheAgeHours = 0;
        // The clamp turns a missing or negative timestamp into 0, so the check below covers both.
        long lastAccessTime = getClampedTimestamp(context);
        if (lastAccessTime <= 0) {
            // 没有时间戳，返回0
            return cacheAgeHours;
        }
        // A stored time later than now gives a negative difference, which truncates to zero or a
        // negative hour count.
        long timeElapsed = System.currentTimeMillis() - lastAccessTime;
        // 返回已缓存了多少小时
        cacheAgeHours = (int) (timeElapsed / 1000 / 3600);
        // Integer division truncates: 7,200,000 ms gives 2 hours, and 7,199,999 ms gives 1.
        return cacheAgeHours;
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 持久化存储缓存时间
     *
     * @param seconds 时间
     */
    public static void saveCacheDuration(Context context, int seconds) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        preferenceStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds);
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获得开启缓存的时间
     *
     * @param context context
     * @return 开启缓存的时间
     */
    public static long getCreateTime(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        return preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 返回存储的时间
     *
     * @param context context
     * @return 存储的时间
     */
    public static long getClampedTimestamp(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        long temp = preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Negative stored values come back as 0, so callers can treat anything at or below zero as
        // "no timestamp".
        return Math.max(temp, 0);
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Touch the cache
     */
    public static void touchCache(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore preferenceStore = new PreferenceStore(context, fileName);
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * @param context context
     * @return true if the stored cache duration is not positive，false otherwise
     */
    public static boolean isCacheExpired(Context context) {
        long t=System.currentTimeMillis();
    try
    {
        // True for zero or any negative raw duration, including the value expireCache writes for a
        // duration that was positive.
        boolean expired = CacheUtils.getRawExpireSeconds(context) <= 0;
        return expired;
    }

    finally {
        long t2=System.currentTimeMillis()-t;
        if(t2>1710758470231L){
            System.out.println(t2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
