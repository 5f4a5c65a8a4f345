/*
 * Holds a position's configuration and view state on top of the position-based loader base class,
 * and builds an AdListLoader as the inherited requestor during construction. updateConfig stores a
 * new position config and passes it to that requestor, so later requests work from the same config
 * that hasCachedAds checks. positionConfig stays null until updateConfig is first called, so
 * hasCachedAds reports true until then.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class AbstractAdLoader extends AbstractPositionAdLoader {

    /**
     * Field initializers run after the super constructor returns, so adType here already holds
     * whatever the base class set; the tag is fixed once and never rebuilt.
     */
    public final String tag2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType;
    public PositionConfigBean positionConfig;
    public ViewState host;

    /**
     * positionKey is overwritten after super has run, and the requestor is created last so it
     * receives this loader with host and positionKey already assigned.
     */
    public AbstractAdLoader(ViewState viewState, PositionConfigBean tagInfo) {
        super(viewState, tagInfo);
        positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        host = viewState;
        LogUtils2.logInfoLocal(null, positionKey);
        // 创建广告请求器
        requestor = new AdListLoader(this, tagInfo, viewState, isCacheEnabled());
    }

    /**
     * The timeout is passed unchanged to setExpireTime.
     */
    public void setTimeout(long timeout) {
        long startTime = System.currentTimeMillis();
        setExpireTime(timeout);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The field and the requestor are updated together so both see the same config.
     */
    public void updateConfig(PositionConfigBean tagInfo) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = tagInfo;

        requestor.setPositionConfig(tagInfo);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取日志标签
     *
     * @return 日志标签
     */
    @Override
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String tag2 = this.tag2;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag2;
    }

    @Override
    public void clearAll() {
        long startTime = System.currentTimeMillis();
        super.clearAll();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 位置配置为空或未设置时返回 true
     */
    @Override
    public boolean hasCachedAds() {
        long startTime = System.currentTimeMillis();
        // A null config and an empty config both give true; for example, right after construction
        // positionConfig is null, so this returns true.
        boolean result = (positionConfig == null || positionConfig.isEmpty());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1710758470136L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
