package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 统一处理上报事件。
 */
public interface AdEventReportHandler {

    /**
     * 广告行为上报。
     *
     * @param context 广告上下文对象。
     * @param s      事件标志位。
     * @param jsonObject      上报数据。
     */
    void onAdEvent(Context context, String s, JSONObject jsonObject);
}
