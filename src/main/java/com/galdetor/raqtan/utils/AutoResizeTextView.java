/*
 * Binary-searches for the largest pixel size between the 8sp floor and the current maximum at
 * which the text fits the content area, then applies it without moving the maximum. Text and size
 * changes mark a refit, and onLayout performs it once real bounds are known. Single-line views are
 * measured directly; others are laid out with StaticLayout using the view's spacing and padding
 * settings.
 */
package com.galdetor.raqtan.utils;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text shrinks until it fits the view (for counters that can grow to many
 * digits). The size set in the layout is the largest used; it never goes below 8sp. The fit is
 * recomputed when the text or the view's size changes.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    /**
     * Upper limit in pixels; starts as the size given by the layout or style.
     */
    private float maxTextSize;
    private float minTextSize;
    /**
     * Set by text, size and explicit size changes; cleared only when a fit runs with usable
     * bounds.
     */
    private boolean needsResize = true;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // A size set from code becomes the new upper limit.
        maxTextSize = getTextSize();
        needsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A layout pass with unchanged bounds does not force a refit.
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || needsResize) {
            // Content box inside the compound padding, which also covers any compound drawables.
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
            resizeText(width, height);
        }
    }

    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // Empty text or zero bounds return before needsResize is cleared, so the next layout tries
        // again.
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        needsResize = false;

        TextPaint paint = new TextPaint(getPaint());
        // low is the floor unless the maximum is smaller, and best starts there, so text that
        // never fits ends at the floor.
        float low = Math.min(minTextSize, maxTextSize);
        float high = maxTextSize;
        float best = low;
        // Binary search on the size, to half a pixel.
        while (high - low > 0.5f) {
            // For example, from 21 to 48 px: mid 34.5 fits so low becomes 34.5; mid 41.25 fails so
            // high becomes 41.25; this repeats until the gap is at most 0.5.
            float mid = (low + high) / 2f;
            if (fits(text, paint, mid, width, height)) {
                best = mid;
                low = mid;
            } else {
                high = mid;
            }
        }
        // The loop never tests high itself, so the maximum is checked on its own and wins when it
        // fits.
        if (fits(text, paint, maxTextSize, width, height)) {
            best = maxTextSize;
        }
        // Sizes within 0.1 px of the current one are left alone, which avoids a needless relayout.
        if (Math.abs(getTextSize() - best) > 0.1f) {
            // super: the limit stays at maxTextSize.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        int maxLines = getMaxLines();
        // On a single line, the whole text width must fit the width and one line's font height
        // must fit the height.
        if (maxLines == 1) {
            return paint.measureText(text, 0, text.length()) <= width
                    && paint.getFontMetricsInt(null) <= height;
        }
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        } else {
            layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
        // Only a positive line limit is enforced.
        if (maxLines > 0 && layout.getLineCount() > maxLines) {
            return false;
        }
        // No single word may be wider than the view.
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        // Otherwise the total laid-out height must fit the available height.
        return layout.getHeight() <= height;
    }
}
