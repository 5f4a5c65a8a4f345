/*
 * Tracks app sessions through activity lifecycle callbacks. Each pause stamps the last-activity
 * time, and each start checks whether the gap since that stamp exceeds the timer's timeout. When
 * the gap has expired, it stores a formatted timestamp if none is saved yet and clears a stored
 * flag. It then sends a named analytics event carrying whether an earlier event was sent and the
 * class name of the starting activity. The reported field, the stores and the timer are shared
 * across these callbacks; the remaining callbacks hold no session logic.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays false until the first event is sent, so the first expired-session event carries false
     * and later ones carry true; it lives per instance and is not persisted.
     */
    private boolean reported = false;
    private ValueStore idStore = new ValueStore();
    private FlagPreference flagStore = new FlagPreference();
    private TimedValueCache sessionTimer = new TimedValueCache();

    // 判断当前会话是否已过期
    private boolean isSessionExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // 计算上次活动时间与当前时间的差值
        boolean expired = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - sessionTimer.getCachedValue()) > sessionTimer.getTimeoutMillis();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + expired);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired; // 如果差值大于过期时间，返回 true
    }

    // 为空时保存格式化后的当前时间
    private void ensureInstallId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The value is written only when empty, so later expirations keep the first saved
        // timestamp.
        if (TextUtils.isEmpty(idStore.loadValue())) {
            idStore.saveValue(DateFormatUtils.formatMillis(System.currentTimeMillis(),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // 更新最后一次活动时间
        sessionTimer.setCachedValue(System.currentTimeMillis());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // 检查会话是否过期
        if (isSessionExpired()) {
            ensureInstallId();

            // 重置标志
            if (flagStore.isEnabled()) {
                flagStore.setEnabled(false);
            }

            try {
                // 构建事件数据并发送
                JSONObject o = new JSONObject();
                o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reported); // 首次为 false，之后为 true
                // The inner catch means a failure adding the class name drops only that entry; the
                // event is still sent.
                try {
                    o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName()); // 发送活动类名
                } catch (Exception ignored) {
                }

                AnalyticsReporter.getInstance().sendNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), o);
                // Set only after sendNamedEvent returns, so a JSONException from the first put
                // skips both the send and this update.
                reported = true; // 标记已报告
            } catch (JSONException e) {
                // On failure this start passes without an event, and reported keeps its previous
                // value.
                e.printStackTrace(); // 捕获并打印异常
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onActivityStopped(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470315L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
