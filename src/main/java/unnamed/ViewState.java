/*
 * Holds a mutable bundle of sixteen values: strings, ints, flags, an Android Context, a nullable
 * ad listener, an AdState, an AdLoadController and a shared RefCounter. Each field has a plain
 * getter and setter, and the class adds value-based equals, hashCode and toString plus a shallow
 * copy. Every public method reads System.currentTimeMillis on entry and hands that start time to a
 * private _warnIfSlow, which prints the elapsed milliseconds when they pass a fixed limit. The
 * nested RefCounter repeats that pattern with its own helper. equals and hashCode cover the same
 * sixteen fields, and hashCode reaches into the RefCounter, so incrementing a shared counter
 * changes the hash of every ViewState holding it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * No constructor is declared, so a new instance starts with null, zero and false in every field;
 * callers fill it through the setters or by copying an existing instance.
 */
public class ViewState {
  private boolean enabled;
  private String title;
  /**
   * Kept only as a reference: this class never calls into it except through equals, hashCode and
   * string concatenation in toString. The same holds for controller, context and adListener.
   */
  private AdState handler;
  /**
   * Shared by reference. setStats stores the given counter, and copy hands that same counter to
   * the new instance, so an increment through one holder is seen by all.
   */
  private RefCounter stats;
  private int mode;
  private int priority;
  private int index;
  private String description;
  private boolean active;
  private String label;
  private AdLoadController controller;
  private Context context;
  private String name;
  /**
   * A null listener adds 43 to the hash, and equals matches it only with another null listener.
   */
  @Nullable
  private DetailedAdListener adListener;
  private int level;
  private String tag;

