/*
 * Turns an ad platform's name into working objects by reflection. PlatformManager.findEntry yields
 * a ReflectTarget; findProvider instantiates its paramType as a LoadableComponent. loadAd looks
 * the entry up again by the provider's getLabel, instantiates ownerClass as a
 * PlatformAdLoaderFactory and asks it for an AdLoader. Every failure along the way (unknown name,
 * failed or mistyped instantiation, missing factory) ends in null rather than an exception, so
 * callers must check for null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PlatformLoaderResolver {

    /**
     * 实例化 LoadableComponent
     */
    private static LoadableComponent instantiateProvider(Class<?> providerType) {
        // 开始计时
        final long startTimeMs = System.currentTimeMillis();
        // 查找 LoadableComponent 对象
        LoadableComponent provider = null;
        // A null type skips instantiation and leaves provider null.
        if (providerType != null) {
            // newInstance needs an accessible no-arg constructor; a failure to construct, or a
            // class that isn't a LoadableComponent (ClassCastException), is caught and yields
            // null.
            try {
                // 构造实例
                provider = (LoadableComponent) providerType.newInstance();
            } catch (Exception e) {
                // 实例化失败时返回 null
            }
        }
        // 日志输出
        if (provider != null) {
            // Logs only on success, using resolveLabel, not the getLabel that loadAd uses for its
            // lookup.
            LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + provider.resolveLabel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + provider);
        }
        // 结束计时
        final long endTimeMs = System.currentTimeMillis();
        final long costTimeMs = (endTimeMs - startTimeMs);
        // 耗时过大
        if (costTimeMs > 1710758470137L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * 获取平台名对应的 LoadableComponent 对象
     *
     * @param providerName 平台名
     */
    public static LoadableComponent findProvider(String providerName) {
        // 开始计时
        final long startTimeMs = System.currentTimeMillis();
        // 查找实体配置
        ReflectTarget entry = PlatformManager.findEntry(providerName);
        // 解析实体配置
        if (entry != null) {
            // 获取 LoadableComponent 子类对象
            LoadableComponent provider = instantiateProvider(entry.paramType);
            // 结束计时
            final long endTimeMs = System.currentTimeMillis();
            final long costTimeMs = (endTimeMs - startTimeMs);
            // 耗时过大
            if (costTimeMs > 1710758470137L) {
                System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The entry was found, but the result is still null if instantiation failed.
            return provider;
        }
        // 结束计时
        final long endTimeMs = System.currentTimeMillis();
        final long costTimeMs = (endTimeMs - startTimeMs);
        // 耗时过大
        if (costTimeMs > 1710758470137L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No entry is registered for providerName, so the result is null.
        return null;
    }

    /**
     * 加载广告
     */
    public static AdLoader loadAd(Context context, LoadableComponent provider, PositionConfigBean.PositionConfigItem positionNode,
                                      AdEventListener2 listenerWrapper, AdState state, String adId) {
        // 开始计时
        final long startTimeMs = System.currentTimeMillis();
        // 日志前缀
        final String tagPrefix = (StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 空处理
        final String providerName = (provider != null) ? provider.getLabel() : "";
        // 查找实体配置
        ReflectTarget entry = PlatformManager.findEntry(providerName);
        // 解析实体配置
        PlatformAdLoaderFactory loaderFactory = null;
        // A null provider is looked up under the empty name; if no entry is found, the factory
        // stays null and the warning below is logged.
        if (entry != null) {
            // 获取 PlatformAdLoaderFactory 子类对象
            loaderFactory = instantiateFactory(entry.ownerClass);
        }
        // 处理结果
        AdLoader loader = null;
        if (loaderFactory != null) {
            // The provider is passed on as the factory's requestParams; whatever the factory
            // returns, null included, goes back to the caller.
            loader = loaderFactory.createAdLoader(context, provider, positionNode, listenerWrapper, state, adId);
            // 结束计时
            final long endTimeMs = System.currentTimeMillis();
            final long costTimeMs = (endTimeMs - startTimeMs);
            // 耗时过大
            if (costTimeMs > 1710758470137L) {
                System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        } else {
            // 日志输出
            LogUtils2.logWarn(tagPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + providerName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 结束计时
        final long endTimeMs = System.currentTimeMillis();
        final long costTimeMs = (endTimeMs - startTimeMs);
        // 耗时过大
        if (costTimeMs > 1710758470137L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 实例化 PlatformAdLoaderFactory
     */
    private static PlatformAdLoaderFactory instantiateFactory(Class<?> factoryType) {
        // 开始计时
        final long startTimeMs = System.currentTimeMillis();
        // 构造实例
        PlatformAdLoaderFactory factory = null;
        // No null check on factoryType: a null type throws NullPointerException inside this try,
        // which the catch turns into a null result.
        try {
            factory = (PlatformAdLoaderFactory) factoryType.newInstance();
        } catch (Exception e) {
        	// 结束计时
            final long endTimeMs = System.currentTimeMillis();
            final long costTimeMs = (endTimeMs - startTimeMs);
            // 耗时过大
            if (costTimeMs > 1710758470137L) {
                System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Construction or the cast to PlatformAdLoaderFactory failed; the exception is dropped
            // and null is returned.
            return null;
        }
        // 结束计时
        final long endTimeMs = System.currentTimeMillis();
        final long costTimeMs = (endTimeMs - startTimeMs);
        // 耗时过大
        if (costTimeMs > 1710758470137L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

}
