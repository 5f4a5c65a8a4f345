package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdLoader extends AdLoadController2 {
    public TimedAdLoader(AdStrategyConfig strategyConfig) {
        super(strategyConfig);

        String labelHead = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tamFlag;
        if (AdConfig.isPrimaryMode()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isSecondaryMode()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isTertiaryMode()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdConfig.isAlternateMode()) {
            tamFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
            labelHead = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            tamFlag = "";
        }

        this.prefix = labelHead + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyConfig.getStrategyId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPos + StringDecoder.decode(new byte[]{}, new byte[]{})
                + tamFlag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public void markShown(AdLoader loader) {
        long timeBegin = System.currentTimeMillis();
        LogUtils2.logInfo(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
        if (observable == null) {
            addLoader(loaders, loader);
        } else {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader, false);
            addLoader(loaders, loader);
            notifyObserver(loader);
        }
        super.markShown(loader);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean canShow(AdLoader loader) {
        long timeBegin = System.currentTimeMillis();
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    @Override
    public boolean isReady() {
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
    public void onLoaderReady(AdLoader loader) {
        long timeBegin = System.currentTimeMillis();
        if (!loader.isLoaded()) {
            LogUtils2.logInfoLocal(tag, prefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeEnd  = System.currentTimeMillis();
            if ((timeEnd - timeBegin) > 1710758470154l) {
                System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.onLoaderReady(loader);
        long timeEnd  = System.currentTimeMillis();
        if ((timeEnd - timeBegin) > 1710758470154l) {
            System.out.println(timeEnd - timeBegin + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
