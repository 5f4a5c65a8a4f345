/*
 * Forwards each callback argument, cast to String, to the activity's handleResult and returns
 * null.
 */
package unnamed;

import com.syvetor.main.MainActivity;

public final class ActivityCallback implements Callback2 {

  public final MainActivity activity;

  public ActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object param) {
    activity.handleResult((String) param);
    return null;
  }
}
