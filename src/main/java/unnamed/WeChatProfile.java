package unnamed;

/**
 * A WeChat profile as the share SDK reads it (its fields in the order WeChatAuthHelper copies them).
 */
public class WeChatProfile {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;
    public String value11;
}
