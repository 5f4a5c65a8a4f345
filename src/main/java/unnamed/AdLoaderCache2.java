package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告Loader缓存器
 */
public interface AdLoaderCache2 extends AdCacheRegistry {


    String CHARSET_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 根据广告位ID和广告位类型查询所有广告Loader
     * @param adId 广告位ID
     * @param group 广告支持属性
     * @param detail 广告具体属性
     * @param priorLoader 广告缓存池优先加载的广告
     * @return 广告加载器
     */
    @SuppressWarnings("rawtypes")
    AdLoader[] loadAdLoaders(String adId, @Nullable String group, @Nullable String detail, @Nullable AdLoader priorLoader, boolean isCache);

    /**
     * 根据广告位ID和广告位类型查询广告Loader
     *
     * @param adId 广告位ID
     * @param group 广告支持属性
     * @param detail 广告具体属性
     * @return 广告加载器
     */
    @SuppressWarnings("rawtypes")
    AdLoader getAdLoader(String adId, @Nullable String group, @Nullable String detail);


    /**
     * 根据广告位ID移除加载器
     *
     * @param adId 广告位ID
     */
    void remove(String adId);

    /**
     * 写入占位广告Loader到缓存器中
     *
     * @param adId   广告位ID
     * @param loader 广告Loader，若存在排序，则根据排序先后顺序传入占位广告
     */
    void addLoader(String adId, @SuppressWarnings("rawtypes") AdLoader loader);

    /**
     * 新增或更新缓存器
     * @param adId 广告位ID
     * @param group 广告位类型
     * @param orderText 排序
     * @param loader 广告Loader
     * @param isForce 是否强制更新
     * @return AdLoader 更新缓存池
     */
    @SuppressWarnings("rawtypes")
    AdLoader getOrCreateAdLoader(String adId, @Nullable String group, @Nullable String orderText,
                                 @Nullable AdLoader loader, boolean isForce, boolean isCache);

	/**
	 * 根据广告位ID和广告位类型查询广告Loader是否存在
	 *
	 * @param adId 广告位ID
	 * @param group 广告支持属性
	 * @param detail 广告拥有属性
	 * @return 广告Loader是否存在
	 */
    boolean hasAdLoader(String adId, @Nullable String group, @Nullable String detail);

	/**
	 * 根据广告位ID和广告位类型查询广告Loader
	 *
	 * @param adId      广告位ID
	 * @param group    广告支持属性
	 * @param detail 广告拥有设置
	 * @return 广告加载器
	 */
    @SuppressWarnings("rawtypes")
    AdLoader findAdLoader(String adId, @Nullable String group, @Nullable String detail, boolean isCache);

	/**
	 * 根据广告拥有属性判断是否满足要求
	 * @param ownership 广告拥有属性
	 * @param detail 具体要求
	 * @return 是否满足
	 */
    boolean matchesLoader(String ownership, String detail);

	/**
	 * 广告Loader重新赋值
	 * @param adId 广告位Id
	 * @param oldLoader 原广告缓存池
	 */
    void replaceLoader(String adId, @SuppressWarnings("rawtypes") AdLoader oldLoader);

    void addLoader4(String adId, AdLoader loader);

    Set<AdLoaderWrapper> getLoaders(String adId);

    Set<AdLoaderWrapper> getLoadersFiltered(String adId, boolean ignoreRefreshed);

    Collection<? extends SortedSet<AdLoaderWrapper>> getAllLoaders();

    AdLoader createLoaderByIndex(String adId, String detail, int index);
}
