/*
 * Stand-in for the SmoothRefreshLayout library (me.dkzwm.widget.srl), which no registry here
 * serves: a pull-to-refresh container with the members the app calls (setHeaderView,
 * setEnableKeepRefreshView, setDisableLoadMore, setOnRefreshListener, autoRefresh,
 * refreshComplete, OnRefreshListener). Written from the app's callers, not from the library.
 */
package me.dkzwm.widget.srl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Holds one content view (the list). Pulling the content down while it is scrolled to its top
 * uncovers the header; releasing it further than the header's height starts a refresh, which
 * calls {@link OnRefreshListener#onRefreshing()} and lasts until {@link #refreshComplete()}.
 * Unless load-more is disabled, pulling the content up while it is scrolled to its end calls
 * {@link OnRefreshListener#onLoadingMore()} the same way.
 * <p>
 * A header that implements {@link RefreshHeader} is told how far it is pulled and when a refresh
 * begins and ends, so it can animate.
 */
public class SmoothRefreshLayout extends ViewGroup {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;

    /** The content follows the finger at this fraction of its movement. */
    private static final float DRAG_RESISTANCE = 0.5f;
    private static final int ANIMATION_MS = 250;
    private static final int DEFAULT_HEADER_HEIGHT_DP = 64;

    private View content;
    private View header;
    private OnRefreshListener onRefreshListener;
    private boolean keepRefreshView = false;
    private boolean disableLoadMore = true;

    private int state = STATE_IDLE;
    /** Current pull distance: positive while pulled down, negative while pulled up. */
    private float offset = 0f;
    private ValueAnimator offsetAnimator;

    private final int touchSlop;
    private float initialY;
    private float offsetAtDragStart;
    private boolean dragging;
    /** +1 for a pull down, -1 for a pull up. */
    private int dragDirection;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean pendingAutoRefresh;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        setClipToPadding(true);
    }

    /** Receives the start of a refresh (pull down) and of a load-more (pull up). */
    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }

    /** Implemented by header views that animate with the pull and the refresh. */
    public interface RefreshHeader {
        /** The header is pulled into view; progress is 1 at the height that triggers a refresh. */
        void onPull(SmoothRefreshLayout layout, float progress);

        void onRefreshBegin(SmoothRefreshLayout layout);

        void onRefreshComplete(SmoothRefreshLayout layout);
    }

    // ----------------------------------------------------------------------------------------
    // Members the app calls

    /** The view uncovered above the content while pulling and refreshing; replaces any earlier one. */
    public void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        if (header != null) {
            // Added last so it draws over the content's top edge.
            addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** true: the header stays in view while refreshing; false: it slides away as the refresh starts. */
    public void setEnableKeepRefreshView(boolean enable) {
        keepRefreshView = enable;
    }

    /** true turns off pull-up-to-load-more. */
    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Shows the header and starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        if (state == STATE_REFRESHING) {
            return;
        }
        if (header == null || header.getHeight() == 0) {
            // Not laid out yet: refresh once sizes are known.
            pendingAutoRefresh = true;
            requestLayout();
            return;
        }
        pendingAutoRefresh = false;
        startRefresh();
        animateOffsetTo(headerHeight());
    }

    /** Ends the current refresh or load-more and slides the content back. */
    public void refreshComplete() {
        pendingAutoRefresh = false;
        if (state == STATE_REFRESHING && header instanceof RefreshHeader) {
            ((RefreshHeader) header).onRefreshComplete(this);
        }
        state = STATE_IDLE;
        if (!dragging) {
            animateOffsetTo(0);
        }
    }

    /** Whether a refresh (not a load-more) is running. */
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    // ----------------------------------------------------------------------------------------
    // Refresh states

    private void startRefresh() {
        state = STATE_REFRESHING;
        if (header instanceof RefreshHeader) {
            ((RefreshHeader) header).onRefreshBegin(this);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefreshing();
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING_MORE;
        if (onRefreshListener != null) {
            onRefreshListener.onLoadingMore();
        }
    }

    private int headerHeight() {
        if (header != null && header.getHeight() > 0) {
            return header.getHeight();
        }
        return (int) (DEFAULT_HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private void applyOffset(float newOffset) {
        offset = newOffset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(Math.max(offset, 0));
            if (state != STATE_REFRESHING && header instanceof RefreshHeader) {
                ((RefreshHeader) header).onPull(this, Math.max(offset, 0) / headerHeight());
            }
        }
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        if (offset == target) {
            applyOffset(target);
            return;
        }
        offsetAnimator = ValueAnimator.ofFloat(offset, target);
        offsetAnimator.setDuration(ANIMATION_MS);
        offsetAnimator.setInterpolator(new DecelerateInterpolator());
        offsetAnimator.addUpdateListener(animation -> applyOffset((float) animation.getAnimatedValue()));
        offsetAnimator.start();
    }

    /** Where the content rests when no finger holds it. */
    private float restingOffset() {
        return state == STATE_REFRESHING && keepRefreshView ? headerHeight() : 0;
    }

    // ----------------------------------------------------------------------------------------
    // Touch

    /** Whether view, or a visible view inside it, can still scroll in direction (-1 up, +1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean shouldStartDrag(float dy) {
        if (content == null || !isEnabled()) {
            return false;
        }
        if (dy > touchSlop && !canScroll(content, -1)) {
            // A refresh may start over a running load-more.
            dragDirection = 1;
            return true;
        }
        if (dy < -touchSlop && !disableLoadMore && state == STATE_IDLE && !canScroll(content, 1)) {
            dragDirection = -1;
            return true;
        }
        return false;
    }

    private float pointerY(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        return index >= 0 ? ev.getY(index) : ev.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(pointerY(ev) - initialY)) {
                    beginDrag(pointerY(ev));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return dragging;
    }

    private void beginDrag(float y) {
        dragging = true;
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        initialY = y;
        offsetAtDragStart = offset;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = pointerY(ev);
                if (!dragging) {
                    if (shouldStartDrag(y - initialY)) {
                        beginDrag(y);
                    } else {
                        return true;
                    }
                }
                float newOffset = offsetAtDragStart + (y - initialY) * DRAG_RESISTANCE;
                newOffset = dragDirection > 0 ? Math.max(newOffset, 0) : Math.min(newOffset, 0);
                applyOffset(newOffset);
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Follow the finger that stays down.
                int index = ev.getActionIndex();
                if (ev.getPointerId(index) == activePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    initialY = ev.getY(newIndex);
                    offsetAtDragStart = offset;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        int trigger = headerHeight();
        if (dragDirection > 0 && offset >= trigger && state != STATE_REFRESHING) {
            startRefresh();
        } else if (dragDirection < 0 && -offset >= trigger && state == STATE_IDLE) {
            startLoadMore();
        }
        animateOffsetTo(restingOffset());
    }

    // ----------------------------------------------------------------------------------------
    // Layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                content = child;
                break;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != header) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            if (child == header) {
                // Just above the visible area; translation brings it in.
                int bottom = top;
                child.layout(childLeft, bottom - child.getMeasuredHeight(),
                        childLeft + child.getMeasuredWidth(), bottom);
            } else {
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
        if (pendingAutoRefresh && header != null && header.getHeight() > 0) {
            post(this::autoRefresh);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
