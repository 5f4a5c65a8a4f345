/*
 * Each overridden callback, including both onSuccess overloads and both error callbacks, ignores
 * its argument and calls scheduleRestart(). Success, failure, show and close are therefore not
 * told apart here.
 */
package unnamed;

import java.io.File;

/** 所有回调都转交给 scheduleRestart()。 */
public class NoOpAdCallback extends UpdateDaemon {

    @Override
    public void onSuccess(File file) {
        scheduleRestart();
    }

    @Override
    public void onSuccess(UpdateInfo component) {
        scheduleRestart();
    }

    @Override
    public void onCheckError(Throwable e) {
        scheduleRestart();
    }

    @Override
    public void onShow() {
        scheduleRestart();
    }

    @Override
    public void onClose() {
        scheduleRestart();
    }

    @Override
    public void onError(Throwable e) {
        scheduleRestart();
    }
}
