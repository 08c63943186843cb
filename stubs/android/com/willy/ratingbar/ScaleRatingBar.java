/*
 * Stand-in for the SimpleRatingBar library (com.willy.ratingbar), which no registry here serves:
 * the ScaleRatingBar view with the members the app calls (setRating, setOnRatingChangeListener and
 * its three-argument listener). Written from the app's callers, not from the library.
 */
package com.willy.ratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars that keeps a rating from 0 to 5 in whole stars. Tapping or dragging across
 * the stars sets the rating, and the stars that become filled pop briefly (grow and settle back).
 * Each change, by the user or by {@link #setRating(float)}, is reported to the listener.
 */
public class ScaleRatingBar extends View {

    /** Receives every change of the rating; fromUser tells a touch from a call to setRating. */
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final int STAR_SIZE_DP = 32;
    private static final int STAR_GAP_DP = 6;
    private static final int FILLED_COLOR = 0xFFFFC107;
    private static final int EMPTY_COLOR = 0xFFBDBDBD;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float density;

    private float rating = 0f;
    private OnRatingChangeListener listener;
    /** Stars from index popFrom (inclusive) up are popping, scaled by popScale. */
    private int popFrom = NUM_STARS;
    private float popScale = 1f;
    private ValueAnimator popAnimator;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        filledPaint.setColor(FILLED_COLOR);
        filledPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(EMPTY_COLOR);
        emptyPaint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the rating (clamped to 0..5) and reports it to the listener. */
    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float newRating, boolean fromUser) {
        newRating = Math.max(0f, Math.min(NUM_STARS, newRating));
        if (newRating == rating) {
            return;
        }
        float old = rating;
        rating = newRating;
        if (newRating > old) {
            pop((int) Math.floor(old));
        }
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private void pop(int fromStar) {
        if (popAnimator != null) {
            popAnimator.cancel();
        }
        popFrom = fromStar;
        popAnimator = ValueAnimator.ofFloat(1.25f, 1f);
        popAnimator.setDuration(200);
        popAnimator.addUpdateListener(animation -> {
            popScale = (float) animation.getAnimatedValue();
            invalidate();
        });
        popAnimator.start();
    }

    private float starSize() {
        float available = (getWidth() - getPaddingLeft() - getPaddingRight() - (NUM_STARS - 1) * STAR_GAP_DP * density) / NUM_STARS;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(available, height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (STAR_SIZE_DP * density);
        int width = NUM_STARS * star + (int) ((NUM_STARS - 1) * STAR_GAP_DP * density) + getPaddingLeft() + getPaddingRight();
        int height = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                float step = size + STAR_GAP_DP * density;
                float x = event.getX() - getPaddingLeft();
                // A touch anywhere on a star (or the gap after it) selects up to that star.
                float newRating = x <= 0 ? 0 : (float) Math.ceil(x / step);
                changeRating(newRating, true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float gap = STAR_GAP_DP * density;
        float totalWidth = NUM_STARS * size + (NUM_STARS - 1) * gap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;

        for (int i = 0; i < NUM_STARS; i++) {
            float starLeft = left + i * (size + gap);
            float cx = starLeft + size / 2f;
            float cy = top + size / 2f;
            buildStar(cx, cy, size / 2f);

            canvas.save();
            if (i >= popFrom && i < Math.ceil(rating)) {
                canvas.scale(popScale, popScale, cx, cy);
            }
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                // Partly filled star for a fractional rating.
                canvas.clipRect(starLeft, top, starLeft + size * fill, top + size);
                canvas.drawPath(starPath, filledPaint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.45f;
        starPath.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
