/*
 * Collects analytics events, adds device details and stored key values to some of them, and posts
 * them through AnalyticsApiClient. While PrivacyPolicyManager reports agreement, events are held
 * in a queue instead of being sent. One shared instance comes from SingletonHolder. Its
 * constructor builds the device map only when agreement is not reported, and initialize(false)
 * rebuilds that map and replays queued events through dispatch. Each public send method picks a
 * decoded event name and reaches sendOrQueue, which either queues the event or builds a payload
 * and chooses a client call by event name. A JsonStore, locked on itself, holds key values that
 * removeKey, mergeAndSave and clearStore edit.
 */
package unnamed;

import com.android.volley.Response;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计的类
 */
public class AnalyticsReporter {
    // 日志标记
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 安装ID
    private String installId = null;
    //设备信息
    private Map<String, Object> deviceInfo;
    // 存储Json
    private final JsonStore store;

    /**
     * Supplies the saved value that matchesDate compares against a formatted timestamp; it is
     * created once in the constructor and never replaced.
     */
    private final ValueStore idProvider;


    /**
     * Created lazily on the first matchesDate call that finds a saved value, then reused for every
     * later comparison.
     */
    private SimpleDateFormat dateFormat;

    /**
     * 待发送事件的列表
     */
    private List<PendingEvent> pendingEvents;


    // 事件相关的键
    public interface Keys {
        /**
         * Each constant is decoded once, when the interface is first initialized, and other code
         * can then read it as a plain string.
         */
        String KEY_PRIMARY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_SECONDARY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_TERTIARY = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    //待发送的事件
    public class PendingEvent {
        /**
         * Holds a queued call's arguments exactly as passed, keeping the payload reference, so
         * later changes to that JSONObject by the caller show up when the event is replayed.
         */
        public String eventName;
        public String target;
        public JSONObject payload;
        public PendingEvent(String eventName, String target, JSONObject payload) {
            this.eventName = eventName;
            this.target = target;
            this.payload = payload;
        }
    }

    /**
     * 获取实例对象
     */
    public static AnalyticsReporter getInstance() {
        // Reading SingletonHolder here first triggers its class initialization, which is when the
        // private constructor runs and reads the privacy state.
        long currentTimeMillis1 = System.currentTimeMillis();
        AnalyticsReporter instance = SingletonHolder.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold; the
        // same check closes every method below.
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }


    /**
     * 发送事件或放入队列
     */
private void sendOrQueue(String eventName, String target, JSONObject json,
                         Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {

    // Start of the timing measured at the end of this method.
    long currentTimeMillis1 = System.currentTimeMillis();

    // 根据隐私状态先将事件放入队列中，等待后续处理
    if (PrivacyPolicyManager.getInstance().isAgreed()) {
        // The queued event keeps its listeners out, so a caller of sendWithCallback gets no
        // callback for an event that takes this path.
        queueEvent(eventName, target, json);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning here means nothing is sent now; the event waits in pendingEvents until
        // initialize replays it.
        return;
    }

    try {
        // The first decoded name selects the enriched payload; any other name goes to the plain
        // branch below.
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(eventName)) {
            // deviceInfo is the base. Stored key values are copied over it, then the caller's
            // JSON, so each source is applied in that order.
            JSONObject jsonObject = new JSONObject(deviceInfo);
            // The lock keeps removeKey, mergeAndSave and clearStore from changing the stored JSON
            // while it is being copied.
            synchronized (store) {
                JsonReportHelper.copyAllKeys(store.getJson(), jsonObject);
            }

            JsonReportHelper.copyAllKeys(json, jsonObject);
            String connType = NetworkTypeUtil.getNetworkTypeName(AppBootstrap.getAppContext());
            // Stores a boolean for whether the network type name equals one decoded constant. The
            // next put stores the name itself, so both the flag and the raw name reach the server.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), connType.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), connType);
            long timestamp = System.currentTimeMillis();
            // Adds the result of matchesDate for the current time. For example, with no saved
            // value, matchesDate returns true and true is sent.
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), matchesDate(timestamp));
            // 若 JSONObject 与 deviceInfo 中均有对应键，则用 deviceInfo 中的值
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && deviceInfo.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // If the key came in from the store or the caller's JSON, it is written again from
                // deviceInfo, so the device value wins over the earlier copies.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo.get(StringDecoder.decode(new byte[]{},new byte[]{})));
            }

