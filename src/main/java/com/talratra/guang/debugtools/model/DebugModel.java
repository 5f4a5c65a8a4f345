/*
 * Holds a debug page's rows in the order they were added, through chained appendItem calls, and
 * runs its optional tap action on click. Both factories ignore the context they are given; the one
 * without an action leaves it null.
 */
package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** One page of the debug panel: a title, its rows, and what a tap on the page itself does. */
public class DebugModel {

    private final String title;
    private final Runnable onClick;
    /**
     * getItems hands out this live list, so changes made through it show up in the page.
     */
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable onClick) {
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        return new DebugModel(title, onClick);
    }

    /**
     * Returns this for chaining; the same item can be added more than once.
     */
    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }

    public void click() {
        // A page made without an action ignores taps.
        if (onClick != null) {
            onClick.run();
        }
    }
}
