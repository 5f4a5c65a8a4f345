/*
 * Decides for each ad placement key whether a rule holds that placement's ads back from the
 * current user. Rules arrive as a JSON array through updateRules, which parses them into a map
 * keyed by placement and then writes the JSON to MMKV on a background executor. getRules reloads
 * the map from that cache while it is still null. A rule enters the map only if one of its user
 * groups passes ChecksumUtil.matchesCheckDigit. rejects then compares the account's age in days
 * and the launch count against that rule's dayAndTimes pair.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleManager {
	private static final String fallbackKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
	private static final String cacheKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
	private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{}) + RuleManager.class.getSimpleName();

	private Map<String, PlacementRule> rulesByPlacement = null;
	private final MMKV storage = MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{},
            new byte[]{}));

	private RuleManager() {}


	public static RuleManager getInstance() {
		return SingletonHolder.getInstance();
	}

	// ==================== 内部方法 ====================

	private void parseRules(String json) {
		String deviceId = DeviceInfoBuilder.getDeviceId(AppHelper.getApplication());
		// Without a device id nothing is parsed and the map keeps its previous value, which is
		// null on first use, so rejects returns false.
		if (TextUtils.isEmpty(deviceId)) {
			return;
		}
		if (json != null) {
			try {
				List<PlacementRule> parsed = JSON.parseArray(json, PlacementRule.class);
				if (parsed != null) {
					// The old map is replaced only when the JSON yields a non-null list.
					rulesByPlacement = new HashMap<String, PlacementRule>();
					for (PlacementRule rule : parsed) {
						String[] userGroups = rule.splitUserGroup();
						for (String group : userGroups) {
							if (ChecksumUtil.matchesCheckDigit(group)) {
								// If two rules share a placement, the later one in the array wins;
								// several matching groups only put the same rule again.
								rulesByPlacement.put(rule.adPlacement, rule);
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	private Map<String, PlacementRule> getRules() {
		if (rulesByPlacement == null) {
			// While parsing yields no map, this reload from the cache is tried again on every
			// call.
			parseRules(storage.decodeString(cacheKey, ""));
		}
		return rulesByPlacement;
	}

	private void saveRules(String json) {
		try {
			storage.encode(cacheKey, json);
		} catch (Exception e) {
		}
	}

	public void updateRules(final String json) {
		if (!TextUtils.isEmpty(json)) {
			parseRules(json);
			// Parsing runs on the caller's thread so new rules apply at once; only the write to
			// storage is deferred.
			BackgroundExecutor.getInstance().execute(() -> saveRules(json));
		}
	}


	/** Whether the position's rule holds its ads back from this user (newer than the rule's days and launches). */
	public boolean rejects(String placementKey) {
		StringDecoder.decode(new byte[]{},
                new byte[]{});

		String tag = placementKey + StringDecoder.decode(new byte[]{}, new byte[]{});

		Map<String, PlacementRule> rules = getRules();
		if (rules == null) {
			return false;
		}
		if (rules.isEmpty()) {
			return false;
		}
		if (!rules.containsKey(placementKey)) {

			return false;
		}

		PlacementRule rule = rules.get(placementKey);
		if (rule == null) {

			return false;
		}

		String dayAndTimesValue = rule.dayAndTimes;

		try {
			String[] params = dayAndTimesValue.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
			// A missing second part or a non-numeric value throws, and the catch below returns
			// false.
			int daysRequired = Integer.parseInt(params[0]);
			int launchesRequired = Integer.parseInt(params[1]);


			// 获取新用户创建时间
			UserInfo userInfo = ComponentManager.Companion.getInstance().getUserService().getUserInfo();
			long currentTimeMillis = System.currentTimeMillis();
			// With no user info the creation time is now, so the age is 0 days and any positive
			// day limit applies.
			long createDateMs = userInfo != null ? userInfo.getCtime() : currentTimeMillis;


			// 判断天数
			long daysSinceCreate = DateTimeUtils.absDaysBetween(createDateMs, System.currentTimeMillis());

			if (daysSinceCreate >= daysRequired) {
				return false;
			}
			// With -1 the day limit alone decides, whatever the launch count.
			if (launchesRequired == -1) {
				return true;
			}

			long launchCount = UserSettings.getLaunchCount();

			// Example: rule "7" days and "5" launches, account 3 days old; 5 launches returns
			// true, 6 returns false.
			if (launchCount <= launchesRequired) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	public static class PlacementRule {
		@JSONField(name = "userGroup")
		public String userGroup;
		@JSONField(name = "adPlacement")
		public String adPlacement;
		@JSONField(name = "dayAndTimes")
		public String dayAndTimes;

		public String[] splitUserGroup() {
			if (userGroup != null) {
				return userGroup.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
			}
			// A rule with no userGroup returns null here, which the loop in parseRules then
			// iterates over.
			return null;
		}
	}


	/**
	 * INSTANCE is built when this holder class is first initialized, which happens on the first
	 * getInstance call.
	 */
	public static final class SingletonHolder {
		private static final RuleManager INSTANCE = new RuleManager();

		private SingletonHolder() {}

		public static RuleManager getInstance() {
			return INSTANCE;
		}
	}
}
