package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Reads the backend's user/session status answer (its fields by name, as the cached copy is written).
 */
public class AdConfigParser {

    public static ReportConfig parseBaseConfig(JSONObject response) {
        return JSON.parseObject(response.toString(), ReportConfig.class);
    }

    public static AdInfo2 parseAdConfig(JSONObject response) {
        return JSON.parseObject(response.toString(), AdInfo2.class);
    }
}
