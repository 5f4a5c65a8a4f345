/*
 * Gives subclasses empty defaults for every update-check and download callback, so each one
 * overrides only the events it needs. It also holds an UpdateRequest and an interval that drive a
 * repeating restart. attachCallback must run before scheduleRestart, or scheduleRestart does
 * nothing. scheduleRestart posts one reusable runnable on the main handler, and when that runnable
 * fires it asks the attached request to run again after the same interval.
 */
package unnamed;

import java.io.File;

public abstract class UpdateDaemon
  implements UpdateCheckCallback, DownloadCallback
{
  public UpdateRequest callback;
  public long intervalSeconds;
  private RestartRunnable restartTask;
  
  public final void attachCallback(UpdateRequest newCallback, long seconds)
  {
    this.callback = newCallback;
    // Values below one second are raised to one, so 0 or -5 both become 1 and the later delay is
    // at least 1000 ms.
    this.intervalSeconds = Math.max(1L, seconds);
  }
  
  public final void detachCallback()
  {
    this.callback = null;
  }
  
  @Override
  public void onSuccess(File file) {}
  
  @Override
  public void onCheckError(Throwable e) {}
  
  @Override
  public void onError(Throwable e) {}
  
  @Override
  public void onClose() {}
  
  @Override
  public void onProgress(long current, long total) {}
  
  @Override
  public void onReady(UpdateInfo loadCallback) {}
  
  @Override
  public void onShow() {}
  
  @Override
  public void onSuccess(UpdateInfo loadCallback) {}
  
  @Override
  public void onStart() {}
  
  @Override
  public void onCheckStart() {}
  
  public final void scheduleRestart()
  {
    if (this.callback == null) {
      return;
    }
    // One runnable is created lazily and reused, which lets removeCallbacks find and cancel the
    // earlier post.
    if (this.restartTask == null) {
      this.restartTask = new RestartRunnable();
    }
    // Replace any pending restart with one delayed by intervalSeconds
    ActivityHelper.getMainHandler().removeCallbacks(this.restartTask);
    ActivityHelper.getMainHandler().postDelayed(this.restartTask, this.intervalSeconds * 1000L);
  }
  
  public class RestartRunnable
    implements Runnable
  {
    private RestartRunnable() {}
    
    @Override
    public void run()
    {
      // detachCallback may clear the request after the post, so the field is checked again when
      // the runnable fires.
      if (UpdateDaemon.this.callback != null)
      {
        UpdateLog.logDebug("Restart update for daemon");
        UpdateDaemon.this.callback.executeDelayed(UpdateDaemon.this.intervalSeconds);
      }
    }
  }
}
