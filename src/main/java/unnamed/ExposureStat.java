/*
 * Holds exposure statistics that fastjson binds from the JSON keys beyondPercent and recentTimes.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ExposureStat {

    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @JSONField(name = "recentTimes")
    public int recentTimes;

    @Override
    public String toString() {
        // Prints recentTimes before beyondPercent, then a quote and a closing brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + recentTimes +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + beyondPercent + '\'' +
                '}';
    }
}
