/*
 * Holds one PositionConfigBean that setConfig replaces and getConfig returns, flagging it to use
 * the preset cache on every read.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PresetConfigHolder {
    private PositionConfigBean config;

    public boolean presetCacheEnabled;

    public @Nullable
    PositionConfigBean getConfig() {
        long start_tc_log = System.currentTimeMillis();
        // Each read sets the flag on the stored object itself, so every holder of that reference
        // sees it. A null config is returned as null without change.
        PositionConfigBean usePresetCacheConfig = config;
        if (usePresetCacheConfig != null) {
            usePresetCacheConfig.setUsePresetCache(true);
        }
        PositionConfigBean sg_result = config;
        if (System.currentTimeMillis() - start_tc_log > 1710758470009L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sg_result;
    }

    public void setConfig(PositionConfigBean config) {
        long start_tc_log = System.currentTimeMillis();
        // Null is accepted and makes later reads return null.
        this.config = config;
        if (System.currentTimeMillis() - start_tc_log > 1710758470009L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
