/*
 * Extends WaterfallLayer with a constructor that builds a log prefix from the active config mode,
 * ad type, strategy title and position id. Its overrides make the layer never preempt, never
 * report itself loadable and show nothing. A loader marked shown is queued in pendingLoaders, and
 * an available loader is passed to the base class only once it is loaded. Each override also runs
 * a timing check that prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdLoader extends WaterfallLayer {
    public TimedAdLoader(ViewState strategyConfig) {
        super(strategyConfig);

        String labelHead = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tamFlag;
        // Mode checks run in a fixed order and the first true one picks the flag; only the
        // dynamic-price branch also replaces the label head, and with no mode the flag is empty.
        if (AdConfig.isModeOne()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isPriceMode()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isModeThree()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isDynamicPrice()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
            labelHead = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            tamFlag = "";
        }

        // adType and positionId are inherited, so they come from the super constructor that has
        // already run.
        this.logPrefix = labelHead + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyConfig.getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + tamFlag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public void markShown(AdLoader loader) {
        long timeBegin = System.currentTimeMillis();
        LogUtils2.logInfo(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
        // With no observable, the loader is only queued. Otherwise the step is logged, the loader
        // is removed with false as the second argument, it is re-added to pendingLoaders, and the
        // new state is dispatched.
        if (observable == null) {
            pendingLoaders.add(loader);
        } else {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader, false);
            pendingLoaders.add(loader);
            dispatchState();
        }
        // The base class still runs its own handling after the queueing above.
        super.markShown(loader);
        long timeEnd  = System.currentTimeMillis();
        // Prints the elapsed milliseconds only when they exceed the threshold constant.
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean canPreempt(AdLoader loader) {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    @Override
    public boolean isLoadable() {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    @Override
    public void showAd(Activity activity, int expandHeight) {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderAvailable(AdLoader loader) {
        long timeBegin = System.currentTimeMillis();
        // An unloaded loader is logged locally and dropped without reaching the base class; only a
        // loaded one goes on to super.onLoaderAvailable. Both exits run the same timing check.
        if (!loader.isLoaded()) {
            LogUtils2.logInfoLocal(tag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeEnd  = System.currentTimeMillis();
            if ((timeEnd - timeBegin) > 1710758470154l) {
                System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.onLoaderAvailable(loader);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
