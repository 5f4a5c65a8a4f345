/*
 * Drives one load cycle of a shared BidGroup by reading and flipping its public flags. getTask
 * hands out runLoad as a Runnable; when run, it marks the group exhausted and, depending on
 * directMode, either picks the best loader and schedules a load or asks whether any loader is
 * available and schedules a check. notifyFailed and retry repeat that scheduling with hasLoader
 * cleared, fire starts a load once, and hasPending clears the ad slot and reports failure if the
 * group is already exhausted. Every method changes the group directly, so the order of calls
 * decides which branch the group takes.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHandler implements AdRequestTracker {

    /**
     * The group whose flags every method here reads and writes; the handler holds the reference it
     * was given, so its changes are seen by anything else holding that group.
     */
    private final BidGroup mPresenter;

    public AdLoadHandler(BidGroup adLoader) {
        this.mPresenter = adLoader;
    }

    /**
     * Exhausted is set before scheduling, so a later hasPending call on this group reports failure
     * instead of true. In direct mode hasLoader records whether findBestLoader returned a loader;
     * otherwise it takes hasAvailableLoader's answer.
     */
    private void runLoad() {
        long startTime = System.currentTimeMillis();
        mPresenter.exhausted = true;
        LogUtils2.logInfo(mPresenter.tag, mPresenter.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + mPresenter.adSource, mPresenter.verbose);
        if (mPresenter.directMode) {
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
    public void notifyFailed() {
        long startTime = System.currentTimeMillis();
        // Clearing hasLoader before rescheduling tells the scheduled load or check that no loader
        // is ready; the branch mirrors runLoad's, so a failure and a first run follow the same
        // mode.
        mPresenter.hasLoader = false;
        if (mPresenter.directMode) {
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
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fire() {
        long startTime = System.currentTimeMillis();
        // Either flag being set blocks another start, so repeated calls schedule at most one load;
        // isFinished is set before scheduleLoad, so a call made again from inside scheduling is
        // also stopped.
        if (!mPresenter.isFinished && !mPresenter.finished) {
            mPresenter.isFinished = true;
            LogUtils2.logDebug(mPresenter.tag, mPresenter.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        // Marks the group exhausted before delegating, so besides rescheduling through
        // notifyFailed, any later hasPending call returns false.
        mPresenter.exhausted = true;
        notifyFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getTask() {
        long startTime = System.currentTimeMillis();
        // Returns a new method reference on each call; running it performs runLoad against this
        // handler's group.
        Runnable task = this::runLoad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    @Override
    public boolean hasPending() {
        long startTime = System.currentTimeMillis();
        // Exactly one side effect happens per call: with a slot it is cleared with false, without
        // one hasFinalLoader and adSourceSet are set instead.
        if (mPresenter.adSlot != null) {
            mPresenter.adSlot.clear(false);
        } else {
            mPresenter.hasFinalLoader = true;
            mPresenter.adSourceSet = true;
        }
        // Example: once runLoad or retry has run, exhausted is true, so this path calls
        // notifyFailed and returns false; while exhausted is still false the method returns true
        // without rescheduling.
        if (mPresenter.exhausted) {
            notifyFailed();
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
