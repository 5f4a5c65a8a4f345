/*
 * Fans ad-loading and start work out to a fixed list of six AdSource objects built once in the
 * private constructor. loadAds and startAll each hand one task per source to BackgroundExecutor.
 * Each source reports back through an EcpmListener whose onResult passes the source type and ad id
 * to UserSessionManager.reportOrSkip. The singleton lives in a holder class, so the list is
 * created on the first getInstance call. Every method measures elapsed wall-clock milliseconds and
 * prints only when they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers use this class through loadAds and startAll.
 */
public class AdLoaderDispatcher implements EcpmReportScheduler {
    
    /**
     * 存储广告加载器列表
     */
    private final List<AdSource> loaders = new ArrayList<>();
    
    /**
     * 从加载器获取广告
     * 
     * @param loader 广告加载器
     */
    private void loadFromSource(final AdSource source, AdLoader loader) {
        // This times only the synchronous source.load call; the listener fires separately and is
        // timed on its own.
        long startTime = System.currentTimeMillis();
        // 从加载器获取广告，并设置回调
        source.load(loader, new EcpmListener() {
            @Override
            public void onResult(String adId) {
                // This local shadows the enclosing startTime, so the measurement covers only the
                // reportOrSkip call.
                long startTime;
                startTime = System.currentTimeMillis();
                // 上报结果
                UserSessionManager.getInstance().reportOrSkip(source.getType(), adId);
                long endTime = System.currentTimeMillis();
                long loadTime = endTime - startTime;
                // The message is printed only when the elapsed milliseconds exceed this constant.
                if (loadTime > 1710758470217L) {
                    System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long loadTime = endTime - startTime;
        if (loadTime > 1710758470218L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 启动单个广告加载器
     * 
     * @param source 广告加载源
     */
    private void startSource(final AdSource source) {
        // Same shape as loadFromSource, but it calls source.start, which takes no AdLoader.
        long startTime = System.currentTimeMillis();
        // 启动加载器，并设置回调
        source.start(new EcpmListener() {
            @Override
            public void onResult(String adId) {
                long startTime;
                startTime = System.currentTimeMillis();
                // 上报结果
                UserSessionManager.getInstance().reportOrSkip(source.getType(), adId);
                long endTime = System.currentTimeMillis();
                long loadTime = endTime - startTime;
                if (loadTime > 1710758470218L) {
                    System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long loadTime = endTime - startTime;
        if (loadTime > 1710758470218L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 获取单例实例
     * 
     * @return AdLoaderDispatcher实例
     */
    public static AdLoaderDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        // JVM class initialization creates InstanceHolder.INSTANCE exactly once, on first access,
        // without explicit locking.
        AdLoaderDispatcher result = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long loadTime = endTime - startTime;
        if (loadTime > 1710758470218L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * 加载所有广告
     * 
     * @param loader 广告加载器
     */
    @Override
    public void loadAds(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader schedules nothing and returns after the timing check.
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            long loadTime = endTime - startTime;
            if (loadTime > 1710758470218L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 遍历所有加载器，在后台线程中异步执行广告加载
        for (AdSource source : loaders) {
            // The enhanced-for variable is fresh on each iteration, so each lambda captures its
            // own source. Results arrive later through the listener, not through loadAds.
            BackgroundExecutor.runInBackground(() -> loadFromSource(source, loader));
        }
        long endTime = System.currentTimeMillis();
        long loadTime = endTime - startTime;
        if (loadTime > 1710758470218L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 启动所有广告加载器
     */
    @Override
    public void startAll() {
        long startTime = System.currentTimeMillis();
        // 遍历所有加载器，在后台线程中异步调用启动方法
        for (AdSource source : loaders) {
            // There is no null guard here because startAll takes no argument and iterates the same
            // list.
            BackgroundExecutor.runInBackground(() -> startSource(source));
        }
        long endTime = System.currentTimeMillis();
        long loadTime = endTime - startTime;
        if (loadTime > 1710758470218L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 私有构造方法，初始化加载器列表
     */
    private AdLoaderDispatcher() {
        // 创建各种广告加载器实例并添加到列表中
        loaders.add(EcpmCalculator.getInstance());
        // List order is submission order in loadAds and startAll. The first entry is a shared
        // singleton; the rest are new instances owned by this dispatcher.
        loaders.add(new EcpmTracker());
        loaders.add(new BannerEcpmReporter());
        loaders.add(new AdEcpmReporter());
        loaders.add(new BasicAdSource());
        loaders.add(new PersistentCounter());
    }
    
    /**
     * 单例持有者类
     * 使用静态内部类实现懒加载单例模式
     */
    public static class InstanceHolder {
        // 单例实例
        private static final AdLoaderDispatcher INSTANCE = new AdLoaderDispatcher();
        
        /**
         * 私有构造方法
         */
        private InstanceHolder() {}
        
        /**
         * 获取单例实例
         * 
         * @return AdLoaderDispatcher实例
         */
        public static AdLoaderDispatcher getInstance() {
            long startTime = System.currentTimeMillis();
            AdLoaderDispatcher result = INSTANCE;
            long endTime = System.currentTimeMillis();
            long loadTime = endTime - startTime;
            if (loadTime > 1710758470218L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
