/*
 * Configures a position ad loader with fixed behaviour and extra bookkeeping when an ad is shown.
 * The constructor builds a log tag from the ad type, the config description and the position id.
 * canPreempt and isLoadable always return false, isCacheEnabled always returns true, and showAd
 * displays nothing from this class. markShown stores the shown loader under regionKey, and
 * re-inserts it when an observable exists, before handing off to the parent. onLoaderAvailable
 * passes only ready loaders on to the parent.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadTask
  extends PositionAdLoader
{
  public AdLoadTask(ViewState config, PositionConfigBean positionConfig)
  {
    super(config, positionConfig);
    // Every line this loader logs carries this tag, so log output can be tied to its ad type,
    // config and position.
    this.logTag = (StringDecoder.decrypt(new byte[] {}, new byte[] {}) + this.adType + StringDecoder.decrypt(new byte[] {}, new byte[] {}) + config.getDescription() + StringDecoder.decrypt(new byte[] {}, new byte[] {}) + this.positionId + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
  }
  
  /**
   * These three overrides ignore all state and arguments: preemption is refused for every loader,
   * caching is always enabled, and the position never reports itself loadable.
   */
  @Override
  public boolean canPreempt(AdLoader loader)
  {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470148L) {
      System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
    }
    return false;
  }
  
  @Override
  public boolean isCacheEnabled()
  {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470148L) {
      System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
    }
    return true;
  }
  
  @Override
  public boolean isLoadable()
  {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470148L) {
      System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
    }
    return false;
  }
  
  @Override
  public void markShown(AdLoader loader)
  {
    long startTime = System.currentTimeMillis();
    LogUtils2.logInfo(this.tag, this.logTag + StringDecoder.decrypt(new byte[] {}, new byte[] {}), this.verbose);
    // Without an observable the loader is only stored. With one, it is first removed through
    // removeAndLog with false, then stored under regionKey and inserted again, with a note
    // appended to the log buffer.
    if (this.observable == null) {
      putLoader(this.regionKey, loader);
    }
    else
    {
      this.log.append(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      removeAndLog(loader, false);
      putLoader(this.regionKey, loader);
      insertLoader(loader);
    }
    // The parent's markShown runs in both branches, after this class has stored the loader.
    super.markShown(loader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470148L) {
      System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
    }
  }
  
  @Override
  public void onLoaderAvailable(AdLoader loader)
  {
    long startTime = System.currentTimeMillis();
    // A loader that is not ready is logged locally and dropped here. Only ready loaders reach the
    // parent's onLoaderAvailable.
    if (!loader.isReady())
    {
      LogUtils2.logInfoLocal(this.tag, this.logTag + loader + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470148L) {
        System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
      }
      return;
    }
    super.onLoaderAvailable(loader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470148L) {
      System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
    }
  }
  
  /**
   * Both the activity and the state are ignored.
   */
  @Override
  public void showAd(Activity activity, int state)
  {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470148L) {
      System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
    }
  }
}
