package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over a web page that holds the page's feed ads, each placed where the page puts its slot.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an ad's view, {@code width} pixels wide (the full width when 0). */
    public void addAdView(int width, ViewGroup adView) {
        if (adView.getParent() == this) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        addView(adView, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdVisible(View adView, boolean visible) {
        if (adView != null) {
            adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Moves an ad's view to the window point ({@code x}, {@code y}); with {@code needOffset} the point counts from this layer. */
    public void updateAdPosition(ViewGroup adView, int x, int y, boolean visible, boolean needOffset) {
        int[] location = new int[2];
        if (needOffset) {
            getLocationInWindow(location);
        }
        adView.setTranslationX(x - location[0]);
        adView.setTranslationY(y - location[1]);
        setAdVisible(adView, visible);
    }
}
