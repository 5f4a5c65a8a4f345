package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holds a platform's media (video or image) centred in a container of its own size. */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Where the platform puts its media. */
    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }

    /** The view whose size is the media's. */
    public View getMediaView() {
        return mediaContainer;
    }
}
