/*
 * Data holder that fastjson maps to and from the JSON keys ecpm, startVideoTimes and
 * endVideoTimes. toString joins both times and ecpm with StringDecoder text and ends with a quote
 * and a brace.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdVideoInfo {
    @JSONField(name = "ecpm")
    public String ecpm;
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.startVideoTimes);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.endVideoTimes);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.ecpm);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
