/*
 * Holds the update request, file and update info that subclasses need, and passes them to the
 * request's interceptor and callbacks. The three setters must run before uploadFile, notifyFinish
 * or reportStart, since those read manager, file and info without null checks.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

public abstract class AbstractUploader {
    public UpdateRequest manager;
    public File file;
    public UpdateInfo info;

    public final void setManager(UpdateRequest manager) {
        this.manager = manager;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setInfo(UpdateInfo info) {
        this.info = info;
    }

    public final void uploadFile() {
        this.manager.getInterceptor().load(ActivityStack.getInstance().getTopActivity(), file.getAbsolutePath(), info);
    }

    public abstract Dialog createDialog(Activity activity);

    public final void notifyFinish() {
        // The callback object is optional, and when getParams returns null nothing is notified.
        if (this.manager.getParams() != null){
            this.manager.getParams().onShow();
        }
    }

    // Notifies the callback and records this version as ignored
    public final void reportStart() {
        if (this.manager.getParams() != null){
            this.manager.getParams().onSuccess(info);
        }
        // Runs even when no callback is set, so the version code is recorded either way.
        UpdatePreferences.addIgnoredVersion(info.getVersionCode());
    }

}
