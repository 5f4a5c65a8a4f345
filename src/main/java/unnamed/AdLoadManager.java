/*
 * Re-requests ads for loaders already held in the ad pools, based on a risk list fetched from the
 * server. requestAds checks a shared static busy flag and a configurable threshold, then
 * fetchRiskPlatforms sends a signed request and passes the parsed platform list to a callback.
 * That callback indexes the list by lower-cased platform name in buildPlatformMap, runs
 * filterLoaders over four pools into one map keyed by cache key or position id, and hands the map
 * to loadAll. loadAll screens each candidate with isLoadable and starts a fresh controller for
 * each one that passes through loadSingleAd. The busy flag is cleared on each normal return path
 * after it is set, so a later call can start a new round.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager {

    /**
     * Shared by all callers and stays true from the moment requestAds accepts a round until its
     * callback finishes or the round stops early. Because the fetch is asynchronous, the flag
     * stays set across the whole network request, and overlapping calls in that window are dropped
     * rather than queued.
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Only the loader's position id is used: a new AdLoadController is built around it and reset,
     * and the controller the loader already holds is not reused. A null context or loader returns
     * without doing anything.
     */
    private static void loadSingleAd(Context context, AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        if (context == null || adLoader == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 加载广告
        new AdLoadController(context, new TaggedText(adLoader.getPositionId())).resetState();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1710758470170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a reload round. pendingDuration is compared against riskEcpm, which defaults
     * to 500.0 and is replaced by the configured value when one exists. For example, with no
     * config, 300.0 ends the round at once while 600.0 goes on to the fetch. This method returns
     * before the fetch completes, so filtering and loading happen later, inside the callback.
     */
    public static void requestAds(Context context, double pendingDuration) {
        long startMillis = System.currentTimeMillis();
        // A round already running makes this call a no-op, and its pendingDuration is not
        // remembered for later.
        if (isLoading.get()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        isLoading.set(true);
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        double riskEcpm = 500.0;
        // 从配置中获取
        AdStrategyConfig.RiskEcpmConfig riskConfig = AdStrategyConfigManager.getInstance().getCustomConfig();
        // A present config replaces the default even when its riskEcpm is lower than 500.0.
        if (riskConfig != null) {
            riskEcpm = riskConfig.riskEcpm;
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
        }
        // Values below the threshold stop here. The flag must be reset because it was set above
        // and no callback will run to clear it.
        if (pendingDuration < riskEcpm) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
            isLoading.set(false);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The callback receives null both on a network error and on a response without a list.
        // Both are handled like an empty list: the flag is cleared and nothing loads.
        fetchRiskPlatforms(list -> {
            long startMillis1 = System.currentTimeMillis();
            if (list == null || list.size() < 1) {
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                isLoading.set(false);
                long elapsed = System.currentTimeMillis() - startMillis1;
                if (elapsed > 1710758470170L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // 预处理为Platform Map
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = buildPlatformMap(list);
            if (AppBootstrap.isDebugConfig()) {
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(platformMap));
            }
            ArrayMap<String, AdLoader> arrayMap = new ArrayMap<>();
            // The four pools are scanned into the same map in this order. When two pools yield a
            // loader with the same key, the later pool's loader replaces the earlier one. The
            // string argument only labels log lines.
            filterLoaders(AbstractAdPool.getPositionPool().allLoaderSets(), platformMap, arrayMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // LogWriter filter
            filterLoaders(AbstractAdPool.getHighEcpmPool().getAllLoaders(), platformMap, arrayMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Clock filter
            filterLoaders(AbstractAdPool.getClock().getAllLoaders(), platformMap, arrayMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Timer filter
            filterLoaders(AbstractAdPool.getBottomPool().getAllSets(), platformMap, arrayMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 加载广告
            loadAll(context, arrayMap);
            // Cleared only after loadAll returns, so the whole round, including starting the
            // loads, counts as busy.
            isLoading.set(false);
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis1;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1710758470170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keys are lower-cased platform names so lookups in filterLoaders ignore case. If two entries
     * share a platform name, the later one in the list replaces the earlier one.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap(List<AbnormalParamResp.AbnormalParam> riskPlatforms) {
        long startMillis = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> arrayMap = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam abnormalParam : riskPlatforms) {
            arrayMap.put(abnormalParam.getPlatform().toLowerCase(), abnormalParam);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1710758470170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayMap;
    }

    /**
     * Walks every wrapper in every sorted set of collection. It copies into arrayMap2 the loaders
     * whose platform appears in arrayMap and that pass the ad id, position type, eCPM and bidding
     * checks, in that order; a failed check skips only that loader. Chosen loaders are flagged
     * abnormal before being stored. arrayMap2 is only added to, never cleared, so results
     * accumulate across calls. Null or empty collections, null sets, null wrappers and wrappers
     * without a loader are skipped.
     */
    private static void filterLoaders(Collection<? extends SortedSet<AdLoaderWrapper>> collection, ArrayMap<String, AbnormalParamResp.AbnormalParam> arrayMap, ArrayMap<String, AdLoader> arrayMap2, String str) {
        long startMillis = System.currentTimeMillis();
        if (collection == null || collection.isEmpty()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (SortedSet<AdLoaderWrapper> sortedSet : collection) {
            if (sortedSet != null) {
                for (AdLoaderWrapper adLoaderWrapper : sortedSet) {
                    if (!(adLoaderWrapper == null || adLoaderWrapper.loader == null)) {
                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderWrapper.toString());
                        // 找到对应平台
                        String platform = adLoaderWrapper.loader.getSourceName() != null ? adLoaderWrapper.loader.getSourceName() : StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!arrayMap.containsKey(platform.toLowerCase())) {
                            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayMap.keySet().toString());
                        } else {
                            AbnormalParamResp.AbnormalParam abnormalParam = arrayMap.get(platform.toLowerCase());
                            if (abnormalParam != null) {
                                // The ad id check applies only when the entry's list lacks the
                                // decoded value tested here. With that value present, every ad id
                                // passes; otherwise the loader's own ad id must be listed.
                                if (!abnormalParam.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    if (!abnormalParam.getAdIds().contains(adLoaderWrapper.loader.getAdId())) {
                                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderWrapper.loader.getAdId());
                                        continue;
                                    }
                                }
                                // Same pattern for position types: a list containing -99 lets
                                // every position type through, otherwise the loader's type must be
                                // listed.
                                if (!abnormalParam.getAdPosTypes().contains(-99)) {
                                    if (!abnormalParam.getAdPosTypes().contains(adLoaderWrapper.loader.getAdPositionType())) {
                                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderWrapper.loader.getAdPositionType());
                                        continue;
                                    }
                                }
                                // The entry's eCPM acts as a strict floor. With a floor of 20, a
                                // loader at 20 is skipped and one at 25 goes on to the bidding
                                // check.
                                if (abnormalParam.getEcpm() >= adLoaderWrapper.loader.getEcpm()) {
                                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderWrapper.loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + abnormalParam.getEcpm());
                                } else if (!abnormalParam.isIncludeBid() && (adLoaderWrapper.loader.isBiddingMode() || adLoaderWrapper.loader.isBiddingMode())) {
                                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    // The key prefers the cache key and falls back to the position
                                    // id when the cache key is null or empty. Loaders sharing a
                                    // cache key therefore collapse into one map entry, and the
                                    // last one stored wins.
                                    String loaderKey = TextUtils.isEmpty(adLoaderWrapper.loader.getCacheKey()) ? adLoaderWrapper.loader.getPositionId() : adLoaderWrapper.loader.getCacheKey();
                                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey);
                                    adLoaderWrapper.loader.setAbnormal(true);
                                    arrayMap2.put(loaderKey, adLoaderWrapper.loader);
                                }
                            }
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1710758470170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the signed request built by DeviceReportBuilder and reports the outcome to observer.
     * The first argument is chosen by Flags.isDebugMode. On success the observer gets the parsed
     * risk list, or null when there is no body or no parsed response. On a request error it also
     * gets null.
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        long startMillis = System.currentTimeMillis();
        String buildSignedToken = DeviceReportBuilder.buildSignedToken(!Flags.isDebugMode ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((JsonObjectRequester) JsonObjectRequester.createBuilder(AppHelper.getApplication()).setUrl(buildSignedToken).setSuccessListener(jSONObject -> {
            long startMillis1 = System.currentTimeMillis();
            List riskPlatforms = null;
            if (jSONObject != null) {
                if (AppBootstrap.isDebugConfig()) {
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
                }
                // The JSONObject is turned back into text and re-parsed with fastjson to map it
                // onto AbnormalParamResp.
                AbnormalParamResp abnormalParamResp = JSON.parseObject(jSONObject.toString(), AbnormalParamResp.class);
                if (abnormalParamResp != null) {
                    riskPlatforms = abnormalParamResp.getRiskPlatforms();
                }
            }
            if (observer != null) {
                observer.onChanged(riskPlatforms);
            }
            long elapsed = System.currentTimeMillis() - startMillis1;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(volleyError -> {
            long startMillis1 = System.currentTimeMillis();
            if (observer != null) {
                observer.onChanged(null);
            }
            long elapsed = System.currentTimeMillis() - startMillis1;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setMethod(1).setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f)).build()).execute();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1710758470170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when the loader has a controller, none of the three controller flag checks
     * hits, and no pool already answers for this controller's position or display keys. The checks
     * run in order, and the first hit logs and returns false.
     */
    private static boolean isLoadable(AdLoader adLoader) {
        long startMillis = System.currentTimeMillis();
        if (adLoader == null || adLoader.getController() == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdLoadController controller = adLoader.getController();
        if (controller.isFlagSet64()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (controller.hasStatus1024()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (controller.isFlagSet256()) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (AbstractAdPool.getPositionPool().getLoader(controller.getPositionId()) != null) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if ((controller.getAdState() == null || !controller.getAdState().isEnabled()) && AbstractAdPool.getHighEcpmPool().createLoader(controller.getDisplayStyleString(), true) != null) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (AbstractAdPool.getClock().findAdLoader(controller.getDisplayKindString(), controller.getDefaultPositionId(), controller.getDisplayTypeString(), true) != null) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (AbstractAdPool.getBottomPool().createLoader(controller.getDisplayTypeString()) != null) {
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * A null or empty map does nothing. Otherwise each entry is checked with isLoadable and passed
     * to loadSingleAd. Loaders rejected here keep the abnormal flag set by filterLoaders but are
     * not reloaded.
     */
    private static void loadAll(Context context, ArrayMap<String, AdLoader> arrayMap) {
        long startMillis = System.currentTimeMillis();
        if (arrayMap == null || arrayMap.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1710758470170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (String str : arrayMap.keySet()) {
            // Lookup by key rather than iterating entries; a key present with a null value is
            // skipped by the check below.
            AdLoader adLoader = arrayMap.get(str);
            if (adLoader != null && isLoadable(adLoader)) {
                loadSingleAd(context, adLoader);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1710758470170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
