/*
 * Resolves ad categories against a locally cached Catalog and fetches configuration for the ones
 * it cannot resolve. A caller passes categories, either as objects through resolveStrategies or as
 * a JSONArray through resolveJsonStrategies. Each category is matched by name through findAdList
 * and gets the cached sections when they exist, and each one is placed in the list handed to the
 * listener. Categories without cached sections go to fetchMissingStrategies, which asks the loader
 * set by setLoader for each of them. On success, applyStrategy reads the per-tag protobuf file
 * from getStrategyFile and saves the converted category into AdConfigCache, and a CountDownLatch
 * lets a background task wait up to 30 seconds for all requests so it can log the outcome.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 *
 * AdStrategyCache 广告策略管理。从本地存储读取广告配置文件，解析成catalog
 */
public class AdStrategyCache {
    /**
     * Application context supplied by getInstance; it is used only to locate the storage directory
     * in getStrategyFile.
     */
    private final Context context;

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static AdStrategyCache instance;
    /**
     * Passed as the subdirectory argument to FileUtils2.getFilesDirOrFallback when the strategy
     * path is built.
     */
    private static final String storageSubDir = null;
    /**
     * Name of the directory, under the files directory, that holds one strategy file per tag.
     */
    private static final String strategyDirName =StringDecoder.decode(new byte[]{24,0,3,20,22,94,10,27,0,18},new byte[]{113,126,113,100,114,62,110,98});
    /**
     * Sends config requests and saves fallback config values. It must be set through setLoader
     * before any category needs fetching, because fetchMissingStrategies and applyStrategy call it
     * without a null check.
     */
    private AdStrategyManager loader;

    /**
     * @param context 上下文
     */
    private AdStrategyCache(Context context) {
        this.context = context;
    }

