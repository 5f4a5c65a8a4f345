package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHandler implements AdRequestTracker {

    private final AdLoadController4 mPresenter;

    public AdLoadHandler(AdLoadController4 adLoader) {
        this.mPresenter = adLoader;
    }

    private void runLoad() {
        long startTime = System.currentTimeMillis();
        mPresenter.exhausted = true;
        LogUtils2.logInfo(mPresenter.tag, mPresenter.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + mPresenter.sourceName, mPresenter.debug);
        if (mPresenter.chainMode) {
            AdLoader loader = mPresenter.findBestLoader();
            mPresenter.hasLoader = (loader != null);
            mPresenter.scheduleLoad();
        } else {
            mPresenter.hasLoader = mPresenter.hasAvailableLoader();
            mPresenter.scheduleCheck();
        }
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public void reload() {
        long startTime = System.currentTimeMillis();
        mPresenter.hasLoader = false;
        if (mPresenter.chainMode) {
            mPresenter.scheduleLoad();
        } else {
            mPresenter.scheduleCheck();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClose() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long startTime = System.currentTimeMillis();
        if (!mPresenter.isFinished && !mPresenter.isDone()) {
            mPresenter.isFinished = true;
            LogUtils2.logDebug(mPresenter.tag, mPresenter.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            mPresenter.scheduleLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void retry() {
        long startTime = System.currentTimeMillis();
        mPresenter.setRetrying(true);
        reload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable createLoadTask() {
        long startTime = System.currentTimeMillis();
        Runnable task = this::runLoad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    @Override
    public boolean tryLoad() {
        long startTime = System.currentTimeMillis();
        if (mPresenter.adSlot != null) {
            mPresenter.adSlot.reset();
        } else {
            mPresenter.hasFinalLoader = true;
            mPresenter.adSourceSet = true;
        }
        if (mPresenter.shouldReload()) {
            reload();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
