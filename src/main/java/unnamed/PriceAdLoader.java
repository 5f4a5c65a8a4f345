/*
 * Adds bid-price handling to AdLoader. parsePrice turns a price string into a value divided by 100
 * and keeps it in the price field, which describePrice later maps to a status text using the
 * sentinel constants. buildRequestParams copies cached bid info into request custom extensions.
 * reportAndRelease reads bid fields by reflection from whatever createSdkObject returns, and both
 * methods write into the inherited statistics map. Here createSdkObject returns null, so unless a
 * subclass overrides it, reportAndRelease records only null values.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class PriceAdLoader extends AdLoader {
    // MIN_PRICE: nothing parsed yet, NO_PRICE: empty input, ERROR_PRICE: unparsable input
    private double price;
    private static final double MIN_PRICE = Double.MIN_VALUE;
    private static final double NO_PRICE = -1;
    private static final double ERROR_PRICE = -2;

    /**
     * Starting at MIN_PRICE lets describePrice tell "never parsed" apart from the empty and error
     * sentinels.
     */
    public PriceAdLoader(Context context, LoadableComponent requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adCache, String args) {
        super(context, requestParams, positionConfigItem, adListener, adCache, args);
        price = MIN_PRICE;
    }

    /**
     * Result depends only on the inherited loadStatus being exactly 5. buildRequestParams and
     * describePrice both branch on it.
     */
    public final boolean isFinished() {
        long startTime = System.currentTimeMillis();
        boolean result = loadStatus == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lists only the fields declared on the runtime class of t, not inherited ones, one per line,
     * using a separator read from a system property. A null t throws NullPointerException at
     * getClass.
     */
    public String dumpFields(Object t) {
        long startTime = System.currentTimeMillis();
        Class<?> clazz = t.getClass();
        StringBuilder sb = new StringBuilder();
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lineSeparator);
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(t);
            } catch (IllegalAccessException e) {
                // unreadable fields are written as null
            }
            sb.append(value).append(lineSeparator);
        }
        String result = sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The code argument is not read. A DetailedAdListener receives the message through onAdFailed,
     * any other listener gets onAdShowFailed with no details, and a null listener gets nothing.
     */
    public void notifyFailure(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof DetailedAdListener) {
                listener.onAdFailed(message);
            } else {
                listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty or null text stores NO_PRICE; text that Double.parseDouble rejects stores ERROR_PRICE.
     * For example "1250" becomes 12.5 and "abc" becomes -2. The result is also kept in price, so
     * the last call decides what describePrice reports.
     */
    public final double parsePrice(@Nullable String priceText) {
        long startTime = System.currentTimeMillis();
        if (priceText == null || priceText.isEmpty()) {
            price = NO_PRICE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470520L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return NO_PRICE;
        }
        try {
            // Checking against the sentinels is exact equality, so the input "-100" yields -1.0
            // and describePrice then treats it as NO_PRICE.
            price = Double.parseDouble(priceText);
            price /= 100;
        } catch (Exception e2) {
            price = ERROR_PRICE;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    /**
     * Bid info comes from the BidRecordCache singleton, keyed by ad position type and
     * isFinished(). When the cache returns null, the builder is returned with no custom extensions
     * and no statistics entry.
     */
    public RequestParameters.Builder buildRequestParams() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> priceArrayMap = BidRecordCache.getInstance().buildBidInfo(getAdPositionType(), isFinished());
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFinished() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (priceArrayMap != null ? priceArrayMap.toString() : ""));
        if (priceArrayMap != null) {
            // Each of the four entries is copied by key into addCustExt. A key missing from the
            // map gives a null value, because ArrayMap.get returns null.
            String string = priceArrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
            String string2 = priceArrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), string2);
            String string3 = priceArrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), string3);
            String string4 = priceArrayMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), string4);
            // Stores the whole map's text so the statistics record keeps every entry, not just the
            // four copied keys.
            statistics.put("bidInfo", priceArrayMap.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Branch order matters: NO_PRICE is tested first, then the never-parsed MIN_PRICE, which
     * splits further on isFinished(). Every other value, including ERROR_PRICE and real parsed
     * prices, falls through to the last text.
     */
    public final String describePrice() {
        long startTime = System.currentTimeMillis();
        String result = (price == NO_PRICE ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                (price == MIN_PRICE ? (isFinished() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{})));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void reportAndRelease() {
        // A Throwable from createSdkObject is logged and handled like a null object, so this
        // method does not propagate subclass failures.
        long startTime = System.currentTimeMillis();
        Object SDKObject = null;
        try {
            SDKObject = createSdkObject();
        } catch (Throwable e1) {
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String usePriceValue = null;
        String bidJsonValue = null;
        String stageValue = null;
        String sceneTagValue = null;
        String priceValue = null;
        if (SDKObject != null) {
            // Six fields are read by reflection. Any value that is not a String becomes null, and
            // recall is only logged, never stored.
            ReflectUtils reflect = ReflectUtils.reflect(SDKObject);
            Object onBidWinPrice = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object bidJson = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object sceneTag = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object stage = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object usePrice = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object recall = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            String PRICE = onBidWinPrice instanceof String ? (String) onBidWinPrice : null;
            String BID_JSON = bidJson instanceof String ? (String) bidJson : null;
            String SCENE_TAG = sceneTag instanceof String ? (String) sceneTag : null;
            String STAGE = stage instanceof String ? (String) stage : null;
            usePriceValue = usePrice instanceof String ? (String) usePrice : null;
            LogUtils2.logInfoLocal(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + PRICE + StringDecoder.decode(new byte[]{}, new byte[]{}) + BID_JSON + StringDecoder.decode(new byte[]{}, new byte[]{}) + SCENE_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}) + STAGE + StringDecoder.decode(new byte[]{}, new byte[]{}) + usePriceValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + recall);
            bidJsonValue = BID_JSON;
            stageValue = STAGE;
            sceneTagValue = SCENE_TAG;
            priceValue = PRICE;
        }
        // All five keys are always written, even when the SDK object was null, so the statistics
        // map holds these keys with null values rather than missing them.
        statistics.put("sceneTag", sceneTagValue);
        statistics.put("usePrice", usePriceValue);
        statistics.put("stage", stageValue);
        statistics.put("bidJson", bidJsonValue);
        statistics.put("price", priceValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an empty map for a null loader. Otherwise it stores the eCPM multiplied by 100 and
     * cast to int, which truncates, so 12.345 becomes 1234. It also stores a numeric platform
     * code.
     */
    public HashMap<String, Object> buildLoaderInfo(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> loaderInfo = new HashMap<>();
        if (loader != null) {
            int adIndex = (int) (loader.getEcpm() * 100);
            loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adIndex);
            String adPlatform = loader.getSourceName();
            // Platform names map to codes 1, 2, 3, 4, 5 and 9 in this order. Any unmatched name,
            // including a null source name, gets 10, because equals on a non-null string returns
            // false for null.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlatform)) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlatform)) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlatform)) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlatform)) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlatform)) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlatform)) {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                loaderInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderInfo;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null here. It is declared to throw Throwable so overriding subclasses can fail
     * freely, and reportAndRelease catches that.
     */
    public Object createSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
