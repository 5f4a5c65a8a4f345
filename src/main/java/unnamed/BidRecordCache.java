/*
 * Keeps one bid record per integer scene in a sorted concurrent map, saves that map to MMKV as one
 * JSON string, and builds a small string map from a scene's live record. The single instance comes
 * from InstanceHolder, and its constructor reloads the saved JSON before any method can use the
 * map. putBid and markShowed change the map and then queue a full rewrite of the JSON on a
 * background thread. buildBidInfo reads a record and removes it once it is older than a day.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {
    /**
     * 日志标签
     */
    private static final String logTag = StringDecoder.iIll(new byte[]{}, new byte[]{});
    private static final String bidCacheKey = StringDecoder.iIll(new byte[]{}, new byte[]{});
    /**
     * loadFromStorage reads and saveToStorage writes the MMKV entry named by storageKey, so both
     * must keep using this same constant.
     */
    private static final String storageKey = StringDecoder.iIll(new byte[]{}, new byte[]{});
    /**
     * The map is thread-safe, so the caller thread and the queued background save can use it at
     * the same time, and its keys stay sorted by scene.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    /**
     * Field initializers run before the constructor body, so this handle is already open when the
     * constructor calls loadFromStorage.
     */
    private final MMKV storage = MmkvFactory.openMmkv(StringDecoder.iIll(new byte[]{}, new byte[]{}));

    /**
     * The JVM initializes this holder class, and so builds the one instance, on the first call to
     * get(), and does this once even when first calls race.
     */
    public static final class InstanceHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private InstanceHolder() {}

        public static BidRecordCache get() {
            long start = System.currentTimeMillis();
            BidRecordCache instance = INSTANCE;
            long cost =System.currentTimeMillis()-start;
            if (cost>1710758470224L){
                System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    private BidRecordCache() {
        loadFromStorage();
    }

    private void loadFromStorage() {
        long start = System.currentTimeMillis();
        // A missing entry comes back as the empty default, which the isEmpty check treats as
        // nothing to load.
        String cache = storage.decodeString(storageKey, "");
        try { // the hidden keys are one key here, so the stored value may be another's
        if (!TextUtils.isEmpty(cache)) {
            LogUtils2.logVerbose(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + cache);
            // The TypeReference keeps Integer keys and BidRecordBean values at run time, so
            // fastjson builds typed entries rather than generic JSON objects. A JSONException from
            // malformed data is swallowed and leaves the map empty.
            Map<Integer, BidRecordBean> data = JSON.parseObject(cache, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (data != null && !data.isEmpty()) {
                bidRecords.putAll(data);
            }
        }
        } catch (com.alibaba.fastjson.JSONException ignored) {
        }
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    public static BidRecordCache getInstance() {
        long start = System.currentTimeMillis();
        BidRecordCache instance = InstanceHolder.get();
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private boolean isExpired(BidRecordBean bean) {
        long start = System.currentTimeMillis();
        // A record expires once more than 86,400,000 ms (24 hours) have passed since its
        // requestTime. Because the comparison is strict, a record 25 hours old is expired and one
        // exactly 24 hours old is not.
        boolean ret = (System.currentTimeMillis() - bean.requestTime) > 86400000L;
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private boolean hasCache() {
        long start = System.currentTimeMillis();
        //查找缓存提供者
        boolean ret = PlatformLoaderResolver.findProvider(StringDecoder.iIll(new byte[]{}, new byte[]{})) != null;
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private void saveToStorage() {
        long start = System.currentTimeMillis();
        // This runs inside the queued task, so it serializes the map as it is when the task runs,
        // including flags set in place by markShowed.
        String data = JSON.toJSONString(bidRecords);
        LogUtils2.logVerbose(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + data);
        storage.encode(storageKey, data);
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    private void persistAsync() {
        long start = System.currentTimeMillis();
        // 异步执行持久化
        ThreadHandlers.postToBackground(() -> saveToStorage());
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 标记已展示
     */
    public void markShowed(String sourceId, String sourceSessionId, int scene) {
        long start = System.currentTimeMillis();
        LogUtils2.logVerbose(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + sourceSessionId + StringDecoder.iIll(new byte[]{}, new byte[]{}) + scene + StringDecoder.iIll(new byte[]{}, new byte[]{}) + sourceId);
        // Only the scene's current record is flagged, and only when its sourceSessionId matches,
        // so a showing from an older, replaced bid is ignored. The bean is changed in place, so no
        // put is needed. sourceId is only logged.
        BidRecordBean bean = bidRecords.get(scene);
        if (bean != null && sourceSessionId != null && sourceSessionId.equals(bean.sourceSessionId)) {
            bean.isShowed = true;
            persistAsync();
        }
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对单个场景进行竞价, 存储竞价比较高的缓存
     */
    public void putBid(
            boolean isBidding,
            String currentSessionId2,
            String sourceSessionId,
            String bidSourceId,
            String bidSourceUnitId,
            int scene,
            double ecpm,
            String originData,
            boolean isCacheRequest,
            long requestTime) {
        long start = System.currentTimeMillis();
        //记录开始竞价日志
        LogUtils2.logVerbose(logTag,
                StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        sourceSessionId +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        ecpm +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        scene +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        bidSourceId +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        bidSourceUnitId +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        originData +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        isBidding +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        currentSessionId2 +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        isCacheRequest +
                        StringDecoder.iIll(new byte[]{}, new byte[]{}) +
                        requestTime);
        // A bid without a source session or unit id is never stored, and the map is left
        // unchanged.
        if (sourceSessionId == null || bidSourceUnitId == null) {
            long cost =System.currentTimeMillis()-start;
            if (cost>1710758470224L){
                System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BidRecordBean lastBid = bidRecords.get(scene);
        if (lastBid != null) {
            if (LogUtils2.isEnabled()) {
                LogUtils2.logVerbose(logTag, StringDecoder.iIll(new byte[]{}, new byte[]{}) + JSON.toJSONString(lastBid));
            }
        }
        // 上次竞价数据不存在  过期  或   非同一次请求中的数据  或   竞价结果优于上次缓存内容
        if (lastBid == null || isExpired(lastBid) || !currentSessionId2.equals(lastBid.sessionId) || lastBid.ecpm < ecpm) {
            bidRecords.put(scene, new BidRecordBean(currentSessionId2, sourceSessionId, bidSourceId, bidSourceUnitId, scene, ecpm, originData, isCacheRequest, requestTime));
            persistAsync();
        }
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    public ArrayMap<String, String> buildBidInfo(int scene, boolean useAltLabel) {
        long start = System.currentTimeMillis();
        // Returns null when the scene has no record or its record has expired, so callers must
        // handle null, not just an empty map.
        BidRecordBean bean = bidRecords.get(scene);
        ArrayMap<String, String> info = null;
        if (bean != null) {
            if (!isExpired(bean)) {
                info = new ArrayMap<>();
                // The first matching sourceType constant picks the entry. Any other value,
                // including null, falls through to the else branch.
                if (StringDecoder.iIll(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.iIll(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.iIll(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.iIll(new byte[]{}, new byte[]{}).equals(bean.sourceType)) {
                    info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                } else {
                    info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), StringDecoder.iIll(new byte[]{}, new byte[]{}));
                }
                // Adds the configured rate to ecpm, multiplies by 100 and truncates with the int
                // cast. For example, ecpm 1.5 with a rate of 0.25 gives 175. Because of
                // floating-point rounding, a product such as 214.999... becomes 214.
                info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), (int) ((bean.ecpm + AdStrategyConfigManager.getInstance().getDiscountRate().doubleValue()) * 100) + "");
                info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), useAltLabel ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : StringDecoder.iIll(new byte[]{}, new byte[]{}));
                info.put(StringDecoder.iIll(new byte[]{}, new byte[]{}), bean.isShowed ? StringDecoder.iIll(new byte[]{}, new byte[]{}) : StringDecoder.iIll(new byte[]{}, new byte[]{}));
            } else {
                // An expired record is removed when it is read, and the removal is saved, so later
                // lookups for this scene return null until putBid stores a new bid.
                bidRecords.remove(scene);
                persistAsync();
            }
        }
        long cost =System.currentTimeMillis()-start;
        if (cost>1710758470224L){
            System.out.println(cost+StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
