/*
 * Holds a lazily created singleton that reads and writes app settings in four places: a
 * DefaultPreferences store built from the application, an MMKV store opened by name through
 * MmkvFactory, the MediaStoreKv key-value store, and an in-memory HashMap that is empty in each
 * new process. Every key comes from StringDecoder.decode, so a getter and a setter only share data
 * when both calls produce the same key. Static helpers count app launches in MMKV and test a
 * device id's last character. The agreement logic is chained: isRemoteAgreementEnabled prefers a
 * component-supplied override and then depends on isAgreementAccepted, canShowPrivacyDialog
 * combines it with hasSavedValue, and setAgreementAccepted may post a sticky EventBus event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserSettings {
	/**
	 * Decoded once per instance and used only as a memoryCache key, unlike the persistent keys,
	 * which are decoded again on every call.
	 */
	private final String flagCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String intCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
	 * object.
	 */
	private static volatile UserSettings instance;
	private final String enabledCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * A plain HashMap with no synchronization; it starts empty in each process, which is why every
	 * cache reader below has a fallback result.
	 */
	private HashMap<String, Object> memoryCache = new HashMap();
	private static final String launchCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

public static UserSettings getInstance() {
			// The first check skips the lock once the instance exists, and the second check inside
			// the lock stops two racing threads from both constructing one.
			if (instance == null) {
				synchronized (UserSettings.class) {
					if (instance == null) {
						instance = new UserSettings();
					}
				}
			}
			return instance;
		}
	// 判断最后一个字符的编码是否为偶数
	public static boolean isLastDigitEven(Context context) {
		String deviceId = DeviceInfoBuilder.getDeviceId(context);
		if (!TextUtils.isEmpty(deviceId)) {
			char lastChar = deviceId.charAt(deviceId.length() - 1);
			// The char is widened to its numeric code, so parity is tested on that code: '4' is 52
			// and gives true, '7' is 55 and gives false, 'a' is 97 and gives false.
			int lastDigit =  Integer.valueOf(lastChar);
			return lastDigit % 2 == 0;
		}
		// A null or empty device id gives false.
		return false;
	}
	// 自增应用启动的次数
	public static void incrementLaunchCount() {
		MMKV mmkv = MmkvFactory.openMmkv(storeName);
		if (mmkv != null) {
			// Reads through getLaunchCount, which opens the store again, then writes the count
			// plus one as a long, so a stored 3 becomes 4; when openMmkv returns null, nothing is
			// written.
			long currentCount = getLaunchCount();
			currentCount++;
			mmkv.encode(launchCountKey, currentCount);
		}
	}

	// 获取应用启动的次数
	public static long getLaunchCount() {
		MMKV mmkv = MmkvFactory.openMmkv(storeName);
		if (mmkv != null) {
			// An absent key decodes as 0, and a null store also gives 0, so a count of 0 can mean
			// either.
			return mmkv.decodeLong(launchCountKey, 0);
		}
		return 0;
	}
	 public void saveStringPref(String data) {
		DefaultPreferences.getInstance(AppHelper.getApplication()).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
	}

    public String getStoredString() {
        // Assumes openMmkv returns a store, since no null check is made here as the launch-count
        // methods do; decodeString gives null when the key is absent.
        String stringValue = MmkvFactory.openMmkv(storeName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stringValue;
    }

    public int readIntSetting() {
		String value = MediaStoreKv.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Integer.parseInt throws NumberFormatException when the stored value is null or not a
        // decimal integer.
        int result = Integer.parseInt(value);
		// A stored 0 is reported as StatConstants.statNum01 instead; any other parsed number,
		// negatives included, is returned unchanged.
		if (result == 0) {
			return StatConstants.statNum01;
		}
		return result;
    }

	public boolean getSavedFlag() {
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
	}

	public String getSavedString() {
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
	}

	public boolean isSavedTrueByDefault() {
		// Unlike getSavedFlag, an absent key reads as true here.
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
	}
	public String getStoredValue() {
		String stringValue = MmkvFactory.openMmkv(storeName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stringValue;
    }

public boolean canShowPrivacyDialog() {
		// True only when hasSavedValue finds its key and isRemoteAgreementEnabled returns false;
		// both calls go through getInstance() rather than this.
		return getInstance().hasSavedValue() && !getInstance().isRemoteAgreementEnabled();

	}
	/**
	 * 判断是否有保存值
	 */
	public boolean hasSavedValue() {
        // Tests only whether the key is present, so any stored value, even false or an empty
        // string, counts as saved.
        return DefaultPreferences.getInstance(AppHelper.getApplication()).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
	 }
	/*
	*获取保存的整数值
	* */
	public int getSavedInt() {
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
	}
	/*
	*保存一个值
	* */
	public void saveStoredValue(String jsonResponse) {
		MmkvFactory.openMmkv(storeName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonResponse);
	}
	/*
	* 获取保存的长整型值
	* */
	public long getSavedLong() {
       return DefaultPreferences.getInstance(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
	}
	public void setSavedLong(long value) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
		store.apply();
	}

	public boolean isStoredOptIn() {
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
	}
	//获取缓存的状态  不存在则返回 true
	public boolean isEnabledCached() {
		if (this.memoryCache.containsKey(this.enabledCacheKey)) {
			// The Object is cast to Boolean and unboxed; cacheEnabledFlag stores only Boolean
			// values, and a missing entry falls through to true, so the state counts as enabled
			// until something is cached.
			return (Boolean) this.memoryCache.get(this.enabledCacheKey);
		}
		return true;
	}
	//从缓存判断功能配置是否开启
	public boolean isCachedFlagSet() {
		if (this.memoryCache.containsKey(this.flagCacheKey)) {
			// Same cast and unboxing as isEnabledCached, but a missing entry gives false.
			return (Boolean) this.memoryCache.get(this.flagCacheKey);
		} else {
			return false;
		}
	}
	//组件提供的值优先；否则仅在标记位开启时读取本地值，默认 false
	 public boolean isRemoteAgreementEnabled() {
        Boolean overrideValue = ComponentManager.Companion.getInstance().getConfigProvider().getSwitchOverride();
        if (overrideValue != null) {
            return overrideValue.booleanValue();
        }
        if (isAgreementAccepted()) {
            // Within the accepted branch the default is true, so a missing key counts as enabled,
            // while an unaccepted agreement gives false whatever is stored.
            boolean savedValue = DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String objToStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + savedValue;
            return savedValue;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }
	//保存文字
	public void saveStoredText(String vpnStatus) {
		MmkvFactory.openMmkv(storeName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), vpnStatus);
	}
	//保存一个字符串
	public void saveStoredToken(String vpnStatus) {
		MmkvFactory.openMmkv(storeName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), vpnStatus);
	}
	public void setSavedInt(int value) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
		store.apply();
	}
	//设置保存标记位 TRUE
	public void setSavedFlagTrue() {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
		store.apply();
	}
	public void saveStoredBool( boolean value) {
		MmkvFactory.openMmkv(storeName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
	}
//缓存状态
	 public void cacheEnabledFlag(boolean enabled) {
        this.memoryCache.put(this.enabledCacheKey, Boolean.valueOf(enabled));
    }
	//保存整型到MEDIASTOREKV
	public void saveIntSetting(int value) {
		MediaStoreKv.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
	}
	//保存缓存整型
	public void cacheIntValue(int cached) {
		// Autoboxed to Integer, the type that getCachedInt's cast expects.
		this.memoryCache.put(intCacheKey, cached);
	}
	/*
	* 获取保存的布尔值
	* */
	public boolean getStoredFlag() {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		MMKV mmkv = MmkvFactory.openMmkv(storeName);
		// Uses the SharedPreferences-style getBoolean that MMKV provides; an absent key reads as
		// false.
		return mmkv.getBoolean(key, false);
	}

	public boolean isDisabledFeature() {
		return false;
	}

	public boolean isAgreementAccepted() {
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
	}

	@Nullable
	public String getSavedNullableString() {
		// Returns null rather than an empty string when the key is absent, unlike getSavedString.
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
	}

	//设置保存文字
	public void setSavedString(String packageName) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
		// The only setter in this class that finishes with commit instead of apply.
		store.commit();
	}

	public void initSavedValue() {
		DefaultPreferences prefs = DefaultPreferences.getInstance(AppHelper.getApplication());
		String existingValue = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		// Writes only in two cases: an empty or absent value is replaced by an initial value, and
		// one specific decoded value is replaced by another; any other stored value is left as it
		// is.
		if (TextUtils.isEmpty(existingValue)) {
			prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			prefs.apply();
			StringDecoder.decode(new byte[]{}, new byte[]{});
			StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(existingValue)) {
			prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			prefs.apply();
			StringDecoder.decode(new byte[]{}, new byte[]{});
			StringDecoder.decode(new byte[]{}, new byte[]{});
		}
	}

	public void setSavedFlag(boolean agreed) {

		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), agreed);
		store.apply();

	}

	public void setSavedText(String savedValue) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), savedValue);
		store.apply();
	}
	public void setSavedBool(boolean value) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
		store.apply();
	}

	public void setSavedOptIn(boolean value) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
		store.apply();
	}

	public boolean needsRefresh() {
		// 获取上次保存的日期
		DefaultPreferences prefs = DefaultPreferences.getInstance(AppHelper.getApplication());
		String lastUpdateDate = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

		// 获取当前日期
		String currentDate = DateFormatter.format(new Date());

		// 如果没有上次保存的日期，则需要刷新
		if (TextUtils.isEmpty(lastUpdateDate)) {
			return true;
		}

		// 如果当前日期为空，则需要刷新
		if (TextUtils.isEmpty(currentDate)) {
			return true;
		}

		// 计算日期差异，如果超过 55，则需要刷新
		long daysDifference = DateFormatter.daysBetween(currentDate, lastUpdateDate);
		// With daysBetween returning 56 this gives true, while 55 falls through to false.
		if (daysDifference > 55) {
			return true;
		}

		return false;
	}
	// 获取标记位 不存在则返回 TRUE
	 public boolean isEnabledByDefault() {
        return DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

	public void setSavedEnabled(boolean value) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
		store.apply();
	}
	// 获取缓存的INT值
	public int getCachedInt() {
		if (this.memoryCache.containsKey(intCacheKey)) {
			// Gives -1 for a missing key, a null entry, or a non-Integer entry whose failed cast
			// is caught; a cached -1 therefore looks the same as no value.
			Object cachedValue = this.memoryCache.get(intCacheKey);
			if (cachedValue != null) {
				try {
					return (Integer) cachedValue;
				} catch (Exception e) {
					return -1;
				}
			}
		}
		return -1;
	}

	public boolean isPrivacyConsented() {
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
	}

	public String getSavedText() {
		return DefaultPreferences.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
	}

	public boolean isValueSet() {
		DefaultPreferences prefs = DefaultPreferences.getInstance(AppHelper.getApplication());
		String value = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		// False only when the stored string equals this decoded value; any other stored content
		// gives true.
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
			StringDecoder.decode(new byte[]{}, new byte[]{});
			StringDecoder.decode(new byte[]{}, new byte[]{});
			return false;
		} else {
			StringDecoder.decode(new byte[]{}, new byte[]{});
			StringDecoder.decode(new byte[]{}, new byte[]{});
			return true;
		}
	}

	public void setAgreementAccepted(boolean agree) {
		DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
		store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), agree);
		store.apply();
		// Reads the flag back through isAgreementAccepted and posts a sticky AgreementEvent
		// carrying agree only when that returns true; EventBus keeps the latest sticky event and
		// delivers it to subscribers that register later.
		if (isAgreementAccepted()) {
            EventBus.getDefault().postSticky(new AgreementEvent(agree));
        }
	}

	public String getStoredText() {
		String stringValue = MmkvFactory.openMmkv(storeName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		return stringValue;
	}



}