            // This branch posts to the caller's target and ignores the listeners it was given.
            AnalyticsApiClient.getInstance().postWithTag(target, jsonObject, null, null);
        } else {
            // This payload carries only the caller's keys: no device details, stored values or
            // network fields.
            JSONObject jsonObject = new JSONObject();
            JsonReportHelper.copyAllKeys(json, jsonObject);
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(eventName)) {
                // Only these two branches pass the listeners on. An event name that matches none
                // of the three comparisons is dropped without any call or error.
                AnalyticsApiClient.getInstance().postJsonWithFlag(jsonObject, listener, errorListener);
            } else if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(eventName)) {
                AnalyticsApiClient.getInstance().postJson(jsonObject, listener, errorListener);
            }
        }
    } catch (JSONException e) {
        // A JSONException while building the payload is only printed, and that event is not sent.
        e.printStackTrace();
    }

    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
    if (currentTimeMillis2 > 1710758470317L) {
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}


    /**
     * 加入队列
     */
    private void queueEvent(String eventName, String target, JSONObject json) {
        long currentTimeMillis1 = System.currentTimeMillis();
        // The list is created on first use, so it stays null until something is queued; initialize
        // checks for that.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            // Events keep their arrival order, and initialize replays them in that order.
            pendingEvents.add(new PendingEvent(eventName, target, json));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 私有构造函数，用于初始化 AnalyticsReporter 对象
    private AnalyticsReporter() {
        // 根据隐私状态决定是否立即获取设备信息并构建 deviceInfo 对象
        if (!PrivacyPolicyManager.getInstance().isAgreed()) {
            // 获取设备的 Android ID 作为 installId
            installId = DeviceInfo3.getAndroidId(AppBootstrap.getAppContext());
            // 构建设备信息对象
            deviceInfo = buildDeviceInfo();
        }

        // 初始化 JSON 存储对象
        store = new JsonStore();
        // 初始化键值存储对象
        idProvider = new ValueStore();
    }

    /**
     * 检查保存的日期是否与给定时间戳的日期相同。
     *
     * @param timestamp 当前时间戳。
     * @return 未保存日期或日期相同时返回 true，否则返回 false。
     */
    private boolean matchesDate(long timestamp) {
        long currentTimeMillis1 = System.currentTimeMillis();
        // The saved value comes from idProvider on every call and is not cached here.
        String savedDate = idProvider.loadValue();
        // An empty or null saved value counts as a match. For example, the empty string "" makes
        // TextUtils.isEmpty true and the method returns true.
        if (TextUtils.isEmpty(savedDate)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis2 > 1710758470317L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Locale.getDefault());
        }

        // The timestamp is formatted with the decoded pattern in the device's default locale and
        // compared as a string, so the result depends on both the pattern and the locale.
        boolean equals = savedDate.equals(dateFormat.format(Long.valueOf(timestamp)));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }
    // 记录事件的方法，将事件名称和JSON对象发送到服务器或将其放入队列中等待发送
    private void dispatch(String eventName, String target, JSONObject json) {
        // 记录当前系统时间，以便计算操作持续时间
        long currentTimeMillis1 = System.currentTimeMillis();

        // 发送或将事件加入队列
        sendOrQueue(eventName, target, json, null, null);

        // 计算操作持续时间
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;

        // Only the timing is added here; routing is entirely in sendOrQueue with no listeners.
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建设备信息
     */
    private Map<String, Object> buildDeviceInfo() {
        long currentTimeMillis1 = System.currentTimeMillis();

        // A fresh map is filled each call and later wrapped read-only, so each rebuild replaces
        // deviceInfo as a whole.
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // If the provider lookup or any getter throws, the remaining config entries are skipped
        // and any already added are kept.
        try {
            AppConfigProvider appConfigProvider = ServiceLocator.get(AppConfigProvider.class);
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), appConfigProvider.getChannelId());

            // The SDK version code is stored twice, under two different decoded keys.
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), appConfigProvider.getSDKVersionCode());

            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), appConfigProvider.getSDKVersionCode());
        } catch (Exception e) {
        }
        String osVersion = Build.VERSION.RELEASE;
        // A null OS release is replaced by a decoded fallback, so this key is always present.
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), osVersion == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osVersion);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), JsonReportHelper.getNormalizedManufacturer());
        String deviceModel = Build.MODEL;
        // A null or empty model gets the decoded fallback; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(deviceModel)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), deviceModel.trim());
        }
        // If the package lookup fails, the version entry is left out and the failure is logged
        // under logTag.
        try {
            PackageInfo packageInfo = AppBootstrap.getAppContext().getPackageManager()
                    .getPackageInfo(AppBootstrap.getAppContext().getPackageName(), 0);
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            LogUtils2.logErrorLocal(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            LogUtils2.logException(logTag,e);
        }

        // These sizes are the fallback used if the WindowManager block below throws.
        DisplayMetrics displayMetrics = AppBootstrap.getAppContext().getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

        try {
            WindowManager windowManager = (WindowManager) AppBootstrap.getAppContext().getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            // On API 17 and above, the real display size replaces the metrics values; on older
            // versions the metrics values stay.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                displayWidth = realSize.x;
                displayHeight = realSize.y;
            }
            // Rotation is passed with both sizes to the JsonReportHelper selectors, which pick the
            // value stored under each of the two keys.
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 
                    JsonReportHelper.selectValueExceptZeroOrTwo(rotation, displayWidth, displayHeight));
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 
                    JsonReportHelper.selectIfZeroOrTwo(rotation, displayWidth, displayHeight));

        } catch (Exception e) {
            // This fallback stores width and height as read, without regard to rotation.
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), displayWidth);
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), displayHeight);
        }

        // installId is included only when non-empty, so it must be set before this method runs;
        // both the constructor and initialize assign it first.
        if (!TextUtils.isEmpty(installId)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), installId);
        }

        // The returned view rejects writes with UnsupportedOperationException, and no reference to
        // the underlying map is kept, so deviceInfo cannot be changed in place.
        Map<String, Object> unmodifiableDeviceInfo = Collections.unmodifiableMap(deviceInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableDeviceInfo;
    }

    /**
     * 发送事件
     */
    public void sendEvent(String target) {
        long currentTimeMillis1 = System.currentTimeMillis();
        // Sends an empty JSONObject, so with the enriched branch the payload holds only device,
        // stored and computed keys.
        dispatch(StringDecoder.decode(new byte[]{},
                new byte[]{}), target, new JSONObject());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 发送事件数据，并提供相应的回调方法
    public void sendWithCallback(JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis1 = System.currentTimeMillis();
        // This is the only public entry that supplies listeners, and it passes a null target.
        sendOrQueue(StringDecoder.decode(new byte[]{},
                new byte[]{}), null, json, listener, errorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 发送 JSON 数据
    public void sendJson(JSONObject json) {
        long currentTimeMillis1 = System.currentTimeMillis();

        // The target is null, so this event relies on a name that uses a branch where the target
        // is not needed.
        dispatch(StringDecoder.decode(new byte[]{},
                new byte[]{}), null, json);

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void removeKey(String key) {
        long currentTimeMillis1 = System.currentTimeMillis();

        // 获取 JsonStore 的锁
        synchronized (store) {
            // 从 JsonStore 中获取现有的 JSON 数据
            JSONObject jsonObject = store.getJson();

            // 从 JSON 数据中移除指定的 key
            jsonObject.remove(key);

            // 将更新后的 JSON 数据重新保存到 JsonStore 中
            store.setJson(jsonObject);
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void mergeAndSave(JSONObject json) {
        long currentTimeMillis1 = System.currentTimeMillis();

        // 如果传入的 JSON 为空，则直接返回
        if (json == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis2 > 1710758470317L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 获取 JsonStore 的锁
        synchronized (store) {
            // 从 JsonStore 中获取现有的 JSON 数据
            JSONObject storedJson = store.getJson();

            // 将传入的 JSON 数据与存储的 JSON 数据进行合并
            JsonReportHelper.mergeIgnoringCase(json, storedJson);

            // 将合并后的 JSON 数据重新保存到 JsonStore 中
            store.setJson(storedJson);
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 用于清空 JsonStore 中存储的 JSON 数据
    public void clearStore() {
        long currentTimeMillis1 = System.currentTimeMillis();

        // 获取 JsonStore 的锁
        synchronized (store) {
            // 将 JsonStore 中存储的 JSON 数据重置为空 JSON 对象
            store.setJson(new JSONObject());
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 用于发送包含目标和 JSON 数据的事件
    public void sendNamedEvent(String target, JSONObject json) {
        long currentTimeMillis1 = System.currentTimeMillis();

        // Passes both the caller's target and JSON through dispatch without listeners.
        dispatch(StringDecoder.decode(new byte[]{},
                new byte[]{}), target, json);

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

// 初始化 AnalyticsReporter 类，构建设备信息并发送待处理的事件。
    public void initialize(boolean skipEvents) {
        long currentTimeMillis1 = System.currentTimeMillis();

        // 如果跳过事件初始化，则直接返回
        if (skipEvents) {
            // With skipEvents true, nothing is rebuilt and queued events stay in pendingEvents.
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis2 > 1710758470317L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 获取应用程序的 Android ID 并构建设备信息
        installId = DeviceInfo3.getAndroidId(AppBootstrap.getAppContext());
        // The map is rebuilt after installId is read, so the new map can include it.
        deviceInfo = buildDeviceInfo();

        // 如果有待处理的事件
        if (pendingEvents != null) {
            // 同步访问待处理事件列表
            synchronized (pendingEvents) {
                // 依次发送待处理的事件
                for (PendingEvent event : pendingEvents) {
                    // Each replay goes back through dispatch and therefore through the privacy
                    // check in sendOrQueue again.
                    dispatch(event.eventName, event.target, event.payload);
                }
                // 清空待处理事件列表
                pendingEvents.clear();
            }
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1710758470317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public JSONObject getStoredJson() {
        long currentTimeMillis1 = System.currentTimeMillis();

        // 获取 store 的锁，以确保线程安全
        synchronized (store) {
            // 从 store 中获取存储的 JSON 对象
            JSONObject jsonObject = store.getJson();

            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis2 > 1710758470317L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 返回获取到的 JSON 对象
            return jsonObject;
        }
    }


    /**
     * 单例
     */
    public static class SingletonHolder {
        /**
         * The JVM initializes this holder class once, on first access, so the instance is created
         * lazily and only once across threads.
         */
        private static final AnalyticsReporter INSTANCE = new AnalyticsReporter();

        private SingletonHolder() {}

        /**
         * Returns the same instance on every call; getInstance is the usual way to reach it.
         */
        public static AnalyticsReporter get() {
            long currentTimeMillis1 = System.currentTimeMillis();

            AnalyticsReporter analyticsReporter = INSTANCE;

            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis2 > 1710758470317L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return analyticsReporter;
        }

    }
}
