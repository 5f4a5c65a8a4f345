/*
 * Declares a reporting contract with a shared tag and methods for plain events, counted log events
 * and errors.
 */
package unnamed;

public interface StatisticsReporter {
    String reportTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    void reportEvent(String category, String action, String label, int value, String extra);

    int logEvent(String category, String action, String name, boolean hasValue, boolean needTurnOn);

    void reportError(String category, String action, String message);
}
