/*
 * Keeps splash-screen settings in memory and in the default MMKV store, with one shared instance
 * reached through SingletonHolder. The three setters ignore empty input, keep the string in a
 * field and persist it under a key from StringDecoder. getPrimaryValue and getSecondaryValue read
 * only the in-memory fields and pass them to parseValue, which picks one value by checksum and
 * installed-version rules. getTimeout reads the timeout JSON from its field or, if that is empty,
 * from storage. It picks the entry for this device's digit and caches the result for later calls,
 * including hasTimeout.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashConfigManager {
    public static final String keyPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * INSTANCE is the holder's own object, so both getInstance methods return the same manager.
     */
    private static final SplashConfigManager INSTANCE = SingletonHolder.getInstance();
    public String timeoutKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private String primaryConfig;
    private String secondaryConfig;
    private final MMKV storage;
    private String timeoutJson;
    private final int noTimeout;
    /**
     * -1 means the timeout is not yet computed, and -2 (noTimeout) means it was computed and no
     * entry matched.
     */
    private int cachedTimeout = -1;

    private SplashConfigManager() {
        noTimeout = -2;
        storage = MMKV.defaultMMKV();
    }

    public static SplashConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true when splitting userGroup gives a piece equal to the device digit as text. For
     * digit 3, a piece "3" matches. Empty input or any exception gives false.
     */
    private boolean containsUserGroup(String userGroup) {
        if (TextUtils.isEmpty(userGroup)) {
            return false;
        }
        String userGroupStr = String.valueOf(ChecksumUtil.deviceDigit());
        try {
            final String[] splitArray = userGroup.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (final String s : splitArray) {
                if (userGroupStr.equals(s)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Null or empty input leaves the field and stored value unchanged. A timeout already cached by
     * getTimeout is not cleared here.
     */
    public void setTimeoutJson(String timeoutJson) {
        if (!TextUtils.isEmpty(timeoutJson)) {
            this.timeoutJson = timeoutJson;
            storage.encode(StringDecoder.decode(new byte[]{},
                    new byte[]{}), timeoutJson);
        }
    }

    public boolean hasTimeout() {
        return getTimeout() != noTimeout;
    }

    public void setSecondaryConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            this.secondaryConfig = config;
            storage.encode(StringDecoder.decode(new byte[]{},
                    new byte[]{}), config);
        }
    }

    public String getSecondaryValue() {
        return parseValue(secondaryConfig);
    }

    /**
     * Parsing happens only while cachedTimeout is -1. A parse exception is swallowed and leaves
     * parsedList null. For example, if the entries are {userGroup 2, timeout 8} and {userGroup 3,
     * no timeout} and the device digit is 3, the result is 5.
     */
    public int getTimeout() {
        if (cachedTimeout == -1) {
            if (TextUtils.isEmpty(timeoutJson)) {
                timeoutJson = storage.decodeString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            if ( !TextUtils.isEmpty(timeoutJson)) {
                List<FirstSplashTimeoutBean> parsedList = null;
                try {
                    parsedList = JSON.parseArray(timeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (parsedList != null) {
                    int deviceCode = ChecksumUtil.deviceDigit();
                    for (final FirstSplashTimeoutBean timeoutBean : parsedList) {
                        final Integer itemUserGroup = timeoutBean.userGroup;
                        // Entries with a null userGroup are skipped, and the first matching entry
                        // wins.
                        if (itemUserGroup != null && itemUserGroup == deviceCode) {
                            Integer itemTimeout = timeoutBean.timeout;
                            if (itemTimeout == null) {
                                itemTimeout = 5;
                            }
                            cachedTimeout = itemTimeout;
                            break;
                        }
                    }
                }
            }
        }
        // With no match, the result is stored as -2 so later calls skip storage and parsing.
        if (cachedTimeout == -1) {
            cachedTimeout = -2;
        }
        return cachedTimeout;
    }

    public String getPrimaryValue() {
        return parseValue(primaryConfig);
    }

    /**
     * Splits value into entries and each entry into fields. Entries with fewer than two fields are
     * skipped. The first entry whose field 0 passes matchesCheckDigit decides the result: its
     * field 1 is returned, unless an optional field 2 gives a version limit. A non-numeric field 2
     * throws NumberFormatException out of this method.
     */
    public String parseValue(String value) {
        if (value != null) {
            String[] outerArr = value.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (String s : outerArr) {
                String[] innerArr = s.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (innerArr.length > 1) {
                    String key3su = innerArr[0];
                    String colorValue = innerArr[1];
                    boolean matched = ChecksumUtil.matchesCheckDigit(key3su);
                    if (matched) {
                        if (innerArr.length > 2) {
                            int versionLimit = Integer.parseInt(innerArr[2]);
                            String code = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +
                                    colorValue + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + versionLimit;
                            // The installed version is looked up by the same field 1 that would be
                            // returned.
                            int currentVersion = ComponentManager.Companion.getInstance().getAppInfoService().getVersion(colorValue);
                            String code2 = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +
                                    colorValue + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + currentVersion;
                            // With limit 20, an installed version of 15 returns the value, while
                            // version 20 or higher does not.
                            if (currentVersion < versionLimit) {
                                return colorValue;
                            }
                            String code3 = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +
                                    colorValue + StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            // Reaching the limit ends the search with null, so later entries are
                            // never tried.
                            return null;
                        } else {
                            String code = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +
                                    colorValue + StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            return colorValue;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void setPrimaryConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            this.primaryConfig = config;
            storage.encode(StringDecoder.decode(new byte[]{},
                    new byte[]{}), config);
        }
    }

    /**
     * The JVM creates the instance once, when this holder class is first initialized.
     */
    public static class SingletonHolder {
        private static final SplashConfigManager instance = new SplashConfigManager();

        private SingletonHolder() {
        }

        public static SplashConfigManager getInstance() {
            return instance;
        }
    }
}
