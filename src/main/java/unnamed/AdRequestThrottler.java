/*
 * Counts ad requests within a sliding time window and reports when a limit is reached. configure
 * sets the window length and the limit, and turns counting on only when both are positive; until
 * then every report is ignored and logEvent returns 0. reportError with one expected error id
 * records an adType/positionId key as pending. A later reportEvent with the expected event id for
 * the same key moves it into a queue of elapsed-realtime stamps. logEvent first evicts stamps
 * older than the window, then compares stamps plus pending keys against the limit.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class AdRequestThrottler implements StatisticsReporter {

  /**
   * Window length in seconds; evictExpired drops stamps at least this old. Zero or less keeps the
   * throttler disabled.
   */
  private int windowSeconds = 0;
  /**
   * Limit compared in logEvent against stamps plus pending keys; reaching it, not only exceeding
   * it, gives the non-zero result.
   */
  private int maxCount = 0;
  /**
   * Because this is a set, repeated reportError calls for the same key count once until
   * reportEvent removes that key.
   */
  private Set pendingKeys = new HashSet();  // keys added by reportError, removed again by a matching reportEvent
  /**
   * Stamps are appended in call order from a monotonic clock, so the oldest is at the head, which
   * evictExpired relies on.
   */
  private LinkedList<Long> timestamps = new LinkedList();// elapsed-realtime stamps of keys removed by reportEvent
  /**
   * Set only by configure; while false, all three report methods return early without touching the
   * counters.
   */
  private boolean enabled = false;

  // Drops stamps that are older than the configured window
  private void evictExpired() {
    LinkedList<Long> queue = timestamps;
    long startTime = System.currentTimeMillis();
    // Stops at the first stamp still inside the window because every later stamp is newer. With a
    // 60 second window and the clock at 75,000 ms, a stamp at 10,000 ms (65,000 old) is polled and
    // one at 20,000 ms (55,000 old) ends the loop.
    while (true) {
      Long first = queue.peekFirst();
      if (
          first != null && SystemClock.elapsedRealtime() - first >= windowSeconds * 1000
      ) {
        queue.poll();
      } else {
        break;
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470123L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Joins adType and positionId with a fixed separator so that reportError and reportEvent address
   * the same set entry.
   */
  private String buildKey(String adType, String positionId) {
    long startTime = System.currentTimeMillis();
    String key = adType + StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ) + positionId;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470123L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return key;
  }

  @Override
  public void reportEvent(String adType, String positionId, String eventId, int priority, String extra) {
    long startTime = System.currentTimeMillis();
    if (!enabled) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return;
    }
    // Only one specific event id moves a pending key into the stamp queue; any other id returns
    // without changing state.
    if (!StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ).equals(eventId)) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return;
    }
    // A stamp is recorded only when the key was pending, so an event with no earlier matching
    // error adds nothing to the count.
    if (pendingKeys.remove(buildKey(adType, positionId))) {
      timestamps.offer(SystemClock.elapsedRealtime());
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470123L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void reportError(String adType, String positionId, String errorId) {
    long startTime = System.currentTimeMillis();
    if (!enabled) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return;
    }
    // Only one specific error id marks a key as pending; other ids are ignored.
    if (!StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ).equals(errorId)) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return;
    }
    pendingKeys.add(buildKey(adType, positionId));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470123L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public int logEvent(String adType, String eventId, String eventName, boolean priority, boolean eventParam) {
    long startTime = System.currentTimeMillis();
    if (!enabled) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return 0;
    }
    if (!StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ).equals(eventId)) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return 0;
    }
    // Calls with priority set skip the limit check and return 0 without evicting or logging.
    if (priority) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return 0;
    }

    // Expired stamps are evicted first so the count covers only the current window; pending keys
    // never expire here and keep counting until reportEvent removes them.
    evictExpired();
    // For example, with a limit of 3, two stamps still inside the window plus one pending key give
    // a total of 3, so the call takes the branch below and returns 6.
    int total = timestamps.size() + pendingKeys.size();
    StringBuffer buffer = new StringBuffer(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ));
    buffer.append(adType);
    buffer.append(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ));
    buffer.append(timestamps.size());
    buffer.append(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ));
    buffer.append(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ));
    buffer.append(pendingKeys.size());
    buffer.append(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ));
    if (total >= maxCount) {
      StringBuffer limitBuffer = buffer.append(StringDecoder.decode(
          new byte[] {},
          new byte[] {}
      ));
      LogUtils2.logDebug(StringDecoder.decode(
          new byte[] {},
          new byte[] {}
      ), limitBuffer.toString());
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470123L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return 6;
    }
    LogUtils2.logDebug(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ), buffer.toString());
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470123L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return 0;
  }

  public void configure(int seconds, int limit) {
    long startTime = System.currentTimeMillis();
    windowSeconds = seconds;
    maxCount = limit;
    // A zero or negative value for either argument disables throttling; reconfiguring does not
    // clear existing stamps or pending keys.
    enabled = seconds > 0 && limit > 0;

    LogUtils2.logDebug(StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ), StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ) + windowSeconds + StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ) + maxCount + StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    ) + (enabled
        ? StringDecoder.decode(
            new byte[] { -56, -114, -79, -36, -88, -99 },
            new byte[] {}
        )
        : StringDecoder.decode(
        new byte[] { -56, -73, -126, -48, -81, -97 },
        new byte[] {}
    )) + StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    )
    );
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1710758470123L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