  public boolean canEqual(Object other) {
    // The clock is read before the work and passed to _warnIfSlow just before returning. Every
    // public method here and in RefCounter follows this shape, so a new accessor should do the
    // same.
    long _startTime = System.currentTimeMillis();
    // equals calls this on the other object. A subclass overriding it can refuse equality with
    // plain ViewState instances, which keeps equals symmetric.
    boolean _requestValue = other instanceof ViewState;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setStats(RefCounter stats) {
    long _startTime = System.currentTimeMillis();
    this.stats = stats;
    _warnIfSlow(_startTime);
  }

  public boolean isEnabled() {
    long _startTime = System.currentTimeMillis();
    boolean _requestValue = this.enabled;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setTitle(String title) {
    long _startTime = System.currentTimeMillis();
    this.title = title;
    _warnIfSlow(_startTime);
  }

  public void setDescription(String description) {
    long _startTime = System.currentTimeMillis();
    this.description = description;
    _warnIfSlow(_startTime);
  }

  public boolean isActive() {
    long _startTime = System.currentTimeMillis();
    boolean _requestValue = this.active;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setMode(int mode) {
    long _startTime = System.currentTimeMillis();
    this.mode = mode;
    _warnIfSlow(_startTime);
  }

  @Nullable
  public DetailedAdListener getAdListener() {
    long _startTime = System.currentTimeMillis();
    DetailedAdListener _requestValue = this.adListener;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public String getTag() {
    long _startTime = System.currentTimeMillis();
    String _requestValue = this.tag;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setTag(String tag) {
    long _startTime = System.currentTimeMillis();
    this.tag = tag;
    _warnIfSlow(_startTime);
  }

  public Context getContext() {
    long _startTime = System.currentTimeMillis();
    Context _requestValue = this.context;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setName(String name) {
    long _startTime = System.currentTimeMillis();
    this.name = name;
    _warnIfSlow(_startTime);
  }

  public void setActive(boolean active) {
    long _startTime = System.currentTimeMillis();
    this.active = active;
    _warnIfSlow(_startTime);
  }

  public String getTitle() {
    long _startTime = System.currentTimeMillis();
    String _requestValue = this.title;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public int getLevel() {
    long _startTime = System.currentTimeMillis();
    int _requestValue = this.level;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setLevel(int level) {
    long _startTime = System.currentTimeMillis();
    this.level = level;
    _warnIfSlow(_startTime);
  }

  public void setEnabled(boolean enabled) {
    long _startTime = System.currentTimeMillis();
    this.enabled = enabled;
    _warnIfSlow(_startTime);
  }

  public void setPriority(int priority) {
    long _startTime = System.currentTimeMillis();
    this.priority = priority;
    _warnIfSlow(_startTime);
  }

  public void setAdListener(@Nullable DetailedAdListener adListener) {
    long _startTime = System.currentTimeMillis();
    this.adListener = adListener;
    _warnIfSlow(_startTime);
  }

  public String getLabel() {
    long _startTime = System.currentTimeMillis();
    String _requestValue = this.label;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setHandler(AdState handler) {
    long _startTime = System.currentTimeMillis();
    this.handler = handler;
    _warnIfSlow(_startTime);
  }

  @Override
  public int hashCode() {
    long _startTime = System.currentTimeMillis();
    final int PRIME = 59;
    // Worked start with every field at its default: index gives 59, priority 3481, enabled false
    // 205476, level 12123084, active false 715262053. Later steps overflow and wrap under Java's
    // defined int arithmetic, so the result stays deterministic.
    int result = 1;
    result = result * PRIME + this.getIndex();
    result = result * PRIME + this.getPriority();
    // Booleans map to 79 for true and 97 for false, and null references map to 43. Changing any of
    // these constants changes every hash but not equality.
    result = result * PRIME + (this.isEnabled() ? 79 : 97);
    result = result * PRIME + this.getLevel();
    result = result * PRIME + (this.isActive() ? 79 : 97);
    result = result * PRIME + this.getMode();
    // Non-null reference fields add their own hashCode, so the result depends on how
    // AdLoadController, Context, AdState and DetailedAdListener define theirs.
    Object $controller = this.getController();
    result = result * PRIME + ($controller == null ? 43 : $controller.hashCode());
    Object $name = this.getName();
    result = result * PRIME + ($name == null ? 43 : $name.hashCode());
    Object $description = this.getDescription();
    result = result * PRIME + ($description == null ? 43 : $description.hashCode());
    Object $adListener = this.getAdListener();
    result = result * PRIME + ($adListener == null ? 43 : $adListener.hashCode());
    Object $context = this.getContext();
    result = result * PRIME + ($context == null ? 43 : $context.hashCode());
    Object $handler = this.getHandler();
    result = result * PRIME + ($handler == null ? 43 : $handler.hashCode());
    Object $title = this.getTitle();
    result = result * PRIME + ($title == null ? 43 : $title.hashCode());
    Object $tag = this.getTag();
    result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
    Object $label = this.getLabel();
    result = result * PRIME + ($label == null ? 43 : $label.hashCode());
    // The RefCounter hash includes its live count, so this ViewState's hash changes after every
    // increment on the counter it holds.
    Object $stats = this.getStats();
    result = result * PRIME + ($stats == null ? 43 : $stats.hashCode());
    _warnIfSlow(_startTime);
    return result;
  }

  public int getMode() {
    long _startTime = System.currentTimeMillis();
    int _requestValue = this.mode;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public String getDescription() {
    long _startTime = System.currentTimeMillis();
    String _requestValue = this.description;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setIndex(int index) {
    long _startTime = System.currentTimeMillis();
    this.index = index;
    _warnIfSlow(_startTime);
  }

  public int getPriority() {
    long _startTime = System.currentTimeMillis();
    int _requestValue = this.priority;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  @Override
  public String toString() {
    long _startTime = System.currentTimeMillis();
    // Alternates StringDecoder.decode separators with each field's value in a fixed order that
    // differs from declaration order. Concatenation prints a null field as null and uses toString
    // for the others, including the nested RefCounter.
    String _requestValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getController()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIndex()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdListener()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getContext()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHandler()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTag()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMode()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStats()
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setLabel(String label) {
    long _startTime = System.currentTimeMillis();
    this.label = label;
    _warnIfSlow(_startTime);
  }

  public AdState getHandler() {
    long _startTime = System.currentTimeMillis();
    AdState _requestValue = this.handler;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  /**
   * Makes a shallow copy. Primitives are copied by value, while strings, controller, context,
   * adListener, handler and stats are the same objects, so changing a shared object is visible
   * through both instances.
   */
  public ViewState copy() {
    long _startTime = System.currentTimeMillis();
    ViewState viewState = new ViewState();
    viewState.controller = this.controller;
    viewState.index = this.index;
    viewState.name = this.name;
    viewState.description = this.description;
    viewState.adListener = this.adListener;
    viewState.context = this.context;
    viewState.handler = this.handler;
    viewState.title = this.title;
    viewState.priority = this.priority;
    viewState.tag = this.tag;
    viewState.enabled = this.enabled;
    viewState.label = this.label;
    viewState.active = this.active;
    viewState.mode = this.mode;
    viewState.level = this.level;
    // Because stats is shared, the copy and the original count into one RefCounter rather than the
    // copy starting at zero.
    viewState.stats = this.stats;
    _warnIfSlow(_startTime);
    return viewState;
  }

  public AdLoadController getController() {
    long _startTime = System.currentTimeMillis();
    AdLoadController _requestValue = this.controller;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setController(AdLoadController controller) {
    long _startTime = System.currentTimeMillis();
    this.controller = controller;
    _warnIfSlow(_startTime);
  }

  public String getName() {
    long _startTime = System.currentTimeMillis();
    String _requestValue = this.name;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public int getIndex() {
    long _startTime = System.currentTimeMillis();
    int _requestValue = this.index;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  public void setContext(Context context) {
    long _startTime = System.currentTimeMillis();
    this.context = context;
    _warnIfSlow(_startTime);
  }

  @Override
  public boolean equals(Object o) {
    long _startTime = System.currentTimeMillis();
    // Identity shortcut: an instance equals itself without consulting any field's equals.
    if (o == this) {
      _warnIfSlow(_startTime);
      return true;
    }
    if (!(o instanceof ViewState)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final ViewState other = (ViewState) o;
    // Asks the other side whether it accepts this class, so a subclass overriding canEqual cannot
    // end up equal to a plain ViewState in only one direction.
    if (!other.canEqual(this)) {
      _warnIfSlow(_startTime);
      return false;
    }
    // Primitive fields are compared first because they are cheap. The first mismatch returns
    // false, and later fields are never read.
    if (this.getIndex() != other.getIndex()) {
      _warnIfSlow(_startTime);
      return false;
    }
    if (this.getPriority() != other.getPriority()) {
      _warnIfSlow(_startTime);
      return false;
    }
    if (this.isEnabled() != other.isEnabled()) {
      _warnIfSlow(_startTime);
      return false;
    }
    if (this.getLevel() != other.getLevel()) {
      _warnIfSlow(_startTime);
      return false;
    }
    if (this.isActive() != other.isActive()) {
      _warnIfSlow(_startTime);
      return false;
    }
    if (this.getMode() != other.getMode()) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$controller = this.getController();
    final Object other$controller = other.getController();
    // Null-aware comparison: two nulls match, a single null does not, and otherwise the field's
    // own equals decides. Each later reference field repeats this shape.
    if (this$controller == null ? other$controller != null : !this$controller.equals(other$controller)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$name = this.getName();
    final Object other$name = other.getName();
    if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$description = this.getDescription();
    final Object other$description = other.getDescription();
    if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$adListener = this.getAdListener();
    final Object other$adListener = other.getAdListener();
    if (this$adListener == null ? other$adListener != null : !this$adListener.equals(other$adListener)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$context = this.getContext();
    final Object other$context = other.getContext();
    if (this$context == null ? other$context != null : !this$context.equals(other$context)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$handler = this.getHandler();
    final Object other$handler = other.getHandler();
    if (this$handler == null ? other$handler != null : !this$handler.equals(other$handler)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$title = this.getTitle();
    final Object other$title = other.getTitle();
    if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$tag = this.getTag();
    final Object other$tag = other.getTag();
    if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$label = this.getLabel();
    final Object other$label = other.getLabel();
    if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
      _warnIfSlow(_startTime);
      return false;
    }
    final Object this$stats = this.getStats();
    final Object other$stats = other.getStats();
    // This goes through RefCounter.equals, which includes count. Two ViewStates sharing one
    // counter stay equal, while ones with separate counters become unequal once those counts
    // differ.
    if (this$stats == null ? other$stats != null : !this$stats.equals(other$stats)) {
      _warnIfSlow(_startTime);
      return false;
    }
    // Each of the exits above calls _warnIfSlow before returning, so the timing check covers every
    // path, not only this final true.
    _warnIfSlow(_startTime);
    return true;
  }

  public RefCounter getStats() {
    long _startTime = System.currentTimeMillis();
    RefCounter _requestValue = this.stats;
    _warnIfSlow(_startTime);
    return _requestValue;
  }

  // Prints a diagnostic line when the elapsed time since startTime exceeds the threshold.
  private void _warnIfSlow(long startTime) {
    // Wall-clock difference in milliseconds. If the system clock is moved backwards, the value is
    // negative and the print below is skipped.
    long elapsed = System.currentTimeMillis() - startTime;
    // The limit is a fixed literal. When it is passed, the printed line is the elapsed value
    // followed by a StringDecoder.decode suffix.
    if (elapsed > 1710758470169L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Holds a count that increment can bump from several threads, alongside a size, a timestamp and
   * a TaggedText listener. Like the outer class, it wraps each public method in a timing check and
   * defines equality over all four fields.
   */
  public static class RefCounter {
    private int size;
    private long timestamp;
    private TaggedText listener;
    /**
     * volatile, so a value written by one thread is seen by a later getCount on another thread
     * without locking; the explicit 0 matches Java's default.
     */
    private volatile int count = 0;

    /**
     * Writes the volatile field directly without taking the monitor that increment uses.
     */
    public void setCount(int count) {
      long _startTime = System.currentTimeMillis();
      this.count = count;
      _warnIfSlow(_startTime);
    }

    public void setListener(TaggedText listener) {
      long _startTime = System.currentTimeMillis();
      this.listener = listener;
      _warnIfSlow(_startTime);
    }

    public void setTimestamp(long timestamp) {
      long _startTime = System.currentTimeMillis();
      this.timestamp = timestamp;
      _warnIfSlow(_startTime);
    }

    public void setSize(int size) {
      long _startTime = System.currentTimeMillis();
      this.size = size;
      _warnIfSlow(_startTime);
    }

    public long getTimestamp() {
      long _startTime = System.currentTimeMillis();
      long _requestValue = this.timestamp;
      _warnIfSlow(_startTime);
      return _requestValue;
    }

    public int getSize() {
      long _startTime = System.currentTimeMillis();
      int _requestValue = this.size;
      _warnIfSlow(_startTime);
      return _requestValue;
    }

    @Override
    public boolean equals(Object o) {
      long _startTime = System.currentTimeMillis();
      if (o == this) {
        _warnIfSlow(_startTime);
        return true;
      }
      if (!(o instanceof ViewState.RefCounter)) {
        _warnIfSlow(_startTime);
        return false;
      }
      final ViewState.RefCounter other = (ViewState.RefCounter) o;
      if (!other.canEqual(this)) {
        _warnIfSlow(_startTime);
        return false;
      }
      // count is part of equality, so two counters that were equal stop being equal as soon as one
      // of them is incremented.
      if (this.getCount() != other.getCount()) {
        _warnIfSlow(_startTime);
        return false;
      }
      if (this.getSize() != other.getSize()) {
        _warnIfSlow(_startTime);
        return false;
      }
      if (this.getTimestamp() != other.getTimestamp()) {
        _warnIfSlow(_startTime);
        return false;
      }
      final Object this$listener = this.getListener();
      final Object other$listener = other.getListener();
      if (this$listener == null ? other$listener != null : !this$listener.equals(other$listener)) {
        _warnIfSlow(_startTime);
        return false;
      }
      _warnIfSlow(_startTime);
      return true;
    }

    @Override
    public int hashCode() {
      long _startTime = System.currentTimeMillis();
      final int PRIME = 59;
      int result = 1;
      // Worked value for a fresh counter (count 0, size 0, timestamp 0, no listener): 59, then
      // 3481, then 205379, then 205379*59+43 = 12117404.
      result = result * PRIME + this.getCount();
      result = result * PRIME + this.getSize();
      long $timestamp = this.getTimestamp();
      // Folds the 64-bit timestamp into 32 bits by XOR-ing its high half into its low half. For
      // 0x1_00000002 the result is 1 ^ 2 = 3.
      result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
      Object $listener = this.getListener();
      result = result * PRIME + ($listener == null ? 43 : $listener.hashCode());
      _warnIfSlow(_startTime);
      return result;
    }

    public boolean canEqual(Object other) {
      long _startTime = System.currentTimeMillis();
      boolean _requestValue = other instanceof ViewState.RefCounter;
      _warnIfSlow(_startTime);
      return _requestValue;
    }

    /**
     * synchronized makes the read-add-write of ++ one step with respect to other increment calls
     * on this instance. Without it, two threads could both read 5 and both write 6.
     */
    public synchronized void increment() {
      long _startTime = System.currentTimeMillis();
      ++this.count;
      _warnIfSlow(_startTime);
    }

    public TaggedText getListener() {
      long _startTime = System.currentTimeMillis();
      TaggedText _requestValue = this.listener;
      _warnIfSlow(_startTime);
      return _requestValue;
    }

    public int getCount() {
      long _startTime = System.currentTimeMillis();
      int _requestValue = this.count;
      _warnIfSlow(_startTime);
      return _requestValue;
    }

    @Override
    public String toString() {
      long _startTime = System.currentTimeMillis();
      // Same layout as the outer toString: StringDecoder.decode separators between count, size,
      // listener and timestamp, with a null listener printed as null.
      String _requestValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSize()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getListener()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimestamp()
          + StringDecoder.decode(new byte[]{}, new byte[]{});
      _warnIfSlow(_startTime);
      return _requestValue;
    }

    // Prints a diagnostic line when the elapsed time since startTime exceeds the threshold.
    private void _warnIfSlow(long startTime) {
      // Duplicates the outer helper because a static nested class has no enclosing instance
      // through which to call the outer private method.
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1710758470169L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
