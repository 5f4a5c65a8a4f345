package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Soft-reference in-memory cache backed by MMKV persistence.
 *
 * Each category is stored as JSON under its own name in MMKV, and a
 * manifest key lists all category names. On load, the category keys
 * from the manifest are read back and reassembled into a Catalog.
 *
 * Thread-safety:
 *   - Uses ConcurrentHashMap for in-memory SoftReference cache
 *   - All persistence writes are executed on a background thread
 */
public class SoftMmkvCache {

    public static final String storeName = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String staleKeysKey = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String cacheKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /** MMKV key storing the system time when the last bulk persist completed (millis). */
    public static final String updatedAtKey = StringDecoder.decode(new byte[]{},new byte[]{});

    /** MMKV key storing the manifest of all individually-persisted category keys. */
    private static final String keyListKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * Copies the sections of {@code second} into every cached category
     * with the same name and persists that category on a background thread.
     *
     * @param second the category carrying the new sections
     */
    public static void updateItem(Catalog.Category second) {
long startTime=System.currentTimeMillis();
        Catalog first=getCachedData();
        Set<Catalog.Category> oldCategories = new HashSet<>();
        if (first != null) {
            if (first.getActiveCategories() != null) {
                oldCategories.addAll(first.getActiveCategories());
            }
            if (first.getArchivedCategories() != null) {
                oldCategories.addAll(first.getArchivedCategories());
            }
        }

        if (oldCategories.size() > 0) {
            // Only persist categories whose name matches the updated one
            for (Catalog.Category oldEntry : oldCategories) {
                if(second.getName().equals(oldEntry.getName())){
                    oldEntry.setSections(second.getSections());
                    ThreadHandlers.postToBackground(() -> {
long taskStart=System.currentTimeMillis();
                        writeItem(MmkvFactory.openMmkv(storeName), oldEntry);
long taskElapsed=System.currentTimeMillis()-taskStart;if(taskElapsed>1710758470178L){System.out.println(taskElapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    });
                    LogUtils2.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + oldEntry.getName() +StringDecoder.decode(new byte[]{},new byte[]{}) + second.getSections().size());
                }

            }
        }
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
    @WorkerThread
    private static void writeItem(MMKV mmkv, Catalog.Category entry) {
long startTime=System.currentTimeMillis();
        String json = JSON.toJSONString(entry);
        mmkv.encode(entry.getName(), json);
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }


    /**
     * Writes the key-list manifest for all active and archived categories
     * of the given {@link Catalog} under {@link #keyListKey}.
     *
     * <h3>Storage strategy</h3>
     * <ul>
     *   <li>A manifest key ({@link #keyListKey}) stores the list of every
     *       category key, enabling {@link #loadFromStore()} to reconstruct
     *       the full catalog on restart.</li>
     *   <li>{@link #updatedAtKey} records the wall-clock time of the last
     *       successful bulk persist.</li>
     * </ul>
     *
     * <h3>Stale-key cleanup</h3>
     * The previously stored key list is compared against the new one.
     * Any key that was present in the old list but absent from the new one
     * is treated as stale and is deleted from MMKV via {@link #removeStaleKeys}.
     * The entry with {@link #staleKeysKey} is always cleared at the start.
     *
     * <h3>Error handling</h3>
     * Exceptions thrown while building and storing the key list are caught
     * and logged.
     *
     * <h3>Threading</h3>
     * <b>Must be called on a background thread.</b>
     *
     * @param catalog the catalog whose categories should be listed;
     *                if {@code null} the method returns immediately
     */
    @WorkerThread
    private static void persistAll(Catalog catalog) {
long startTime=System.currentTimeMillis();
        if (catalog == null) {
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        MMKV mmkv = MmkvFactory.openMmkv(storeName);

        // Remove previously stored stale keys entry
        mmkv.remove(staleKeysKey);

        StringBuilder keys = new StringBuilder();
        List<Catalog.Category> list=new ArrayList<>();
        if(catalog.getActiveCategories()!=null){
            list.addAll(catalog.getActiveCategories());
        }
        if(catalog.getArchivedCategories()!=null){
            list.addAll(catalog.getArchivedCategories());
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                String category = list.get(i).getName();
                keys.append(category);
                if (i != list.size() - 1) {
                    keys.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            String newKeys = keys.toString();

            // Read previous key list, store new one
            String mKey = keyListKey;
            String oldKeys = mmkv.decodeString(mKey);
            mmkv.encode(mKey, newKeys);
            mmkv.encode(updatedAtKey, System.currentTimeMillis());

            // Clean up stale keys from previous persist cycles
            removeStaleKeys(mmkv, oldKeys, newKeys);

            LogUtils2.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + newKeys);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils2.logWarn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + e);
        }
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Reconstructs a {@link Catalog} from MMKV by reading the key list
     * and deserializing each individual category entry.
     *
     * <p>On failure the exception is reported and the loop stops; the
     * catalog built so far, if any, is returned.</p>
     *
     * @return reconstructed Catalog, or null if nothing was stored
     */
    private static Catalog loadFromStore() {
long startTime=System.currentTimeMillis();
        MMKV mmkv = MmkvFactory.openMmkv(storeName);
        long start = System.currentTimeMillis();
        Catalog catalog = null;
        try {
            // Read key manifest
            String keyList = mmkv.decodeString(keyListKey);
            String[] keys = !TextUtils.isEmpty(keyList)
                    ? keyList.split(StringDecoder.decode(new byte[]{},new byte[]{})) : null;
            if (keys == null || keys.length == 0) return null;

            catalog = new Catalog();
            ArrayList<Catalog.Category> entries = new ArrayList<>();
            catalog.setArchivedCategories(entries);

            // Read and deserialize each category
            for (String key : keys) {
                String json = mmkv.decodeString(key);
                if (!TextUtils.isEmpty(json)) {
                    entries.add(JSON.parseObject(json, Catalog.Category.class));
                }
            }
        } catch (Exception e) {
            CacheErrorInfo errorInfo=new CacheErrorInfo();
            errorInfo.message=e.getMessage();
            errorInfo.location=StringDecoder.decode(new byte[]{ (byte)0xC5, (byte)0xBC, (byte)0x86, (byte)0xDC, (byte)0xB7, (byte)0xA4, (byte)0xD8, (byte)0xB0, (byte)0x9F, (byte)0xC8, (byte)0xB8, (byte)0x99, (byte)0xDC, (byte)0xB4, (byte)0xA4, (byte)0xD7, (byte)0x9A, (byte)0xA3, (byte)0xCA, (byte)0xA7, (byte)0x94 }, new byte[]{});
            AdSessionReporter.reportObject(errorInfo);
        } finally {
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + (System.currentTimeMillis() - start));
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        }
        return catalog;
    }

    /**
     * Checks whether a non-empty value is stored under {@link #cacheKey}.
     *
     * @return {@code true} if a value is present, {@code false} otherwise or on error
     */
    public static boolean hasCachedData() {
long startTime=System.currentTimeMillis();
        String keyList=null;
        boolean empty;
        try {
            keyList = MmkvFactory.openMmkv(storeName).decodeString(cacheKey, null);
            empty = TextUtils.isEmpty(keyList);
        } catch (Exception e) {
            CacheErrorInfo errorInfo=new CacheErrorInfo();
            errorInfo.message=keyList;
            errorInfo.location=StringDecoder.decode(new byte[]{},new byte[]{});
            AdSessionReporter.reportObject(errorInfo);
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return false;
        }

long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return !empty;
    }



    public static void saveItemAsync(Catalog.Category entry) {
long startTime=System.currentTimeMillis();
        ThreadHandlers.postToBackground(() -> {
long taskStart=System.currentTimeMillis();
            writeItem(MmkvFactory.openMmkv(storeName), entry);
long taskElapsed=System.currentTimeMillis()-taskStart;if(taskElapsed>1710758470178L){System.out.println(taskElapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        });
        LogUtils2.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + entry.getName() +StringDecoder.decode(new byte[]{},new byte[]{}) + entry.getSections().size());

long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }




    /**
     * Removes every key of the old list that is missing from the new one,
     * together with its strategy file.
     */
    private static void removeStaleKeys(MMKV mmkv, String oldKeys, String newKeys) throws Exception {
long startTime=System.currentTimeMillis();
        if (TextUtils.isEmpty(oldKeys)) {
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }
        String[] oldLis = oldKeys.split(StringDecoder.decode(new byte[]{},new byte[]{}));
        String[] newLis = newKeys.split(StringDecoder.decode(new byte[]{},new byte[]{}));
        for (String category : oldLis) {
            boolean has = false;
            for (String item : newLis) {
                if (category.equals(item)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                mmkv.remove(category);
                AdStrategyCache instance = AdStrategyCache.getInstance();
                instance.deleteFile(instance.findStrategyFile(category));
            }
        }
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public static Catalog getCachedData() {
long startTime=System.currentTimeMillis();
        SoftReference<Object> ref = memoryCache.get(cacheKey);
        Object cached = ref != null ? ref.get() : null;
        if (cached instanceof Catalog) {
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return (Catalog) cached;
        }
        // Cache miss — load from MMKV and populate the cache
        Catalog loaded = loadFromStore();
        if (loaded != null) {
            memoryCache.put(cacheKey, new SoftReference<>(loaded));
        }
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return loaded;
    }


    public static void cacheAndSave(Catalog catalog) {
long startTime=System.currentTimeMillis();
        if (catalog == null||catalog.getArchivedCategories()==null||catalog.getArchivedCategories().isEmpty()) {
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470177L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return;
        }


        // Put into memory cache, then persist to MMKV
        memoryCache.put(cacheKey, new SoftReference<>(catalog));


        // All MMKV writes on background thread
        ThreadHandlers.postToBackground(() -> {
long taskStart=System.currentTimeMillis();
            persistAll(catalog);
long taskElapsed=System.currentTimeMillis()-taskStart;if(taskElapsed>1710758470178L){System.out.println(taskElapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        });
long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1710758470178L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
