/*
 * A Gson-mapped record of an ad click, holding the advertised app's package, the click time in
 * milliseconds and a second package name, with an expiry test on that time. Each accessor only
 * reads or writes its field and then runs the same elapsed-time check around that step. isExpired
 * compares clickTime with the current clock, and toString builds a text form from the ad package
 * and click time only.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdClickRecord {

    /**
     * The JSON key is fixed by the annotation, so renaming the field leaves serialized data
     * compatible; changing the annotation string breaks reading of records stored under the old
     * key.
     */
    @SerializedName("adAppPackageName")
    private String adAppPackageName;

    /**
     * Milliseconds in the System.currentTimeMillis scale, because isExpired subtracts it directly
     * from the current clock; a record parsed without this key keeps the default 0.
     */
    @SerializedName("clickTime")
    private long clickTime;

    private String packageName;

    public void setPackageName(String packageName) {

        long startTime = System.currentTimeMillis();
        this.packageName = packageName;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {

        long startTime = System.currentTimeMillis();
        long clickTime = this.clickTime;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickTime;
    }

    public boolean isExpired() {

        long startTime = System.currentTimeMillis();
        // 72 * 60 * 60 * 1000 is 259,200,000 ms (72 hours) and fits in an int, so the product does
        // not overflow. A click 71 hours ago gives false and one exactly 72 hours ago gives true;
        // a clickTime of 0 counts as expired, while a clickTime in the future makes the difference
        // negative and never expired.
        boolean result = System.currentTimeMillis() - clickTime >= 72 * 60 * 60 * 1000;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdAppPackageName() {

        long startTime = System.currentTimeMillis();
        String adAppPackageName = this.adAppPackageName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adAppPackageName;
    }

    public void setClickTime(long clickTime) {

        long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPackageName() {

        long startTime = System.currentTimeMillis();
        String packageName = this.packageName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {

        long startTime = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {

        long startTime = System.currentTimeMillis();
        // packageName is left out of the text, so two records that differ only in that field print
        // the same.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adAppPackageName + '\'' +
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + clickTime +
                '}';
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1710758470121L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
