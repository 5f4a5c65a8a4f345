/*
 * Mutable holder of one loaded ad: its placement, id, app key, price, name, priority, source type,
 * token, fill state and enabled switch. Each getter returns the stored field and each setter
 * overwrites it without validation.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 广告信息
 */
public class LoadedAdInfo {
    /**
     * A Boolean rather than a boolean, so it is null until setFilled is called; code that unboxes
     * getFilled() must handle that case.
     */
    private Boolean filled;
    private String placementId;
    private String adId;
    private String appKey;
    /**
     * Defaults to 0.0 until setPrice is called.
     */
    private double price;
    private String name;
    /**
     * Defaults to 0 until setPriority is called.
     */
    private int priority;
    private AdSourceType sourceType;
    private int retryCount = 0;
    private String token;
    /**
     * Starts true, so an ad counts as enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    /**
     * Result codes with failure below none below success: -1, 0 and 1.
     */
    public interface ResultCode {
        int FAILURE = -1;
        int NONE = 0;
        int SUCCESS = 1;
    }

    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getToken() {
        long startTime = System.currentTimeMillis();
        String token = this.token;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String name = this.name;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void setFilled(Boolean filled) {
        long startTime = System.currentTimeMillis();
        this.filled = filled;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPrice(double price) {
        long startTime = System.currentTimeMillis();
        this.price = price;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String placementId = this.placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = this.sourceType;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    public void setSourceType(AdSourceType sourceType) {
        long startTime = System.currentTimeMillis();
        this.sourceType = sourceType;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppKey(String appKey) {
        long startTime = System.currentTimeMillis();
        this.appKey = appKey;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPlacementId(String placementId) {
        long startTime = System.currentTimeMillis();
        this.placementId = placementId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String adId = this.adId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String appKey = this.appKey;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int priority = this.priority;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    public double getPrice() {
        long startTime = System.currentTimeMillis();
        double price = this.price;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    public void setName(String name) {
        long startTime = System.currentTimeMillis();
        this.name = name;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setToken(String token) {
        long startTime = System.currentTimeMillis();
        this.token = token;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored Boolean as it is, which may be null, true or false.
     */
    public Boolean getFilled() {
        long startTime = System.currentTimeMillis();
        Boolean filled = this.filled;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470012L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filled;
    }}
