/*
 * Declares, on top of AdCacheRegistry, the operations of a store of AdLoader objects keyed by an
 * ad id: fetch, store, check, count, remove and create loaders, and read AdLoaderWrapper sets.
 * Apart from one constant, only signatures appear, so implementations decide the behaviour.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface AdLoaderCache extends AdCacheRegistry {

    /** 获取指定key的加载器 */
    AdLoader getLoader(String adId);

    AdLoader[] getLoaders(String adId, @Nullable AdLoader fallbackLoader, boolean autoCreate);

    /** 存储加载器到缓存 */
    void putLoader(String adId, AdLoader loader);

    /** 检查是否存在指定key的加载器 */
    boolean hasLoader(String adId);

    int getLoaderCount(String adId, boolean removeOnly);

    void removeLoader(String adId);

    void cacheLoader(String adId, AdLoader loader);

    AdLoader getOrCreateLoader(String adId, @Nullable AdLoader fallbackLoader, boolean autoCreate, boolean forceNew);

    AdLoader createLoader(String adId, boolean forceNew);

    /**
     * Interface fields are implicitly public static final, so this value is decoded once, when the
     * interface is initialized.
     */
    String TAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    void storeLoader(String adId, AdLoader loader);

    Set<AdLoaderWrapper> getLoaderWrappers(String adId);

    Set<AdLoaderWrapper> getLoadersFiltered(String adId, boolean excludeExpired);

    Collection<? extends SortedSet<AdLoaderWrapper>> getAllLoaders();

    AdLoader createLoaderForSlot(String adId, String slotId, int count);
}
