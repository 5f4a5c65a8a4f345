/*
 * Acts as one link in a chain of ad loaders. It never serves from cache and judges loadability
 * from the loader it polls. It swaps a spent loader for one it peeks, and it defers to its parent
 * link when nothing is available. Showing is handed to CascadeAdManager with this link as the
 * source.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告链中的一层
 */
public class ChainedAdLoader extends PositionAdLoader {
    /**
     * The log tag joins the ad type, the view state's title and the position id, using their
     * values after super returns.
     */
    public ChainedAdLoader(ViewState viewState, PositionConfigBean positionConfigBean) {
        super(viewState, positionConfigBean);
        logTag = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adType + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + viewState.getTitle() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Always false, so this link is never treated as cache-backed.
     */
    @Override
    public boolean isCacheEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470148L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * For example, suppose polled loader A has failed and been released, and peekLoader yields B.
     * A is removed, B is inserted, and the recursive call returns true if B is still loading.
     */
    @Override
    public boolean isLoadable() {
        long startTime = System.currentTimeMillis();
        AdLoader nextLoader = pollAvailableLoader(true);
        if (nextLoader != null) {
            // A loader is spent only if it has ended (failed, timed out or finished) and is also
            // released or expired. An ended loader that is neither reaches the waiting branch and
            // yields true.
            if ((nextLoader.isFailed()
                    || nextLoader.isTimeout()
                    || nextLoader.isFinished())
                    && (nextLoader.isReleased()
                    || AdLoaderWrapper.isExpired(nextLoader))) {

                // 继续尝试加载
                AdLoader loader = peekLoader(nextLoader.isFinished());
                if (loader != null) {
                    LogUtils2.logInfo(logTag, logTag + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceName(), verbose);
                    log.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    removeLoader(nextLoader, false);
                    insertLoader(loader);
                    boolean result = isLoadable();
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
                    // No replacement is available, so this link reports false without asking the
                    // parent.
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
            // The parent link decides only when no loader can be polled here; a root link then
            // reports false.
            if (this.parent != null) {
                boolean result = this.parent.isLoadable();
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

    /**
     * Display is delegated entirely to CascadeAdManager, which receives this link, the activity
     * and the state code.
     */
    @Override
    public void showAd(Activity activity, int stateCode) {
        long startTime = System.currentTimeMillis();
        CascadeAdManager.displayAd(this, activity, stateCode);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470148L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
