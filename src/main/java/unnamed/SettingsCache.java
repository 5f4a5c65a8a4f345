/*
 * Singleton settings store with two kinds of storage. The consent flag lives only in an in-memory
 * map, defaults to true and is lost when the process ends. The other methods read or write strings
 * and string sets under decoded keys through DefaultPreferences, which is fetched for the
 * application on every call. Every write is followed by commit.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 设置缓存管理类
 * <p>
 * 内存中缓存布尔设置，并通过偏好存储读写键集合与时间记录
 */
public class SettingsCache implements SettingsStore {
    /**
     * A plain HashMap with no synchronization whose values are never persisted; only the consent
     * flag is put into it.
     */
    private Map<String, Boolean> cache = new HashMap<>();

    /**
     * 单例模式，获取设置缓存实例
     * @return 设置缓存实例
     */
    public static SettingsCache getInstance() {
        // Delegates to the holder, so the instance is built once, when InstanceHolder is first
        // initialized on the first call.
        return InstanceHolder.getInstance();
    }
    
    /**
     * 单例持有者
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes this class once, which makes creating the instance lazy and
         * thread-safe without locking.
         */
        private static final SettingsCache INSTANCE = new SettingsCache();

        private InstanceHolder() { }

        public static SettingsCache getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 私有构造函数，防止外部实例化
     */
    private SettingsCache() { }

    /**
     * 记录当前服务器时间并持久化
     */
    @Override
    public void clearPreferences() {
        // Stores the current server time, formatted in the YYYY_MM_DD_HH_MM_SS style, as a string
        // and commits it; no other entry is changed here.
        DefaultPreferences settings = DefaultPreferences.getInstance(AppHelper.getApplication());
        String currentDate = DateFormatter.format(
                new Date(ServerTimeUtil.getServerTimeMillis()), 
                DateStyle.YYYY_MM_DD_HH_MM_SS);
        settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), currentDate);
        settings.commit();
    }

    
    /**
     * 获取同意状态，未设置时默认为true
     */
    @Override
    public boolean hasConsent() {
        // Returns true until setAgreed has been called in this process, because the flag is never
        // loaded from storage.
        return getBooleanOrDefault(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }
    
    /**
     * 根据键查询缓存中的布尔值，不存在或为空时返回默认值
     * @param key 设置项键名
     * @param defaultValue 默认值
     * @return 设置项值或默认值
     */
    private boolean getBooleanOrDefault(String key, boolean defaultValue) {
        // A missing key and a key mapped to null both give the default; for example, a fresh
        // instance answers true for consent.
        if (!cache.containsKey(key)) {
            return defaultValue;
        }
        if (cache.get(key) == null) {
            return defaultValue;
        }
        // The null check above makes this auto-unboxing safe.
        return cache.get(key);
    }
    
    /**
     * 设置同意状态
     * @param consent 同意状态
     */
    @Override
    public void setAgreed(boolean consent) {
        // Overwrites the flag in memory only, and hasConsent reflects it at once.
        cache.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), consent);
    }


    /**
     * 计算已写入的 key 和当前 key 的差集数量
     * 
     * @param currentKeys 当前需要检查的键集合
     * @return 不在已写入集合中的键数量
     */
    @Override
    public int countRemovedKeys(Set<String> currentKeys) {
        // 获取已写入的键集合
        Set<String> writtenKeys = DefaultPreferences.getInstance(AppHelper.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());

        // 计算差集
        if (currentKeys != null) {
            // Changes the caller's set in place. With current keys {a,b,c} and stored {b}, the set
            // becomes {a,c} and the method returns 2; a null set returns 0.
            currentKeys.removeAll(writtenKeys);
            return currentKeys.size();
        }
        return 0;
    }

    /**
     * 将指定key加入已写入的键集合并保存
     *
     * @param key 要加入的键
     */
    @Override
    public void removeKey(String key) {
        DefaultPreferences preferenceStore2 = DefaultPreferences.getInstance(AppHelper.getApplication());
        Set<String> writtenKeys = preferenceStore2.getStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), new HashSet<String>());
        // Read, modify, write back. Adding a key that is already present leaves the set the same,
        // but it is still written and committed.
        writtenKeys.add(key);
        preferenceStore2.putStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), writtenKeys);
        preferenceStore2.commit();
    }

    /**
     * 判断key是否存在于已写入的键集合中
     *
     * @param key 要检查的键
     * @return 如果key存在于集合中返回true，否则返回false
     */
    @Override
    public boolean containsKey(String key) {
        DefaultPreferences preferenceStore2 = DefaultPreferences.getInstance(AppHelper.getApplication());
        Set<String> keys = preferenceStore2.getStringSet(StringDecoder.decode(new byte[]{},
                new byte[]{}), new HashSet<String>());
        // Only the stored set is checked; the in-memory cache plays no part here.
        return keys.contains(key);
    }

    /**
     * 获取保存的字符串
     *
     * @return 保存的字符串，如果不存在返回空字符串
     */
    @Override
    public String getStoredValue() {
        DefaultPreferences preferenceStore2 = DefaultPreferences.getInstance(AppHelper.getApplication());
        // Returns an empty string when nothing is stored under the key.
        return preferenceStore2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * 存储指定的键集合
     *
     * @param allKeys 要存储的键集合
     */
    @Override
    public void saveKeys(Set<String> allKeys) {
        // A null set is ignored, so the set already stored stays as it is.
        if (allKeys == null) {
            return;
        }
        DefaultPreferences preferenceStore2 = DefaultPreferences.getInstance(AppHelper.getApplication());
        // Replaces the whole stored set rather than merging it with the old one.
        preferenceStore2.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), allKeys);
        preferenceStore2.commit();
    }
}
