package com.galdetor.raqtan.utils.ExpandableLayoutUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A LinearLayout (vertical unless the layout says otherwise) that can be closed to zero height
 * and opened to the full height of its children, animated by {@link #toggle()}. It starts closed.
 * <p>
 * Its children are measured on every pass, so content that changes while closed (for example a
 * row rebound by a RecyclerView) opens to its current height.
 */
public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DURATION_MS = 300;

    private boolean expanded = false;
    private boolean inRecyclerView = false;
    private TimeInterpolator interpolator = Utils.createInterpolator(Utils.ACCELERATE_DECELERATE_INTERPOLATOR);
    private ExpandableLayoutListenerAdapter listener;

    /** Height of the children at the last measure. */
    private int contentHeight = 0;
    /** Height shown while an animation runs, or -1 when none runs. */
    private int animatedHeight = -1;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The content is a column of views unless the layout file chose an orientation.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null) {
            setOrientation(VERTICAL);
        }
        setClipChildren(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the children without a height limit to learn the full open height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();

        int height;
        if (animatedHeight >= 0) {
            height = animatedHeight;
        } else {
            height = expanded ? contentHeight : 0;
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * Tells the layout it is a row (or inside a row) of a RecyclerView. Rows are rebound with
     * {@link #setExpanded(boolean)} on every bind, so there the state is applied at once, cancelling
     * any animation left from the row's previous binding; elsewhere setExpanded animates when the
     * layout is on screen.
     */
    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    /** The timing curve of the open and close animations. */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Called before each animated open or close. */
    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Opens (true) or closes (false) the layout. Inside a RecyclerView, or when the layout is not
     * laid out yet, the change is immediate and silent; otherwise it animates like toggle().
     */
    public void setExpanded(boolean expand) {
        if (inRecyclerView || !isLaidOut()) {
            cancelAnimation();
            expanded = expand;
            requestLayout();
            return;
        }
        if (expand != expanded) {
            animateTo(expand);
        }
    }

    @Override
    public void toggle() {
        // A toggle during an animation reverses it from where it is.
        animateTo(!expanded);
    }

    private void animateTo(final boolean expand) {
        int from = animatedHeight >= 0 ? animatedHeight : (expanded ? getHeight() : 0);
        cancelAnimation();

        if (listener != null) {
            if (expand) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        expanded = expand;

        if (expand) {
            // The open height is that of the children as they are now.
            int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0),
                    getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = getMeasuredHeight();
        }
        int to = expand ? contentHeight : 0;

        animatedHeight = from;
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            animatedHeight = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    // Back to the state's own height, which follows later content changes.
                    animatedHeight = -1;
                    requestLayout();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animatedHeight = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row leaving the screen settles in its final state.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
