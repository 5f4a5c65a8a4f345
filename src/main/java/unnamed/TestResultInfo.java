/*
 * Holds one test result whose three public fields fastjson reads and writes under the JSON keys
 * named in their annotations; toString renders them as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TestResultInfo {

    @JSONField(name = "isMatch")
    public int isMatch;
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        // Owner and testName are wrapped in single quotes and a closing brace ends the text; each
        // label before a field comes from a StringDecoder.decode call.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatch +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' +
                '}';
    }
}
