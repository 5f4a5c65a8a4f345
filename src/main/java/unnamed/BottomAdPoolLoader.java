/*
 * Parses a JSON string, decoded once per instance, into a BottomAdPoolConfig, passes it to an
 * optional callback, then prints the elapsed time if it passes a fixed limit.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolLoader {
    private final String configJson;
    
    {
        byte[] value = new byte[]{};
        byte[] key = new byte[]{};
        // An instance initializer runs before any constructor body, so configJson is set before
        // loadConfig can run.
        configJson = StringDecoder.decode(value, key);
    }

    public void loadConfig(ResultCallback2<BottomAdPoolConfig> resultCallback2) {
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig config = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // With a null callback the JSON is still parsed, but the result is discarded.
        if (resultCallback2 != null) {
            resultCallback2.onSuccess(config);
        }
        // Measured after onSuccess returns, so the callback's own run time is included.
        long costTime = System.currentTimeMillis() - startTime;
        // Reports the elapsed time only when it exceeds this threshold
        long bigTimeThreshold = 1710758470165L;
        if (costTime > bigTimeThreshold) {
            String string = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(costTime + string);
        }
    }
}
