package com.talratra.guang.debugtools.model.subitem;

/** One choice of an expandable debug row. */
public class ExpandItem {

    public final String title;

    public ExpandItem(String title) {
        this.title = title;
    }
}
