/*
 * Holds a token string and its expiry time, both set once in the constructor. No setter changes
 * them afterwards. The two getters wrap their return in the same elapsed-time print check used by
 * the other methods.
 */
package unnamed;

public class TokenRecord {
    private String token;
    private long expiresAt;

    public TokenRecord(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    /**
     * Returns the value exactly as given to the constructor, null included.
     */
    public String getToken() {
        long startTime = System.currentTimeMillis();
        try {
            return token;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470199L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }

    /**
     * Returns the expiry exactly as given; this class applies no unit or range check to it.
     */
    public long getExpiresAt() {
        long startTime = System.currentTimeMillis();
        try {
            return expiresAt;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470200L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
    }
}