    /**
     * 查找分类下广告数据
     * @param catalog 本地缓存的广告配置
     * @param tag 广告代码位
     * @return 广告配置详情列表
     */
    private ArrayList<Catalog.Section> findAdList(Catalog catalog, String tag) {
        // Every method wraps its body in try/finally and measures elapsed milliseconds. It prints
        // only when that time exceeds the fixed constant, and because the finally block runs after
        // the return value is computed, the timing never changes a result.
        long startTime=java.lang.System.currentTimeMillis();
        try {
            if (catalog == null) return null;

            // 先在第一组分类中按tag查找，再查第二组
            if (catalog.getActiveCategories() != null && catalog.getActiveCategories().size() > 0) {
                for (Catalog.Category category : catalog.getActiveCategories()) {
                    if (tag.equals(category.getName())) return category.getSections();
                }
            }
            if (catalog.getArchivedCategories() != null && catalog.getArchivedCategories().size() > 0) {
                for (Catalog.Category category : catalog.getArchivedCategories()) {
                    if (tag.equals(category.getName())) return category.getSections();
                }
            }

            // Null means either the catalog was null or no category matched. A matching category
            // with an empty section list returns that empty list instead, and callers log the two
            // cases differently.
            return null;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    public static AdStrategyCache getInstance() {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            // The first call builds the instance from the application context given by
            // AppBootstrap; later calls return that same object.
            if (instance == null) {
                instance = new AdStrategyCache(AppBootstrap.getAppContext());
            }
            return instance;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }


    /**
     * 根据未从本地缓存中找到的配置，去接口拉取
     * @param all 所有广告分类
     * @param list 未读取到缓存的广告配置
     */
    private void fetchMissingStrategies(List<Catalog.Category> all, List<Catalog.Category> list) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            if (list.size() == 0) return;
            // The latch starts at the number of categories passed in, and each category releases
            // it exactly once: immediately, or from onSuccess or onError.
            CountDownLatch latch = new CountDownLatch(list.size());
            // Start time for the elapsed figure in the final log line, taken before any request is
            // sent.
            long milliseconds = System.currentTimeMillis();
            for (Catalog.Category category : list) {
                String json = category.getDescription();
                String key = category.getName();
                all.add(category);
                // A category that already carries sections needs no request, so its share of the
                // latch is released at once.
                if (category.getSections() != null && category.getSections().size() > 0) {
                    latch.countDown();
                    continue;
                }
                // 去拉取未读取到的广告配置
                loader.requestConfigValue(key,json, new ResultCallback2() {
                    public void onSuccess(String resultCode) {
                        long startTime=java.lang.System.currentTimeMillis();
                        try {
                            // The latch is released before applyStrategy runs, so the waiting task
                            // can see a count of zero while the last strategy is still being
                            // written to the cache.
                            latch.countDown();
                            // 读取已下载的配置并解析，更新广告分类缓存
                            applyStrategy(key, json);
                        } finally {
                            long duration=java.lang.System.currentTimeMillis() - startTime;
                            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
                        }
                    }

                    @Override
                    public void onError(String errCode) {
                        long startTime=java.lang.System.currentTimeMillis();
                        try {
                            latch.countDown();
                        } finally {
                            long duration=java.lang.System.currentTimeMillis() - startTime;
                            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        long startTime=java.lang.System.currentTimeMillis();
                        try {
                            onSuccess((String) result);
                        } finally {
                            long duration=java.lang.System.currentTimeMillis() - startTime;
                            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
                        }
                    }
                });
            }

            // 将等待过程放入后台线程执行，不阻塞主线程
            ThreadHandlers.postToBackground(() -> {
                long taskStart=java.lang.System.currentTimeMillis();
                try {
                    try {
                        // 设置超时时间，最多等待30秒
                        boolean completed = latch.await(30, TimeUnit.SECONDS);
                        String result = completed ?StringDecoder.decode(new byte[]{42,23,13,3,89,66,10,30,15,29,1,93},new byte[]{72,115,98,112,58,50}) :StringDecoder.decode(new byte[]{10,7,67,22,95,81,45,22,19,12,11,95,49,67,6,69,68,78,49,54,19,6,17,86,10,28},new byte[]{98,99,35,101,49,52,100,113});

                        // The elapsed time covers both sending the requests and waiting for them,
                        // because it is measured from the timestamp taken before the loop.
                        long elapsed = System.currentTimeMillis() - milliseconds;
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{24,22,23,29,16},new byte[]{101,79,83,101,56,91}),StringDecoder.decode(new byte[]{19,49,85,37,10,55,83,101,20,49,85,37,83,84,75,67,68,106,33,76,85,100},new byte[]{70,84,38,69,110,122,55,4})+result+StringDecoder.decode(new byte[]{4,85,77,26,4},new byte[]{117,15,23,117,98,95,5})+latch.getCount()+StringDecoder.decode(new byte[]{11,10,13,19,86,22,80,72,18,0,11,18,95,73,38},new byte[]{66,98,118,92,100,66,69,42})+elapsed+StringDecoder.decode(new byte[]{29,68,42,85,12,6,34},new byte[]{72,80,4,42,105,99,34,98}));
                    } catch (InterruptedException e) {
                        // 等待被中断时不输出统计日志
                    }
                } finally {
                    long taskDuration=java.lang.System.currentTimeMillis() - taskStart;
                    if(taskDuration>1710758469997L)System.out.println(taskDuration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
                }
            });
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File file) throws Exception {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            // The stream is parsed fully as an AdAutoStrategy message. Read or parse failures
            // propagate to readStrategy and then to applyStrategy, which catches them.
            FileInputStream input = new FileInputStream(file);
            // 解析Protobuf广告策略文件
            AdAutoStrategyProto.AdAutoStrategy AdAutoStrategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(input);
            return AdAutoStrategy;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    public void cacheStrategyTable(Catalog.Category category) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            // Removes the category's entry from AdConfigCache; nothing is stored here.
            AdConfigCache.removeConfigEntry(category);
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    public void applyStrategy(String tag, String description) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            AdAutoStrategyProto.AdAutoStrategy AdAutoStrategy = null;
            try {
                // readStrategy returns null for a missing or unreadable file. A parse exception is
                // printed and then handled the same way as a missing file.
                AdAutoStrategy = readStrategy(tag);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When no strategy or no tables are available, the tag and description go back to the
            // loader through saveConfigValue, and AdConfigCache is left untouched.
            if (AdAutoStrategy == null || AdAutoStrategy.getAdAutoStrategyTablesList() == null || AdAutoStrategy.getAdAutoStrategyTablesList().size() <= 0) {
                LogUtils2.logWarn(StringDecoder.decode(new byte[]{29,16,15,7,95},new byte[]{118,37,42,36,34,58}),StringDecoder.decode(new byte[]{24,18,25,51,83,64,70,81,50,22,90,90,91,80,31,2},new byte[]{117,117,123,81,49,48,41,54}) + tag);
                loader.saveConfigValue(tag, description);
            }else {

                // The converted category receives the description that was passed in, so the
                // cached entry keeps the JSON originally sent with the request.
                Catalog.Category category = AutoStrategyMapper.convertStrategy(AdAutoStrategy);
                category.setDescription(description);
                AdConfigCache.saveConfigEntry(category);
            }

        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    /**
     * 遍历广告分类，找出并获取本地缓存的广告配置和未缓存的配置
     * @param categories 所有广告分类
     * @param result 获取本地缓存广告配置结果
     */
    @WorkerThread
     public void resolveStrategies(ArrayList<Catalog.Category> categories, AdResultListener<List<Catalog.Category>> result){
         long startTime=java.lang.System.currentTimeMillis();
         try {
            // Null or empty input answers at once with an empty list, whereas
            // resolveJsonStrategies answers null in the same situation.
            if (categories == null||categories.size()==0){
                if (result!=null)result.onResult(new ArrayList<>());
                return;
            }

            List<Catalog.Category> needFetch = new ArrayList<>();
            List<Catalog.Category> all = new ArrayList<>();
            // 读取本地缓存的广告配置Catalog
            Catalog catalog = AdConfigCache.loadConfigCache();
            // 遍历广告分类，判断本地缓存catalog是否能找到对应分类下的广告样式信息
            for (int i = 0; i < categories.size(); i++) {
                // 获取此广告源对应下的广告分类
                Catalog.Category category = categories.get(i);
                /**
                 * 根据广告分类Tag（在配置中所配置的 tag），去本地配置（catalog）中查找是否有相对应广告样式卡片
                 *   如果没有找到卡片，则记录下这些卡片的tag
                 */
                ArrayList<Catalog.Section> cachedStrategy = findAdList(catalog, category.getName());
                // Only a non-empty section list counts as cached. A null result (no match) and an
                // empty result (a match without sections) both go to the fetch list, and the log
                // line is the only difference between them.
                if (cachedStrategy != null && cachedStrategy.size() > 0) {
                    // 给广告卡片所属的Category赋值，包含该卡片下的广告样式内容
                    category.setSections(cachedStrategy);
                    all.add(category);
                } else {
                    if (cachedStrategy == null) {
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{28,11,1,22,66,37,84,87,14,26,3},new byte[]{109,100,97,123,39,66,54,50}), StringDecoder.decode(new byte[]{18,3,71,82,36,90,65,64,44,2,81,72,64,66},new byte[]{97,97,63,92,53,35}) + category.getName() + StringDecoder.decode(new byte[]{126,92,73,27,85,82,71,3,26,5,25},new byte[]{58,49,57,110,51,54,35,96}));
                    } else {
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{17,14,74,17,24,49,88,95,20,10,18},new byte[]{120,99,34,120,110,84,121,61}), StringDecoder.decode(new byte[]{4,19,90,25,80,107,11,21,44,2,81,72,64,66},new byte[]{101,113,46,110,52,30}) + category.getName() + StringDecoder.decode(new byte[]{89,3,79,69,16,24,85,80,3,17,2,9},new byte[]{53,102,48,33,120,122,48}));
                    }
                    // 对本地未找到缓存的卡片，添加到needFetch集合中
                    needFetch.add(category);
                    all.add(category);
                }
            }

            // 成功回调所有广告分类
            result.onResult(all);

            // 去拉取本次未从本地缓存的广告投放配置
            if (needFetch.size() > 0) fetchMissingStrategies(all, needFetch);
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59})
             );
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategy(String tag) throws Exception {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            File file = getStrategyFile(tag);
            // A missing or unreadable file yields null rather than an exception; errors raised
            // while parsing an existing file are still thrown.
            if (file.exists() && file.canRead()) return parseStrategyFile(file);
            return null;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    public boolean deleteFile(File file){
        long startTime=java.lang.System.currentTimeMillis();
        try {
            if (file != null && file.exists()) {
                try {
                    // Returns the result of File.delete, so the method returns true only when the
                    // file existed and was actually removed.
                    return file.delete();
                } catch (Exception e) {
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{21,1,74,6,26,23,18,17,20,4,93,13,70,81,17,13,30,66},new byte[]{114,96,39,103,114,127,37,124}) + file.getAbsoluteFile());
                }
            }
            // False covers a null file, a file that does not exist, a failed delete and a caught
            // exception.
            return false;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    public File getStrategyFile(String tag) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            // The resulting path is the files directory, then strategyDirName, then the tag as the
            // file name.
            File filesDirOrFallback = FileUtils2.getFilesDirOrFallback(context, storageSubDir);
            File config = new File(filesDirOrFallback, strategyDirName);
            // The directory is created on demand so that a file written at the returned path has a
            // parent. The file itself is not created, and the result of mkdirs is not checked.
            if (!config.exists()) config.mkdirs();
            File file = new File(config, tag);
            return file;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    public File findStrategyFile(String tag) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            File file = getStrategyFile(tag);
            // Uses the same existence and readability check as readStrategy but returns the File
            // instead of parsing it.
            if (file.exists() && file.canRead()) return file;
            return null;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    // 设置策略拉取器
    public void setLoader(AdStrategyManager loader) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            // Replaces any earlier loader. Requests already sent keep their own callbacks, but
            // later fallbacks in applyStrategy use the new loader.
            this.loader = loader;
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59}));
        }
    }

    /**
     * 解析广告策略
     *
     * @param jsonArray 广告源策略 JSONArray
     * @param result    解析后的广告分类回调
     */
    @WorkerThread
    public void resolveJsonStrategies(JSONArray jsonArray, AdResultListener<List<Catalog.Category>> result) {
        long startTime=java.lang.System.currentTimeMillis();
        try {
            // Null or empty input answers the listener with null instead of an empty list.
            if (jsonArray == null || jsonArray.length() == 0) {
                if (result != null) result.onResult(null);
                return;
            }
            List<Catalog.Category> needFetch = new ArrayList<>();
            List<Catalog.Category> all = new ArrayList<>();

            // 加载本地广告配置缓存
            Catalog catalog = AdConfigCache.loadConfigCache();
            for (int i = 0; i < jsonArray.length(); i++) {
                // 广告分类
                Catalog.Category category = JSON.parseObject(jsonArray.optJSONObject(i).toString(), Catalog.Category.class);
                ArrayList<Catalog.Section> list = findAdList(catalog, category.getName());
                if (list != null && list.size() > 0) {
                    category.setSections(list);
                    all.add(category);
                } else {
                    if (list == null) {
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{75,12,93,67,8,67,64,110,4,3,29},new byte[]{46,107,48,46,34,91,37,31}), StringDecoder.decode(new byte[]{27,70,4,87,20,23,93,109,78,21,85},new byte[]{120,46,101,60,117,107}) + category.getName() + StringDecoder.decode(new byte[]{63,50,92,51,12,50,17,7,80,19,21,43,84,51,23,7},new byte[]{87,93,57,65,126,89,126,97}));
                    } else {
                        LogUtils2.logDebug(StringDecoder.decode(new byte[]{16,84,10,36,93,14,93,74,10,24,4},new byte[]{101,35,66,105,40,102,54,38}), StringDecoder.decode(new byte[]{17,19,13,11,71,54,0,77,78,21,85},new byte[]{126,113,98,111,50,85}) + category.getName() + StringDecoder.decode(new byte[]{93,50,69,10,8,42,28,27,85,18,92,18},new byte[]{56,93,57,100,127,105,108,121}));
                    }
                    // As in resolveStrategies, both a missing match and an empty match are queued
                    // for fetching.
                    needFetch.add(category);
                    all.add(category);
                }
            }
            // 回调所有广告分类
            result.onResult(all);
            // 去异步 加载一次 没有配置的广告样式
            if (needFetch.size() > 0) fetchMissingStrategies(all, needFetch);
        } finally {
            long duration=java.lang.System.currentTimeMillis() - startTime;
            if(duration>1710758469997L)System.out.println(duration+StringDecoder.decode(new byte[]{95},new byte[]{59})
            );
        }
    }
}
