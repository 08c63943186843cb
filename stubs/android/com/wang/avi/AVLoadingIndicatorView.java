/*
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which no registry here serves:
 * a loading indicator view with the members the app calls (show(), hide() and the View's own
 * setVisibility). Written from the app's callers, not from the library.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Three dots that pulse one after another while the view is shown. The animation runs only while
 * the view is visible and attached to a window, so a hidden indicator costs nothing. The dots use
 * the theme's accent colour.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 40;
    private static final long CYCLE_MS = 900;
    /** Each dot starts its pulse this fraction of a cycle after the previous one. */
    private static final float DOT_DELAY = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            paint.setColor(a.getColor(0, 0xFF607D8B));
        } finally {
            a.recycle();
        }
    }

    /** Makes the indicator visible and starts its animation. */
    public void show() {
        setVisibility(VISIBLE);
        startAnimation();
    }

    /** Removes the indicator from the layout and stops its animation. */
    public void hide() {
        setVisibility(GONE);
        stopAnimation();
    }

    private void startAnimation() {
        if (animator != null || getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float gap = width / 16f;
        float radius = Math.min((width - 2 * gap) / 6f, height / 2f);
        float cy = getPaddingTop() + height / 2f;
        float startX = getPaddingLeft() + (width - (6 * radius + 2 * gap)) / 2f + radius;

        for (int i = 0; i < 3; i++) {
            // Each dot shrinks and fades, then grows back, following a cosine over the cycle.
            float t = (phase - i * DOT_DELAY + 1f) % 1f;
            float pulse = (float) (0.5 + 0.5 * Math.cos(2 * Math.PI * t));
            float scale = 0.4f + 0.6f * pulse;
            paint.setAlpha((int) (255 * (0.4f + 0.6f * pulse)));
            canvas.drawCircle(startX + i * (2 * radius + gap), cy, radius * scale, paint);
        }
    }
}
