/*
 * Keeps a newest-first list of AdInfoReport records as one fastjson string in an MMKV store. add
 * hands the work to BackgroundExecutor; prepend reads the whole list, inserts at index 0 and
 * writes the whole list back. The single instance is built when InstanceHolder is first touched
 * through getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录存储，新记录插在列表最前
 */
public class HistoryStore {

    private static final String storeName = StringDecoder.decode(new byte[] {},new byte[] {});
    private static final String listKey = StringDecoder.decode(new byte[] {},new byte[] {});

    private HistoryStore() {
        MmkvFactory.openMmkv(StringDecoder.decode(new byte[] {},new byte[] {}));
    }

    public static HistoryStore getInstance() {
        return InstanceHolder.getInstance();
    }

    public void add(final AdInfoReport model) {
        BackgroundExecutor.getInstance().execute(() -> HistoryStore.prepend(model));
    }

    private static void prepend(final AdInfoReport model) {
        List<AdInfoReport> models = loadList();
        if (models == null) {
            models = new ArrayList<>();
        }
        // Index 0 keeps the newest first; the entire list is re-serialized on every add.
        models.add(0, model);
        saveList(models);
    }

    private static void saveList(List<AdInfoReport> models) {
        MMKV store = MmkvFactory.openMmkv(storeName);
        if (store == null) {
            return;
        }
        store.encode(listKey, JSON.toJSONString(models));
    }

    /**
     * Returns null when the store can't be opened, nothing is stored or parsing throws; prepend
     * treats each case as an empty list, so unreadable data is replaced on the next add.
     */
    private static List<AdInfoReport> loadList() {
        MMKV store = MmkvFactory.openMmkv(storeName);
        if (store != null) {
            try {
                String json = store.decodeString(listKey, "");
                if (!TextUtils.isEmpty(json)) {
                    return JSON.parseArray(json, AdInfoReport.class);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static class InstanceHolder {
        private static final HistoryStore instance = new HistoryStore();

        private InstanceHolder() {
        }

        public static HistoryStore getInstance() {
            return instance;
        }
    }
}
