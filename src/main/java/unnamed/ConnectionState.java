/*
 * Holds a connection's settings (enabled flag, level, score, mode, host, title, tag, metrics map
 * and callback), which are set only through the nested Builder and read through Lombok-generated
 * getters. The mode is an int compared against four constants. Helper methods test for the primary
 * mode and, only in that mode, whether the metrics map has entries. Callers get a Builder from
 * builder(), chain setters in any order, then call build(), which copies each builder field into a
 * new instance.
 */
package unnamed;

import java.util.Map;

import lombok.Getter;

@Getter
public class ConnectionState {

  /**
   * Nothing in the shown code limits mode to these values; a builder whose mode is never set
   * yields MODE_NONE (0).
   */
  public static final int MODE_NONE = 0;
  public static final int MODE_PRIMARY = 1;
  public static final int MODE_SECONDARY = 2;
  public static final int MODE_TERTIARY = 3;

  private boolean enabled;
  private int level;
  private Double score;
  private int mode;
  private String tag;

  private String host;

  private String title;

  private Map<String, Double> metrics;

  private PositionConfigCallback callback;

  public boolean isPrimaryMode() {
    return this.mode == MODE_PRIMARY;
  }

  /**
   * Returns false outside primary mode, even when the metrics map has entries.
   */
  public boolean hasMetrics() {
    return this.isPrimaryMode() && this.getMetrics() != null && this.getMetrics().size() != 0;
  }

  /**
   * This is not the negation of hasMetrics: with mode 2 and a null map, both methods return false.
   */
  public boolean isMetricsEmpty() {
    return this.isPrimaryMode() && (this.getMetrics() == null || this.getMetrics().size() == 0);
  }

  /**
   * Each of the four constants maps to a label from StringDecoder; any other value, such as 4 or
   * -1, falls through to the empty string.
   */
  public static String describeMode(int mode) {
    if (mode == MODE_NONE) {
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    } else if (mode == MODE_PRIMARY) {
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    } else if (mode == MODE_SECONDARY) {
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    } else if (mode == MODE_TERTIARY) {
      return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    return "";
  }

  /**
   * Applies the same test as isPrimaryMode, but to a raw mode value.
   */
  public static boolean isModeOne(int mode) {
    return mode == MODE_PRIMARY;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("UnusedReturnValue")
  public static final class Builder {

    /**
     * Unset fields keep Java defaults: level and mode are 0, and references are null.
     */
    private boolean enabled = false;
    private int level;
    private Double score;
    private int mode;
    private String host;
    private String title;
    private Map<String, Double> metrics;
    private String tag;
    private PositionConfigCallback callback;

    public Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }

    public Builder setCallback(PositionConfigCallback callback) {
      this.callback = callback;
      return this;
    }

    public Builder setLevel(int level) {
      this.level = level;
      return this;
    }

    public Builder setScore(Double score) {
      this.score = score;
      return this;
    }

    public Builder setHost(String host) {
      this.host = host;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setMetrics(Map<String, Double> metrics) {
      this.metrics = metrics;
      return this;
    }

    public Builder setMode(int mode) {
      this.mode = mode;
      return this;
    }

    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    private Builder() {}

    public ConnectionState build() {
      ConnectionState c = new ConnectionState();
      c.title = this.title;
      c.host = this.host;
      c.enabled = this.enabled;
      c.mode = this.mode;
      c.score = this.score;
      // Only the map reference is assigned, so later changes made through the caller's map show in
      // the built state.
      c.metrics = this.metrics;
      c.level = this.level;
      c.tag = this.tag;
      c.callback = this.callback;
      return c;
    }
  }
}
