/*
 * Draws a rounded-rectangle outline with a sweep-gradient stroke, rotated by an angle that an
 * animator drives from 0 to 360 every 1.5 seconds while the view is attached. Each frame only
 * re-rotates the cached shader. The shader is rebuilt after the colours, the size or the active
 * set change.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A border of running light around an ad: a sweep of colours turning round the view. Style 1 runs
 * one colour set; styles 2 and 3 switch between the two sets of {@link #setMultiColors} each turn.
 */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private int style = 1;
    private int[] colors = {0xFFFF9800, 0xFFFFEB3B};
    private int[] otherColors;
    private boolean other;
    private float angle;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp turned into pixels with the display density, for example 12 px at
        // density 3.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        otherColors = null;
        paint.setShader(null);
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] otherColors) {
        this.colors = colors;
        this.otherColors = otherColors;
        paint.setShader(null);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on every attach, and the previous one was cancelled on detach, so
        // attach and detach pairs leave one running at a time.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                // The flip needs both a style other than 1 and a second set. Clearing the shader
                // makes the next draw build the gradient from the other set.
                if (style != 1 && otherColors != null) {
                    other = !other;
                    paint.setShader(null);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] current = other && otherColors != null ? otherColors : colors;
        // With fewer than two colours nothing is drawn, because SweepGradient needs at least two.
        if (current == null || current.length < 2) {
            return;
        }
        if (paint.getShader() == null) {
            paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, current, null));
        }
        // Rotating the shader's local matrix about the centre turns the colours without building a
        // new gradient each frame.
        matrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        paint.getShader().setLocalMatrix(matrix);
        float half = paint.getStrokeWidth() / 2f;
        // The rect is inset by half the stroke so the line stays inside the view, and the corner
        // radius is eight half-widths. A 12 px stroke gives a 6 px inset and 48 px corners.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, 8 * half, 8 * half, paint);
    }
}
