package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告链中的一层
 */
public class ChainedAdLoader extends PositionAdLoader {
    public ChainedAdLoader(ViewState viewState, PositionConfigBean positionConfigBean) {
        super(viewState, positionConfigBean);
        logTag = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + prefix + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + viewState.getTitle() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isCacheEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470148L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean tryLoadNext() {
        long startTime = System.currentTimeMillis();
        AdLoader nextLoader = pollLoader(true);
        if (nextLoader != null) {
            if ((nextLoader.isFailed()
                    || nextLoader.isTimeout()
                    || nextLoader.isFinished())
                    && (nextLoader.isReleased()
                    || AdLoaderWrapper.isExpired(nextLoader))) {

                // 继续尝试加载
                AdLoader loader = findLoader(nextLoader.isFinished());
                if (loader != null) {
                    LogUtils2.logInfo(tagName, logTag + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceName(), verbose);
                    logBuilder.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    removeLoader(nextLoader);
                    attachLoader(loader);
                    boolean result = tryLoadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470148L) {
                        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return result;
                } else {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470148L) {
                        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            } else {
                // 等待加载
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470148L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else {
            if (this.parent != null) {
                boolean result = this.parent.tryLoadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470148L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470148L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
    }

    @Override
    public void notifyActivityState(Activity activity, int stateCode) {
        long startTime = System.currentTimeMillis();
        CascadeAdManager.displayAd(this, activity, stateCode);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470148L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
