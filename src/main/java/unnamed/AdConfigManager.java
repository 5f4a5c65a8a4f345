/*
 * Fetches ad configuration through an AdConfigRequester and passes the parsed beans to caller
 * callbacks, as a single instance shared by the whole process. Position configs follow one path:
 * loadConfig either takes a preset shortcut or sends a remote request. Success goes to
 * applyPreStgConfig and failure to handleLoadError, and both end in deliverBean. deliverBean
 * copies position-level fields into every item before calling back. After a successful delivery,
 * shouldRequestRemote decides whether AdConfigCache saves the bean or only puts it. In high-eCPM
 * responses, fillPoolConfigs makes pool entries reuse their pool id as their position id.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置管理器，负责获取Ad相关的配置信息。
 */
public class AdConfigManager {

    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile is required by the double-checked locking below, so another thread never sees a
     * partly constructed instance.
     */
    private static volatile AdConfigManager instance;

    private final Context context;
    private final AdConfigRequester requester;

    private final BottomAdPoolLoader stgStore;

    private AdConfigManager(Context context) {
        // Holds the application context rather than the caller's, because the instance lives as
        // long as the process.
        this.context = context.getApplicationContext();
        this.requester = new AdConfigRequester(this.context);
        this.stgStore = new BottomAdPoolLoader();
    }

    /**
     * Double-checked locking builds the instance once. Only the context from the first call is
     * used, and contexts passed later are ignored.
     */
    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取高ECPM配置
     */
    public void fetchHighEcpmConfig(ResultCallback2<HighEcpmPositionConfigBean> listener) {
        // Failures reach the listener only as the exception's message text.
        requester.requestOperationStats(result -> handleConfigResponse(listener, result), e -> listener.onError(e.getMessage()));
    }

    /**
     * If parsing yields null, the listener still gets onSuccess(null). Otherwise all four pool
     * lists are filled before the callback, so the listener sees the copied ids.
     */
    private void handleConfigResponse(ResultCallback2<HighEcpmPositionConfigBean> listener, JSONObject result) {
        HighEcpmPositionConfigBean configBean = JSON.parseObject(result.toString(), HighEcpmPositionConfigBean.class);
        if (configBean != null) {
            fillPoolConfigs(configBean.poolConfigs);
            fillPoolConfigs(configBean.errorPoolConfigs);
            fillPoolConfigs(configBean.bottomAdPoolConfigs);
            fillPoolConfigs(configBean.errorBottomAdPoolConfigs);
        }
        listener.onSuccess(configBean);
    }

