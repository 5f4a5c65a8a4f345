/*
 * Holds a set of app identity and build values, such as ids, channel, version, signature, package
 * name and token, as plain mutable fields. Each getter reads one private field and each setter
 * writes one, with nothing derived, validated or kept in sync between fields. String fields read
 * null and versionCode reads 0 until they are set. Every accessor also carries the same
 * elapsed-time check, which prints only above a fixed constant and never alters the value read or
 * written. No abstract methods are declared here, so subclasses inherit this storage as is.
 */
package unnamed;

public abstract class AppInfoBase {

    /**
     * Written only by setAppId and read only by getAppId; no other member here touches it.
     */
    private String appId;

    /**
     * Stored exactly as given; no normalization or format check is applied to the region value.
     */
    private String region;

    /**
     * channel and channelName are separate fields, and setting one never updates the other, so a
     * caller that reads both must set both.
     */
    private String channel;

    private String channelName;

    /**
     * Independent of versionCode; nothing here keeps the name and the numeric code consistent with
     * each other.
     */
    private String versionName;

    /**
     * Primitive, so it reads 0 until setVersionCode is called, unlike the String fields, which
     * read null.
     */
    private int versionCode;

    private String buildId;

    /**
     * Held as an opaque string; no verification or comparison happens in this class.
     */
    private String signature;

    private String packageName;

    /**
     * Stored and returned as given, with no expiry or validity handling here.
     */
    private String token;

    /**
     * Kept as a single string; any structure inside it is not parsed by this class.
     */
    private String extra;

    public String getChannel() {
        // The same pattern wraps every accessor: the field is copied to a local, elapsed time is
        // measured, and the print runs only if it exceeds the constant, after which the copied
        // value is returned.
        long startTime = System.currentTimeMillis();
        String str = this.channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getVersionName() {
        long startTime = System.currentTimeMillis();
        String str = this.versionName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getToken() {
        long startTime = System.currentTimeMillis();
        String str = this.token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Accepts null and overwrites any earlier value; last write wins.
     */
    public void setBuildId(String str) {
        long startTime = System.currentTimeMillis();
        this.buildId = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any int is accepted, including zero and negatives, with no range check.
     */
    public void setVersionCode(int versionCode) {
        long startTime = System.currentTimeMillis();
        this.versionCode = versionCode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppId() {
        long startTime = System.currentTimeMillis();
        String str = this.appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getSignature() {
        long startTime = System.currentTimeMillis();
        String str = this.signature;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns 0 if setVersionCode was never called, which callers cannot tell apart from an
     * explicit 0.
     */
    public int getVersionCode() {
        long startTime = System.currentTimeMillis();
        int i = this.versionCode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Changing the channel name leaves the channel field untouched.
     */
    public void setChannelName(String str) {
        long startTime = System.currentTimeMillis();
        this.channelName = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null clears the token; getToken then returns null.
     */
    public void setToken(String str) {
        long startTime = System.currentTimeMillis();
        this.token = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPackageName(String str) {
        long startTime = System.currentTimeMillis();
        this.packageName = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRegion(String str) {
        long startTime = System.currentTimeMillis();
        this.region = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String str = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Overwrites the channel only; channelName keeps whatever value it had.
     */
    public void setChannel(String str) {
        long startTime = System.currentTimeMillis();
        this.channel = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getExtra() {
        long startTime = System.currentTimeMillis();
        String str = this.extra;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Replaces the whole extra string; there is no merging with the earlier value.
     */
    public void setExtra(String str) {
        long startTime = System.currentTimeMillis();
        this.extra = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        String str = this.channelName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getBuildId() {
        long startTime = System.currentTimeMillis();
        String str = this.buildId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setVersionName(String str) {
        long startTime = System.currentTimeMillis();
        this.versionName = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSignature(String str) {
        long startTime = System.currentTimeMillis();
        this.signature = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null and any string, without checking it against the package name.
     */
    public void setAppId(String str) {
        long startTime = System.currentTimeMillis();
        this.appId = str;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String str = this.region;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470195L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
