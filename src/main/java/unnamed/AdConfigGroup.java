/*
 * Holds one ad configuration group as public fields: an enable switch, a reuse switch and its
 * positions. Each AdPosition turns its own PositionConfigBean into a PresetConfigHolder. It stamps
 * its position type onto that bean and carries the caller's cache flag.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdConfigGroup {

    /**
     * 是否开启
     */
    public boolean enabled;

    /**
     * 是否复用
     */
    public boolean reuseEnabled;

    /**
     * 广告位列表
     */
    public List<AdPosition> positions;

    public static class AdPosition {
        /**
         * 广告位配置
         */
        public PositionConfigBean positionConfig;

        /**
         * 位置类型
         */
        public int positionType;

        /**
         * 广告来源Id
         */
        public List<String> adSourceIds;

        // 带着缓存功能的广告请求 Content
        public PresetConfigHolder buildRequest(boolean cacheEnabled) {
            long startTime = System.currentTimeMillis();
            // 准备工作 -> 把请求参数封装到了 PresetConfigHolder 中
            PresetConfigHolder presetConfigHolder = new PresetConfigHolder();
            // The holder gets this bean, and the next step writes the position type into the same
            // bean, so every holder built from this position shares it. A null positionConfig
            // throws NullPointerException at that write.
            presetConfigHolder.setConfig(positionConfig);
            // 填充 AdPositionType
            positionConfig.setAdPositionType(positionType);
            presetConfigHolder.presetCacheEnabled = cacheEnabled;
            // The start and end timestamps only feed a print that fires when the elapsed time
            // passes the fixed threshold. The returned holder never depends on them.
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if(elapsedTime > 1710758470009L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return presetConfigHolder;
        }

        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            // Null fields print as "null" through string concatenation instead of throwing.
            String returnValue = StringDecoder.decode(new byte[] {}, new byte[] {}) + positionConfig + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionType + StringDecoder.decode(new byte[] {}, new byte[] {}) + adSourceIds + StringDecoder.decode(new byte[] {}, new byte[] {});
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if(elapsedTime > 1710758470009L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return returnValue;
        }
    }
}
