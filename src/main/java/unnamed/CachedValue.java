/*
 * Holds a string value, an int code and an absolute wall-clock expiry in milliseconds, fixed at
 * construction.
 */
package unnamed;

public class CachedValue {
    public String value;
    public int code;
    public long expiresAt; // 毫秒级时间戳

    public CachedValue(String value, int code) {
        this.value = value;
        this.code = code;
        // 24*60*60*1000 = 86,400,000 ms, which fits in int before being added to the long, so
        // expiry is exactly one day after creation.
        this.expiresAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
    }

    @Override
    public String toString() {
        return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expiresAt + "}";
    }
}
