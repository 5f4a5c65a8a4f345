/*
 * Keeps one shared list of three check items, each with an id, an order, a title, a message and a
 * done flag, and shows a dialog listing them while any is unfinished. Each static entry point
 * first calls getInstance, which builds the manager lazily, and then reads or changes that list.
 * markItemDone and isItemDone find an item by its order value, describeItems joins every item's
 * text, and checkAndShow drives the dialog. checkAndShow only acts when
 * AppBootstrap.isDebugConfig() is true and must be called repeatedly: the first call records a
 * start time, and a call more than 20 seconds later checks a stored flag, may show the dialog and
 * writes a flag back.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class CheckItemManager {

    /**
     * Filled once in the constructor with orders 0, 1 and 2, and every lookup walks it in that
     * order.
     */
    private List<CheckItem> items;

    /**
     * Elapsed-realtime mark set by the first checkAndShow call; any value at or below zero,
     * including the initial -1, means the wait has not started.
     */
    private long lastShowTime = -1;

    /**
     * Once true, every later checkAndShow call in this process returns at once.
     */
    private boolean dialogShown = false;

    public interface Status {
        int STATUS_ENABLED = 1;
        int STATUS_DISABLED = 0;
        int STATUS_PENDING = 2;
    }

    /**
     * Non-static inner class, so each item is tied to a manager; its done flag starts as given and
     * only markDone changes it, which never clears it.
     */
    public class CheckItem {
        private int itemId;
        private int order;
        private String title;
        private String message;
        private boolean done;

        public CheckItem(int id, int order, String title, String message, boolean isDone) {
            this.itemId = id;
            this.order = order;
            this.title = title;
            this.message = message;
            this.done = isDone;
        }

        public static boolean isDone(CheckItem item) {
            long start = System.currentTimeMillis();
            boolean done = item.done;
			long duration = System.currentTimeMillis() - start;
			if (duration > 1710758470321L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return done;
        }

        public void markDone() {
            long startTime = System.currentTimeMillis();
            done = true;
			long duration = System.currentTimeMillis() - startTime;
			if (duration > 1710758470321L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        }

        /**
         * The order value, not itemId, is the key that markItemDone and isItemDone match against.
         */
        public static int getOrder(CheckItem item) {
            long start = System.currentTimeMillis();
            int order = item.order;
			long duration = System.currentTimeMillis() - start;
			if (duration > 1710758470321L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return order;
        }

        /**
         * Builds the id, a separator, the title, a separator and one of two status texts picked by
         * done.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append(itemId);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(title);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(done ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only unfinished items get a newline, a space and their message, so the dialog text
            // shows messages just for open items.
            if (!done) {
                sb.append("\n ");
                sb.append(message);
            }
			long total = System.currentTimeMillis() - start;
			if (total > 1710758470321L) {
				System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return sb.toString();
        }
    }
    
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * manager.
     */
    private static volatile CheckItemManager instance;

    /**
     * Only getInstance calls this; it creates ids 1 to 3 with orders 0 to 2, all unfinished.
     */
    private CheckItemManager() {
        items = new ArrayList<>();
        items.add(new CheckItem(1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new CheckItem(2, 1, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new CheckItem(3, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * Joins each item's text with a newline between items and none at either end, so three items
     * give two newlines.
     */
    public static String describeItems() {
        long now = System.currentTimeMillis();
        getInstance();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (CheckItem item : instance.items) {
            // i counts appended items, letting the first one skip the separator.
            if (i != 0) {
                sb.append("\n");
            }
            i++;
            sb.append(item.toString());
        }
		long timeCost = System.currentTimeMillis() - now;
		if (timeCost > 1710758470321L) {
			System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return sb.toString();
    }

    /**
     * Marks the first item whose order equals the argument, so markItemDone(1) marks the item with
     * id 2; with no match nothing changes.
     */
    public static void markItemDone(int itemId) {
        long now = System.currentTimeMillis();
        getInstance();
        for (CheckItem item : instance.items) {
            if (CheckItem.getOrder(item) == itemId) {
                item.markDone();
                break;
            }
        }
		long duration = System.currentTimeMillis() - now;
		if (duration > 1710758470321L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 首次调用20秒后，若尚未显示过，则对未完成的检查项显示一次对话框
     */
    public static void checkAndShow(Activity ctx) {
        long now = System.currentTimeMillis();
        // Outside that configuration the method returns without creating the manager or starting
        // the timer.
        if (!AppBootstrap.isDebugConfig()) {
			long elapsed = System.currentTimeMillis() - now;
			if (elapsed > 1710758470321L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        getInstance();
        if (instance.dialogShown) {
			long elapsed = System.currentTimeMillis() - now;
			if (elapsed > 1710758470321L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        // The first call only records the time; calls inside the 20-second window fall through and
        // do nothing.
        if (instance.lastShowTime <= 0) {
            instance.lastShowTime = SystemClock.elapsedRealtime();
        } else {
            // With a start at 5000 ms, a call at 25001 ms gives 20001, which passes, while a call
            // at 25000 ms gives exactly 20000 and does not.
            if (SystemClock.elapsedRealtime() - instance.lastShowTime > 20000) {
                PreferenceStore store = new PreferenceStore(ctx.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A true stored value is kept in dialogShown, so later calls return early without
                // touching the store again.
                instance.dialogShown = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!instance.dialogShown) {
                    // Set before the dialog, and the flag is written true even when every item is
                    // done and no dialog appears.
                    instance.dialogShown = true;
                    if (!instance.allItemsDone()) {
                        new CheckStandardDialog(ctx).showMessage(describeItems());
                    }
                    store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }
            }
        }
		long elapse = System.currentTimeMillis() - now;
		if (elapse > 1710758470321L) {
			System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
    
    /**
     * Looks items up by order as markItemDone does; an order with no item reports true, so an
     * unknown id counts as done.
     */
    public static boolean isItemDone(int checkId) {
        long now = System.currentTimeMillis();
        getInstance();
        for (CheckItem item : instance.items) {
            if (CheckItem.getOrder(item) == checkId) {
                boolean done = CheckItem.isDone(item);
				long duration = System.currentTimeMillis() - now;
				if (duration > 1710758470321L) {
					System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
                return done;
            }
        }
		long elapsed = System.currentTimeMillis() - now;
		if (elapsed > 1710758470321L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return true;
    }
    
    /**
     * The first null check avoids locking once the manager exists; the second, under the class
     * lock, stops two threads from each building one.
     */
    public static CheckItemManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CheckItemManager.class) {
                if (instance == null) {
                    instance = new CheckItemManager();
                }
            }
        }
		long timeCost = System.currentTimeMillis() - start;
		if (timeCost > 1710758470321L) {
			System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return instance;
	}
    
    /**
     * Reads the shared instance's list and returns false at the first unfinished item; it returns
     * true only when every item is done.
     */
    public boolean allItemsDone() {
        long timestamp = System.currentTimeMillis();
        for (CheckItem item : instance.items) {
            if (!CheckItem.isDone(item)) {
				long elapsed = System.currentTimeMillis() - timestamp;
				if (elapsed > 1710758470321L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
                return false;
            }
        }
		long duration = System.currentTimeMillis() - timestamp;
		if (duration > 1710758470321L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

}
