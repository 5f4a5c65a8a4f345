/*
 * Decides an ad request's answer: request runs runChecks to settle the shared static verified
 * flag. It then reports true when the flag is true, and otherwise reports the config's loggedIn
 * value. runChecks either loads the flag from stored preferences once or, when there is no saved
 * value, waits for it to be set elsewhere.
 */
package unnamed;

public class AccessVerifier implements AdRequester {

  /**
   * Null means not yet known, and both branches of runChecks act only while it is null.
   */
  public static Boolean verified;

  public void runChecks() {
    boolean condition = UserSettings.getInstance().hasSavedValue();
    if (condition == true) {
      // Load the stored flag once
      if (verified == null) {
        DefaultPreferences store = DefaultPreferences.getInstance(AppHelper.getApplication());
        verified = store.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
      }

      StringDecoder.decode(new byte[]{}, new byte[]{});
      String prefix = StringDecoder.decode(new byte[]{},
              new byte[]{});
      String result = prefix + verified;
    } else {
      // Poll up to 20 times for the flag to be set
      for (int i = 0; (verified == null) && (i < 20); i++) {
        try {
          StringDecoder.decode(new byte[]{},
                  new byte[]{});
          String log = StringDecoder.decode(new byte[]{},
                  new byte[]{}) + i;
          Thread.sleep(50L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void request(ReportConfig config, AdRequester.Callback2 callback2) {
    runChecks();
    Boolean current = verified;
    if (current != null && current) {
      String log = StringDecoder.decode(new byte[]{},
              new byte[]{});
      log = StringDecoder.decode(new byte[]{},
              new byte[]{});
      callback2.onResult(true);
    } else {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.loggedIn;
      callback2.onResult(config.loggedIn);
    }
  }
}