    /**
     * 获取产品ID到广告位ID的映射表
     */
    public void fetchAdProdIdMappings(ResultCallback2<List<AdProdID2PosAdIDBean>> listener) {
        // A missing array key and a failed request both end in onError(null), so the caller cannot
        // tell the two cases apart.
        requester.requestConfigFallback(result -> {
            JSONArray jsonArray = result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonArray == null) {
                listener.onError(null);
            } else {
                listener.onSuccess(JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class));
            }
        }, e -> listener.onError(null));
    }

    public void fetchPreLoadConfig(ResultCallback2<PreLoadBean> listener) {
        // A null parse result is reported through onError with a fixed message instead of passing
        // null to onSuccess.
        requester.requestConfig(result -> {
            PreLoadBean preLoadBean = JSON.parseObject(result.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                listener.onSuccess(preLoadBean);
            } else {
                listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, e -> listener.onError(e.getMessage()));
    }

    /**
     * 加载广告配置，首先尝试从预设配置中获取，否则请求远程配置
     */
    public void loadConfig(final ConnectionState state) {
        // Both listeners are built first so the preset shortcut and the remote request end in the
        // same applyPreStgConfig and handleLoadError paths.
        final Response.Listener<PositionConfigBean> responseListener = beanFromServer -> applyPreStgConfig(state, beanFromServer);
        final Response.ErrorListener errorListener = e -> handleLoadError(state, e);

        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 获取预设配置
        PresetConfigHolder configHolder = AdPositionManager.getInstance().createToggledView(state.getHost(), state.isEnabled());
        // The shortcut needs presetCacheEnabled and a non-null config. Marking the bean
        // usePresetCache makes shouldRequestRemote return false, so the cache only puts it and
        // does not save it. The return skips the network request.
        if (configHolder.presetCacheEnabled) {
            PositionConfigBean bean = configHolder.getConfig();
            if (bean != null) {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bean.setUsePresetCache(true);
                responseListener.onResponse(bean);
                return;
            }
        }
        requester.requestAdPosition(state, responseListener, errorListener);
    }

    private void applyPreStgConfig(final ConnectionState state, PositionConfigBean bean) {
        // The host is registered in the cache before anything else, even when the server bean is
        // null.
        AdConfigCache.addPositionId(state.getHost());
        PositionConfigBean useBean = null;
        if (bean != null) {
            // Marks the bean as fresh. handleLoadError sets the opposite flag on fallback configs.
            bean.setConfigFromCache(false);
            // With usePreStg set, a cached config for this host wins over the server bean. If
            // nothing is cached, the server bean is delivered instead.
            if (bean.isUsePreStg()) {
                //预拉取时先读取缓存，若缓存有数据则优先使用缓存数据
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getHost());

                useBean = AdConfigCache.loadPositionConfig(state.getHost());
                if (useBean != null) {
                    if (AppBootstrap.isDebugConfig()) {
                        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(useBean));
                    }
                    useBean.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // The wrapper routes a successful delivery to save or put and then forwards it to the
        // state's callback. It receives the cached bean when one was found, otherwise the server
        // bean.
        deliverBean(state, new PositionConfigCallback() {
            @Override
            public void onError(int code, String message) {
                if (state.getCallback() != null) {
                    state.getCallback().onError(code, message);
                }
            }

            @Override
            public void onSuccess(final PositionConfigBean configBean) {
                if (configBean != null) {
                    // Example: a bean with a bid strategy whose state has no metrics gets false,
                    // so it is only put into the cache. A plain remote bean with no flags set gets
                    // true and is saved.
                    if (AdConfigManager.checkRemoteRequest(AdConfigManager.this, state, configBean)) {
                        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdConfigCache.savePositionConfig(state.getHost(), configBean);
                    } else {
                        AdConfigCache.putPositionConfig(state.getHost(), configBean);
                    }
                }

                if (state.getCallback() != null) {
                    state.getCallback().onSuccess(configBean);
                }
            }
        }, useBean != null ? useBean : bean);
    }

    /**
     * The fallback order is the cached config for the host first, then the preset view at index 0.
     * A NoConnectionError skips the fallback entirely, and so does a state that has metrics. In
     * both cases the error goes straight to the callback.
     */
    private void handleLoadError(ConnectionState state, VolleyError e) {
        PositionConfigBean localConfig = null;
        if (!(e instanceof NoConnectionError)) {//请求网络遇到错误，降级为从本地获取数据
            if (!state.hasMetrics()) {
                localConfig = AdConfigCache.loadPositionConfig(state.getHost());
                if (localConfig == null) {
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getClass().getSimpleName());
                    AdStyleProvider adPositionManager = AdPositionManager.getInstance();
                    localConfig = adPositionManager.createIndexedView(state.getHost(), 0).getConfig();
                    if (localConfig == null) {
                        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                localConfig = null;
                LogUtils2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        }

        // The error pair serves both as the reason recorded on a fallback config and as the error
        // reported when there is no fallback.
        Pair<Integer, String> errorPair = toErrorPair(e);
        if (localConfig != null) {
            localConfig.setConfigFromCache(true);
            localConfig.setUseLocalStgReason(errorPair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorPair.second);
            // This uses the state's callback directly, bypassing the save-or-put wrapper. The
            // fallback is then only put into the cache, never saved.
            deliverBean(state, state.getCallback(), localConfig);
            AdConfigCache.putPositionConfig(state.getHost(), localConfig);
            return;
        }
        if (state.getCallback() != null) {
            state.getCallback().onError(errorPair.first, errorPair.second);
        }
    }

    /**
     * Maps an error to a code and message. YGServerError keeps the server's own code. ParseError
     * gives -500 with the stack appended, and TimeoutError gives 500 with a fixed message.
     * NoConnectionError also gives -500 with a fixed message, and anything else gives -1.
     * ParseError and NoConnectionError share -500, so only the message tells them apart.
     */
    private Pair<Integer, String> toErrorPair(VolleyError e) {
        // The default message is the class's simple name joined to getMessage(). A null message is
        // concatenated as the text "null".
        String errorMsg = e.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
        int errorCode;
        if (e instanceof YGServerError) {
            errorCode = ((YGServerError) e).getErrorCode();
            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
        } else if (e instanceof ParseError) {
            errorCode = -500;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each stack frame is appended after a separator, so the message grows with the depth
            // of the stack.
            for (StackTraceElement element : e.getStackTrace()) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(element.toString());
            }
            errorMsg += stringBuilder.toString();
        } else if (e instanceof TimeoutError) {
            errorCode = 500;
            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (e instanceof NoConnectionError) {
            errorCode = -500;
            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            errorCode = -1;
        }
        return new Pair<>(errorCode, errorMsg);
    }

    private void deliverBean(ConnectionState state, PositionConfigCallback listener, PositionConfigBean configFromServer) {
        // The sync request runs before the null-listener check, so an algorithm-strategy bean
        // triggers it even when nobody is listening.
        if (configFromServer != null && configFromServer.isAlgStrategy()) {
            SyncState.getInstance().requestSync();
        }

        if (listener == null) {
            return;
        }

        // A null or empty bean becomes onError(-1, ...) instead of a success.
        if (configFromServer != null && !configFromServer.isEmpty()) {
            // A missing IP is filled in before fillItemConfigs runs, so every item copies the
            // filled value.
            if (TextUtils.isEmpty(configFromServer.getIp())) {
                configFromServer.setIp(AdStrategyConfigManager.getInstance().getConfigTag());
            }
            fillItemConfigs(state.getTitle(), state.getHost(), configFromServer, configFromServer.getAdConfig());
            fillItemConfigs(state.getTitle(), state.getHost(), configFromServer, configFromServer.getBidConfigs());

            listener.onSuccess(configFromServer);
        } else {
            listener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 仅用于key部分填充
     */
    private void fillPoolConfigs(List<? extends PositionConfigBean> bean) {
        // Pool entries have no product id, so the title passed is null. Each pool's id serves as
        // both ad position ids and as the host for its items.
        if (bean != null) {
            for (PositionConfigBean configBean : bean) {
                configBean.setCpAdPosId(configBean.getAdPoolId());
                configBean.setVAdPosId(configBean.getAdPoolId());
                configBean.setAdPosName(configBean.getAdPoolName());
                fillItemConfigs(null, configBean.getAdPoolId(), configBean, configBean.getAdConfig());
                fillItemConfigs(null, configBean.getAdPoolId(), configBean, configBean.getBidConfigs());
            }
        }
    }

    /**
     * A static bridge that lets the anonymous callback in applyPreStgConfig reach the private
     * check through an explicit manager.
     */
    public static boolean checkRemoteRequest(AdConfigManager manager, ConnectionState state, PositionConfigBean bean) {
        return manager.shouldRequestRemote(state, bean);
    }

    /**
     * The result is true only when all three flags are false. Example: a bid-strategy bean with
     * two metrics, usePreStg false and usePresetCache false gives true. The local usePresetCache
     * reads isUsePreStg, while useConfigRes reads isUsePresetCache.
     */
    private boolean shouldRequestRemote(final ConnectionState state, PositionConfigBean res) {
        // 竞价 且 无竞价单元
        boolean isBidAndHasAdUint = res.isBidStrategy() && (state.getMetrics() == null || state.getMetrics().size() == 0);

        final boolean usePresetCache = res.isUsePreStg();
        final boolean isUseLocalCache = isBidAndHasAdUint;
        final boolean useConfigRes = res.isUsePresetCache();

        boolean shouldRequestRemote = !usePresetCache && !isUseLocalCache && !useConfigRes;

        // Logging happens only when LogUtils2 is enabled, and it gives a reason for just two of
        // the three cases that suppress the remote result.
        if (LogUtils2.isEnabled() && !shouldRequestRemote) {
            if (usePresetCache) {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (isUseLocalCache) {
                LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return shouldRequestRemote;
    }

    /**
     * Copies the position-level fields onto every item, overwriting any values the items already
     * had, so each item carries its position's identity on its own. A null list is skipped.
     * Callers must set the IP and the local-strategy reason on the bean before this runs.
     */
    private void fillItemConfigs(String title, String host, PositionConfigBean bean, ArrayList<PositionConfigBean.PositionConfigItem> itemConfigs) {
        if (itemConfigs == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem itemConfig : itemConfigs) {
            itemConfig.setVAdPosId(bean.getVAdPosId());
            itemConfig.setVadPosName(bean.getVadPosName());
            itemConfig.setAdProductID(title);
            itemConfig.setAdPositionID(host);
            itemConfig.setStgId(bean.getStgId());
            itemConfig.setStgName(bean.getStgName());
            itemConfig.setCrowdId(bean.getCrowdId());
            itemConfig.setModuleId(bean.getModuleId());
            itemConfig.setModuleName(bean.getModuleName());
            itemConfig.setCpAdPosId(bean.getCpAdPosId());
            itemConfig.setAdPosName(bean.getAdPosName());
            itemConfig.setAdPositionType(bean.getAdPositionType());
            itemConfig.setAdPositionTypeName(bean.getAdPositionTypeName());
            // The bean's showLimit becomes each item's maximum show count.
            itemConfig.setMaxShowCount(bean.getShowLimit());
            itemConfig.setEcpmLimit(bean.getEcpmLimit());
            itemConfig.setMuted(bean.getMuted());
            itemConfig.setIp(bean.getIp());
            itemConfig.setAutoStrategyId(bean.getAutoStrategyId());
            itemConfig.setAutoStrategyType(bean.getAutoStrategyType());
            itemConfig.setBidStrategyType(bean.getBidStrategyType());
            itemConfig.setUsePresetCache(bean.isUsePresetCache());
            itemConfig.setUseLocalStgReason(bean.getUseLocalStgReason());
        }
    }
}
