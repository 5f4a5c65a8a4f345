/*
 * Holds the mutable state of one ad: its host container, a size array, title and body text, a JSON
 * bag of extras, a view factory, a position and several boolean flags. Each getter and setter
 * reads or writes exactly one field, wrapped in a millisecond timing check whose optional print
 * never changes the value stored or returned. Extras are the only state with logic: they start
 * null, markFlagged or mergeExtras create or adopt an object, and clearExtras drops it again. No
 * method validates input or synchronizes, so callers own call ordering and thread confinement.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdState {

    /**
     * Host view group, stored and returned as the same reference; nothing here checks it or
     * attaches views to it.
     */
    private ViewGroup container;

    /**
     * Stored and returned as the caller's own array, so mutating an array passed to setDimensions
     * or taken from getDimensions changes this state too; no length is enforced.
     */
    private int[] dimensions;

    /**
     * Explicitly starts false, like loaded and hidden; selected, expanded and enabled rely on
     * Java's default of false.
     */
    private boolean ready = false;

    private boolean selected;

    private boolean expanded;

    private boolean loaded = false;

    private boolean enabled;

    private String title;

    private String text;

    private boolean hidden = false;

    /**
     * Null until markFlagged or mergeExtras runs; after mergeExtras on a null field this is the
     * caller's own object, not a copy.
     */
    private JSONObject extras;

    private CustomAdViewFactory viewFactory;

    /**
     * Defaults to 0 and accepts any int, including negatives, because setPosition does no range
     * check.
     */
    private int position;

    /**
     * Returns whatever setReady last stored, or false before any call.
     */
    public boolean isReady() {
        long start = System.currentTimeMillis();
        boolean value = this.ready;
        // Elapsed time is the difference of two wall-clock readings around a single field read;
        // the threshold test gates only a console print, so it has no effect on the returned flag.
        // The same block recurs in every method below.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public boolean isSelected() {
        long start = System.currentTimeMillis();
        boolean value = this.selected;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public String getTitle() {
        long start = System.currentTimeMillis();
        String value = this.title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    /**
     * Accepts null, in which case getText returns null, so display code must handle that case.
     */
    public void setText(String text) {
        long start = System.currentTimeMillis();
        this.text = text;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Resets the field to null instead of emptying the object, so a JSONObject already handed out
     * by getExtras or adopted through mergeExtras keeps its keys; the next markFlagged or
     * mergeExtras starts from nothing.
     */
    public void clearExtras() {
        long start = System.currentTimeMillis();
        this.extras = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public void setExpanded(boolean expanded) {
        long start = System.currentTimeMillis();
        this.expanded = expanded;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public boolean isExpanded() {
        long start = System.currentTimeMillis();
        boolean value = this.expanded;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public void setTitle(String title) {
        long start = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public ViewGroup getContainer() {
        long start = System.currentTimeMillis();
        ViewGroup value = this.container;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public int[] getDimensions() {
        long start = System.currentTimeMillis();
        int[] value = this.dimensions;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    /**
     * Lazily creates the extras object when absent, then writes the boolean true under a fixed key
     * produced by StringDecoder. Repeated calls overwrite that same key, so calling twice leaves
     * the same result as calling once.
     */
    public void markFlagged() {
        long start = System.currentTimeMillis();
        if (this.extras == null) {
            this.extras = new JSONObject();
        }

        try {
            this.extras.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Stored without a null check; getViewFactory returns exactly this reference, or null if this
     * was never called.
     */
    public void setViewFactory(CustomAdViewFactory viewFactory) {
        long start = System.currentTimeMillis();
        this.viewFactory = viewFactory;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean value = this.enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public void setPosition(int position) {
        long start = System.currentTimeMillis();
        this.position = position;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public String getText() {
        long start = System.currentTimeMillis();
        String value = this.text;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public void setHidden(boolean hidden) {
        long start = System.currentTimeMillis();
        this.hidden = hidden;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * With no extras yet, the argument itself becomes the held object, and a null argument leaves
     * extras null. Otherwise JsonReportHelper.copyAllKeys receives the incoming object first and
     * the held one second, and the field keeps the same instance. Example: extras null,
     * mergeExtras(a), then markFlagged() adds the flag key to a itself.
     */
    public void mergeExtras(JSONObject extras) {
        long start = System.currentTimeMillis();
        if (this.extras == null) {
            this.extras = extras;
        } else {
            JsonReportHelper.copyAllKeys(extras, this.extras);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public void setLoaded(boolean loaded) {
        long start = System.currentTimeMillis();
        this.loaded = loaded;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Returns the live object, not a copy, so a caller's changes are seen by later markFlagged and
     * mergeExtras calls; null if nothing was merged or flagged, or after clearExtras.
     */
    public JSONObject getExtras() {
        long start = System.currentTimeMillis();
        JSONObject value = this.extras;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public void setContainer(ViewGroup container) {
        long start = System.currentTimeMillis();
        this.container = container;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public CustomAdViewFactory getViewFactory() {
        long start = System.currentTimeMillis();
        CustomAdViewFactory value = this.viewFactory;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    /**
     * Returns 0 until setPosition is called.
     */
    public int getPosition() {
        long start = System.currentTimeMillis();
        int value = this.position;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    public void setSelected(boolean selected) {
        long start = System.currentTimeMillis();
        this.selected = selected;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public boolean isHidden() {
        long start = System.currentTimeMillis();
        boolean value = this.hidden;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    /**
     * Keeps the caller's array as is; passing null makes getDimensions return null.
     */
    public void setDimensions(int[] dimensions) {
        long start = System.currentTimeMillis();
        this.dimensions = dimensions;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public boolean isLoaded() {
        long start = System.currentTimeMillis();
        boolean value = this.loaded;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return value;
    }

    /**
     * The only way to change the ready flag; nothing else in this class sets it.
     */
    public void setReady(boolean ready) {
        long start = System.currentTimeMillis();
        this.ready = ready;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
}
