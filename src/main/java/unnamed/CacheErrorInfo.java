package unnamed;

/** A cache read that failed: which key, what was stored, where and why; reported as it stands. */
public class CacheErrorInfo {
    public String key;
    public String payload;
    public String message;
    public String location;
}
