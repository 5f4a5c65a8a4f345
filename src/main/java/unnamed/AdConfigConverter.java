/*
 * Turns protobuf ad configuration responses into the app's plain Java config objects. There are
 * two public entry points. convertAdConfigResp maps one ad-position response into a
 * PositionConfigBean, running convertAdRuleConfig on each entry of its rule list and its bid list.
 * toGlobalConfig maps the global response into an AdStrategyConfig and hands each nested message
 * or repeated field to a private converter. The converters share no state and need no call order:
 * each builds a fresh object, and a null input at any level returns null instead of throwing. A
 * non-numeric ad type in the position-type list does throw, and that aborts the whole global
 * conversion.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Protobuf对象转换工具类
 */
public class AdConfigConverter {

    /**
     * Wraps the single risk eCPM value in a new RiskEcpmConfig. A null input returns null, so the
     * caller's riskShowEcpm field stays null.
     */
    private static AdStrategyConfig.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowVo) {long startTime = System.currentTimeMillis();
        if (riskShowVo == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }
        AdStrategyConfig.RiskEcpmConfig config = new AdStrategyConfig.RiskEcpmConfig();
        config.riskEcpm = riskShowVo.getRiskEcpm();long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return config;
    }

    /**
     * Maps each platform limit entry to one LimitedRule and keeps list order, copying
     * limitedBidding, limitedPlatform and limitedTime field for field. An empty input gives an
     * empty list and a null input gives null.
     */
    private static List<AdStrategyConfig.LimitedRule> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> platformLimits) {long startTime = System.currentTimeMillis();
        if (platformLimits == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        List<AdStrategyConfig.LimitedRule> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO platformLimit : platformLimits) {
            AdStrategyConfig.LimitedRule limitedRule = new AdStrategyConfig.LimitedRule();
            limitedRule.limitedBidding = platformLimit.getLimitedBidding();
            limitedRule.limitedPlatform = platformLimit.getLimitedPlatform();
            limitedRule.limitedTime = platformLimit.getLimitedTime();
            result.add(limitedRule);
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return result;
    }

    /**
     * Builds one PositionLimit per impression limit, in input order. Each entry's nested platform
     * limits go through convertPlatformLimits, so both levels follow the same null and empty
     * rules.
     */
    private static List<AdStrategyConfig.PositionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> impressionLimits) {long startTime = System.currentTimeMillis();
        if (impressionLimits == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        List<AdStrategyConfig.PositionLimit> result = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO impressionLimit : impressionLimits) {
            AdStrategyConfig.PositionLimit positionLimit = new AdStrategyConfig.PositionLimit();
            positionLimit.adPositionType = impressionLimit.getAdPositionType();

            // 转换内部的platformLimits
            positionLimit.platformLimits = convertPlatformLimits(impressionLimit.getPlatformLimitsList());

            result.add(positionLimit);
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return result;
    }

    /**
     * Converts high-price unshown recycle entries into EcpmConfig items in input order, widening
     * each eCPM to double. convertAdReqFreqConfig calls it to fill highPriceUnShowRecycleFields.
     */
    private static List<AdStrategyConfig.EcpmConfig> convertHighPriceRecycle(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> highPriceRecycle) {long startTime = System.currentTimeMillis();
        if (highPriceRecycle == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        List<AdStrategyConfig.EcpmConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField recycle : highPriceRecycle) {
            AdStrategyConfig.EcpmConfig configItem = new AdStrategyConfig.EcpmConfig();
            // 转换成double
            configItem.ecpm = (double) recycle.getEcpm();
            configItem.positionType = recycle.getPositionType();
            result.add(configItem);
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return result;
    }

    // 广告配置转换方法
    public static PositionConfigBean convertAdConfigResp(AdConfigProto.AdConfigResp adConfigResp) {long startTime = System.currentTimeMillis();
        // A null response returns null. Otherwise a fresh bean is filled below.
        if (adConfigResp == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        // Fields whose source is an empty string, an empty list or a zero module id are left
        // unset, so the bean keeps whatever default it declares for them. Most boolean and numeric
        // values are copied without a check.
        PositionConfigBean positionConfigBean = new PositionConfigBean();

        // 广告配置列表
        if (adConfigResp.getConfigsList() != null && adConfigResp.getConfigsList().size() > 0) {
            // Each rule becomes one PositionConfigItem in the same order. The list is set only
            // when the response has at least one rule, so an empty rule list leaves adConfig at
            // its default.
            ArrayList<PositionConfigBean.PositionConfigItem> configs = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : adConfigResp.getConfigsList()) {
                // convertAdRuleConfig returns null only for a null rule, and that result is added
                // as it is.
                configs.add(convertAdRuleConfig(config));
            }
            positionConfigBean.setAdConfig(configs);
        }

        // 广告类型
        positionConfigBean.setAdPositionType(adConfigResp.getAdPositionType());

        // 广告类型名称
        if (!TextUtils.isEmpty(adConfigResp.getAdPositionTypeName())) {
            // TextUtils.isEmpty treats both null and a zero-length string as absent, so either
            // leaves the type name unset.
            positionConfigBean.setAdPositionTypeName(adConfigResp.getAdPositionTypeName());
        }

        // 广告位名称
        if (!TextUtils.isEmpty(adConfigResp.getAdPosName())) {
            positionConfigBean.setAdPosName(adConfigResp.getAdPosName());
        }

        // 人群id
        if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
            // The crowd id is stored here as the audience id and again further down as the crowd
            // id, so both bean fields carry the same value.
            positionConfigBean.setAudienceId(adConfigResp.getCrowdId());
        }

        // 广告竞价配置列表
        if (adConfigResp.getBidConfigsList() != null && adConfigResp.getBidConfigsList().size() > 0) {
            // Bid configs have the same AdRuleConfig shape as the main configs and go through the
            // same convertAdRuleConfig mapping, but into a separate list.
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigList = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig bidConfig : adConfigResp.getBidConfigsList()) {
                bidConfigList.add(convertAdRuleConfig(bidConfig));
            }
            // bidConfigs is set only when at least one bid rule exists, matching how adConfig is
            // handled.
            positionConfigBean.setBidConfigs(bidConfigList);
        }

        // 是否开启空缓存自动推广策略
        positionConfigBean.setCacheEmptyAutoPush(adConfigResp.getCacheAfterShow());

        // 缓存非空拉取自动竞价策略 (调价策略)
        positionConfigBean.setCacheNotEmptyAutoBidding(adConfigResp.getPriceRatioStatus());

        // 普链广告位id
        if (!TextUtils.isEmpty(adConfigResp.getCpAdPosId())) {
            positionConfigBean.setCpAdPosId(adConfigResp.getCpAdPosId());
        }

        // 人群id
        if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
            positionConfigBean.setCrowdId(adConfigResp.getCrowdId());
        }

        // 是否开启缓存
        positionConfigBean.setEnableCache(adConfigResp.getSupportCacheStatus());

        // 是否开启高价池缓存
        positionConfigBean.setEnableCacheHighEcpmAdPool(adConfigResp.getHighStatus());

        // 拉取间隔时间
        positionConfigBean.setIntervalTime((int) adConfigResp.getIntervalTime());

        // 拉取广告id黑名单
        if (adConfigResp.getLimitAdIdList() != null && adConfigResp.getLimitAdIdList().size() > 0) {
            // The ad id blacklist is stored as a new ArrayList, so the bean holds its own mutable
            // list object, separate from the response's list.
            positionConfigBean.setLimitAdId(new ArrayList<>(adConfigResp.getLimitAdIdList()));
        }

        // 平台黑名单
        if (adConfigResp.getLimitPlatformList() != null && adConfigResp.getLimitPlatformList().size() > 0) {
            // The platform blacklist is copied into its own ArrayList in the same way. An empty
            // list leaves the field unset.
            positionConfigBean.setLimitPlatform(new ArrayList<>(adConfigResp.getLimitPlatformList()));
        }

        // 限制策略
        if (!TextUtils.isEmpty(adConfigResp.getLimitStg())) {
            positionConfigBean.setLimitStg(adConfigResp.getLimitStg());
        }

        // 模块id
        if (adConfigResp.getModuleId() != 0) {
            // The module id is numeric in the response but a string in the bean, and zero counts
            // as absent. For example, 0 leaves moduleId unset while 42 becomes "42".
            positionConfigBean.setModuleId(String.valueOf(adConfigResp.getModuleId()));
        }

        // 模块名称
        if (!TextUtils.isEmpty(adConfigResp.getModuleName())) {
            positionConfigBean.setModuleName(adConfigResp.getModuleName());
        }

        // 静音设置
        positionConfigBean.setMuted(adConfigResp.getMuted());

        // 策略
        if (!TextUtils.isEmpty(adConfigResp.getStgId())) {
            // The strategy id and name below are checked one at a time, so one can be set while
            // the other keeps its default.
            positionConfigBean.setStgId(adConfigResp.getStgId());
        }

        // 策略名称
        if (!TextUtils.isEmpty(adConfigResp.getStgName())) {
            positionConfigBean.setStgName(adConfigResp.getStgName());
        }

        // 是否使用预设策略
        positionConfigBean.setUsePreStg(adConfigResp.getUsePreStg());

        // VR广告位id
        if (!TextUtils.isEmpty(adConfigResp.getVrAdPosId())) {
            // The VR position id goes to setVAdPosId and the VR name to setVadPosName. Each is
            // skipped when empty.
            positionConfigBean.setVAdPosId(adConfigResp.getVrAdPosId());
        }

        // VR广告位名称
        if (!TextUtils.isEmpty(adConfigResp.getVrAdPosName())) {
            positionConfigBean.setVadPosName(adConfigResp.getVrAdPosName());
        }

        // 广告算法策略
        positionConfigBean.setAlgStrategy(adConfigResp.getAlgStrategy());

        // 预测ecpm映射
        if (adConfigResp.getPredictEcpmMapMap() != null && adConfigResp.getPredictEcpmMapCount() > 0) {
            // The prediction eCPM map is copied into a new HashMap only when it has at least one
            // entry, so an empty map leaves the bean's map at its default.
            positionConfigBean.setPredictEcpmMap(new HashMap<>(adConfigResp.getPredictEcpmMapMap()));
        }

        // 广告策略预测id
        positionConfigBean.setPredictId(adConfigResp.getPredictId());

        // 填充目标数量，至少为1
        positionConfigBean.setFillAdTargetNum(Math.max(1, adConfigResp.getFillAdTargetNum()));

        // 缓存竞得广告eCPM上限
        positionConfigBean.setEcpmLimit(adConfigResp.getBidShowTargetEcpm());

        // 自动化策略人群类型
        positionConfigBean.setAutoStrategyType(adConfigResp.getStrategyAudienceType());

        // 自动化策略id
        positionConfigBean.setAutoStrategyId(adConfigResp.getAutoStrategyId());

        // 用户IP地址
        positionConfigBean.setIp(adConfigResp.getIp());

        // 实时竞价策略类型
        positionConfigBean.setBidStrategyType(adConfigResp.getRealTimeBidType());

        // The value passed for fillAdTargetNum above is at least 1: 0 or -2 become 1, and 3 stays
        // 3. A non-null response always gets a bean back, even when every optional field was
        // skipped.
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return positionConfigBean;
    }


    /**
     * A null input returns null, which leaves showLimitCounts unset on the global config.
     */
    private static AdStrategyConfig.ShowLimitCounts convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallelNum) {long startTime = System.currentTimeMillis();
        if (waterfallParallelNum == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        // 各广告平台的瀑布流并发数
        AdStrategyConfig.ShowLimitCounts showLimitCounts = new AdStrategyConfig.ShowLimitCounts();
        // The counts are matched up by field as written: Csj goes to fillCount, Gdt to showCount,
        // Baidu to requestCount, Ks to clickCount, and the count for other platforms to
        // totalCount.
        showLimitCounts.fillCount = waterfallParallelNum.getCsjParallelNum();
        showLimitCounts.showCount = waterfallParallelNum.getGdtParallelNum();
        showLimitCounts.requestCount = waterfallParallelNum.getBaiduParallelNum();
        showLimitCounts.clickCount = waterfallParallelNum.getKsParallelNum();
        showLimitCounts.totalCount = waterfallParallelNum.getElsePlatformParallelNum();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return showLimitCounts;
    }

    /**
     * 将Protobuf的GlobalConfigBeanPb.Resp转换为JavaBean的AdStrategyConfig
     */
    public static AdStrategyConfig toGlobalConfig(GlobalConfigBeanPb.Resp resp) {long startTime = System.currentTimeMillis();
        // A null response returns null. Otherwise a new AdStrategyConfig is filled field by field,
        // and nested messages are handed to the private converters below.
        if (resp == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        AdStrategyConfig config = new AdStrategyConfig();

        // 映射基本字段
        config.appSourceConfig = resp.getAppSourceConfig();
        config.userMustang = resp.getUserMustang();
        config.projectId = resp.getProjectId();

        // 使用String.valueOf转换为String
        config.wiPrice = String.valueOf(resp.getWiPrice());
        // wiPrice and faPrice hold the String.valueOf text of the numeric response values, not the
        // numbers themselves.
        config.faPrice = String.valueOf(resp.getFaPrice());

        config.uploadRate = resp.getUploadRate();
        // These three repeated fields are stored as their getters return them, with no new list,
        // unlike the ArrayList copies made in convertAdConfigResp.
        config.uploadMissPosition = resp.getUploadMissPositionList();
        config.closePositionList = resp.getClosePositionListList();
        config.filterEventList = resp.getFilterEventListList();
        config.bidCacheTime = resp.getBidCacheTime();

        // 处理嵌套对象列表
        config.positionAdTypeConfigs = convertPositionAdTypeConfigs(resp.getPositionAdTypeConfigsList());
        // Impression limits contain platform limits, so this one call builds a two-level
        // structure.
        config.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
        // The request-frequency DTO becomes an AdDetailConfig, which in turn builds the high-price
        // recycle list.
        config.adReqFreqConfig = convertAdReqFreqConfig(resp.getAdReqFreqConfigDto());
        // The base and high pool lists share one converter, which produces two independent result
        // lists.
        config.basePoolConfigList = convertPoolConfigs(resp.getBasePoolConfigListList());
        config.highPoolConfigList = convertPoolConfigs(resp.getHighPoolConfigListList());

        // The ip and ksMediaId values are copied without a check, so empty values are stored as
        // they are.
        config.ip = resp.getIp();
        config.ksMediaId = resp.getKsMediaId();

        // 风险展示eCPM配置
        config.riskShowEcpm = convertRiskShow(resp.getRiskShowEcpm());

        // 预拉取的广告丢弃数量
        config.priority = resp.getWaterfallDropNum();

        // 瀑布流并发请求量
        config.showLimitCounts = convertWaterfallParallel(resp.getWaterfallParallelNum());

        // 缓存广告限制个数
        config.bidCacheLimit = resp.getBidCacheLimit();

        // 预设策略超时时间
        config.retryCount = resp.getPresetStrategyTimeout();

        config.priority = resp.getWaterfallDropNum();
        config.showLimitCounts = convertWaterfallParallel(resp.getWaterfallParallelNum());

        // When debug config is on, the finished config is serialised with fastjson and logged on a
        // background task, so this method returns without waiting for the serialisation.
        if (AppBootstrap.isDebugConfig()){
            BackgroundExecutor.runInBackground(()->{
                long logStartTime = System.currentTimeMillis();
                // The lambda captures the same config object that is returned. The JSON therefore
                // shows its state when the task runs, which can include changes the caller makes
                // after this method returns.
                LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
                long logElapsed = System.currentTimeMillis() - logStartTime;if (logElapsed > 1710758470001L) System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return config;
    }

    /**
     * Each position-type config starts from PositionTypeConfig.createDefault(), so values the
     * response leaves out keep their defaults.
     */
    private static List<AdStrategyConfig.PositionTypeConfig> convertPositionAdTypeConfigs(
            List<GlobalConfigBeanPb.PositionAdTypeConfig> positionAdTypeConfigs) {long startTime = System.currentTimeMillis();
        // A null list returns null. An empty list returns an empty result.
        if (positionAdTypeConfigs == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        List<AdStrategyConfig.PositionTypeConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig typeConfig : positionAdTypeConfigs) {
            AdStrategyConfig.PositionTypeConfig configItem = AdStrategyConfig.PositionTypeConfig.createDefault();
            try {
                // The ad type arrives as a string and must parse as an int. "3" becomes 3, while
                // "3a" or "video" throws NumberFormatException, which is rethrown as an unchecked
                // RuntimeException. That abandons this list and the whole toGlobalConfig call.
                configItem.adType = Integer.parseInt(typeConfig.getAdType());
            } catch (NumberFormatException e) {
                RuntimeException wrapped = new RuntimeException(e);long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));throw wrapped;
            }
            // Expire time and over time replace the defaults only when positive. A value of 0 or
            // -5 keeps the createDefault value, while 30 replaces it with 30.
            if (typeConfig.getExpireTime()>0)configItem.expireTime = typeConfig.getExpireTime();
            if (typeConfig.getOverTime()>0)configItem.overTime = typeConfig.getOverTime();
            result.add(configItem);
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return result;
    }

    /**
     * Maps one ad rule to a PositionConfigItem. A null rule returns null, which both list loops in
     * convertAdConfigResp add as it is.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRuleConfig(AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig) {long startTime = System.currentTimeMillis();
        if (adRuleConfig == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        // String fields are set only when non-empty and adStyle only when non-zero. The flags,
        // sort keys and eCPM are copied without a check: outSort becomes priorityS, inSort becomes
        // weightL and ecpm becomes thirdEcpm.
        PositionConfigBean.PositionConfigItem configItem = new PositionConfigBean.PositionConfigItem();

        // 广告源Id
        if (!TextUtils.isEmpty(adRuleConfig.getAdId())) {
            configItem.setAdId(adRuleConfig.getAdId());
        }

        // 广告源名称
        if (!TextUtils.isEmpty(adRuleConfig.getAdName())) {
            configItem.setAdName(adRuleConfig.getAdName());
        }

        // 平台
        if (!TextUtils.isEmpty(adRuleConfig.getAdPlatform())) {
            configItem.setAdPlatform(adRuleConfig.getAdPlatform());
        }

        // 广告样式
        if (adRuleConfig.getAdStyle() != 0) {
            // An adStyle of 0 counts as unset, so the item keeps its own default style instead of
            // being given 0.
            configItem.setAdStyle(adRuleConfig.getAdStyle());
        }

        // 广告类型
        configItem.setAdType(adRuleConfig.getAdType());

        // 广告类型名称
        if (!TextUtils.isEmpty(adRuleConfig.getAdTypeName())) {
            configItem.setAdTypeName(adRuleConfig.getAdTypeName());
        }

        // 是否开放分享
        configItem.setOpenShare(adRuleConfig.getOpenShare());

        // 优先级（外部排序）
        configItem.setPriorityS(adRuleConfig.getOutSort());

        // 广告属性
        configItem.setProperty(adRuleConfig.getProperty());

        // 是否展示ECPM值
        configItem.setRevealEcpm(adRuleConfig.getRevealEcpm());

        // 摇一摇状态
        configItem.setShakeStatus(adRuleConfig.getShakeStatus());

        // ecpm
        configItem.setThirdEcpm(adRuleConfig.getEcpm());

        // 是否使用Icon
        configItem.setUseIcon(adRuleConfig.getUseIcon());

        // 权重（内部排序）
        configItem.setWeightL((adRuleConfig.getInSort()));

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return configItem;
    }

    /**
     * Turns the request-frequency DTO into an AdDetailConfig. Most values are copied directly, the
     * share eCPM is widened to double, and the list fields are copied into new ArrayLists.
     */
    private static AdStrategyConfig.AdDetailConfig convertAdReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfigDto) {long startTime = System.currentTimeMillis();
        if (adReqFreqConfigDto == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        AdStrategyConfig.AdDetailConfig config = new AdStrategyConfig.AdDetailConfig();
        config.fillSkipRate = adReqFreqConfigDto.getFillSkipRate();
        // The fill audience list is copied even when it is empty, so fillAudience is a non-null
        // list whenever the DTO is non-null.
        config.fillAudience =  new ArrayList<>(adReqFreqConfigDto.getFillAudienceList());

        config.freqTime = adReqFreqConfigDto.getFreqTime();
        config.freqAdIdCeil = adReqFreqConfigDto.getFreqAdIdCeil();

        config.shareEcpm = (double) adReqFreqConfigDto.getShareEcpm();
        config.shareStatus = adReqFreqConfigDto.getShareStatus();

        config.mergeStatus = adReqFreqConfigDto.getMergeStatus();
        config.firstUnshowRecycleStatus = adReqFreqConfigDto.getFirstUnshowRecycleStatus();

        // High-price recycle entries go through convertHighPriceRecycle, which turns each one into
        // an EcpmConfig.
        config.highPriceUnShowRecycleFields = convertHighPriceRecycle(adReqFreqConfigDto.getHighPriceUnShowRecycleFieldsList());

        config.highPriceCacheTime = adReqFreqConfigDto.getHighPriceCacheTime();
        config.highPriceBackendNotify = adReqFreqConfigDto.getHighPriceBackendNotify();
        config.highPriceUnshowRecycleStatus = adReqFreqConfigDto.getHighPriceUnshowRecycleStatus();

        config.bidCacheStatus = adReqFreqConfigDto.getBidCacheStatus();

        // Unlike fillAudience, the unused share-pool list is copied only when it has entries, so
        // an empty one leaves the field at its default.
        if (adReqFreqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
            config.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfigDto.getUnusedSharePoolPositionListList());
        }

        config.clientBid = adReqFreqConfigDto.getClientBid();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return config;
    }

    /**
     * Maps pool entries one to one and in order. The same converter serves both the base pools and
     * the high pools.
     */
    private static List<AdStrategyConfig.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigs) {long startTime = System.currentTimeMillis();
        if (poolConfigs == null) {long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
        }

        List<AdStrategyConfig.PoolConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig poolConfig : poolConfigs) {
            AdStrategyConfig.PoolConfig configItem = new AdStrategyConfig.PoolConfig();
            configItem.adType = poolConfig.getAdType();
            configItem.poolId = poolConfig.getPoolId();
            // positionIds is stored as the list the getter returns, with no new list made.
            configItem.positionIds = poolConfig.getPositionIdList();
            result.add(configItem);
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758470001L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return result;
    }
}
