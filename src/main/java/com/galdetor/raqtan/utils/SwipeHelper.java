package com.galdetor.raqtan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Swipe-to-reveal buttons for a list. Swiping a row to the left slides it only as far as needed to
 * uncover the buttons that {@link #instantiateUnderlayButton} supplies for that row; the buttons
 * are drawn in the space the row leaves behind. Tapping a button calls its listener with the row's
 * adapter position and slides the row back; tapping anywhere else, or swiping another row, slides
 * the open row back too.
 * <p>
 * Creating an instance attaches it to the given RecyclerView; there is nothing else to call.
 */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {

    /** Width of one button, in dp. */
    private static final int BUTTON_WIDTH_DP = 80;

    private final RecyclerView recyclerView;
    private final int buttonWidth;
    private final float textSize;
    private final GestureDetector gestureDetector;
    /** Buttons of each row, built when the row starts to swipe. */
    private final Map<Integer, List<UnderlayButton>> buttonsBuffer = new HashMap<>();
    /** Rows that must slide back into place. */
    private final Queue<Integer> recoverQueue = new LinkedList<Integer>() {
        @Override
        public boolean add(Integer position) {
            // One entry per row is enough.
            return !contains(position) && super.add(position);
        }
    };

    /** Buttons of the row that is open now. */
    private List<UnderlayButton> buttons = new ArrayList<>();
    /** Adapter position of the row that is open now, or -1. */
    private int swipedPos = -1;
    private float swipeThreshold = 0.5f;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeHelper(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        float density = context.getResources().getDisplayMetrics().density;
        this.buttonWidth = (int) (BUTTON_WIDTH_DP * density);
        this.textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (UnderlayButton button : buttons) {
                    if (button.contains(e.getX(), e.getY())) {
                        button.performClick();
                        break;
                    }
                }
                closeOpenRow();
                return true;
            }
        });

        // Taps are watched without being consumed, so the rows keep their own click listeners.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                handleTouch(e);
                return false;
            }
        });

        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    /**
     * Adds to underlayButtons the buttons shown behind viewHolder's row, rightmost last. Called
     * each time a row starts to swipe.
     */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    private void handleTouch(MotionEvent e) {
        if (swipedPos < 0) {
            return;
        }
        RecyclerView.ViewHolder swipedHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
        if (swipedHolder == null) {
            // The open row scrolled out of view: it is rebound closed anyway.
            swipedPos = -1;
            buttons = new ArrayList<>();
            return;
        }
        View swipedItem = swipedHolder.itemView;
        // Touch coordinates and the drawn buttons are both in the list's own coordinates.
        float top = swipedItem.getTop();
        float bottom = swipedItem.getBottom();

        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_MOVE) {
            if (top < e.getY() && bottom > e.getY()) {
                gestureDetector.onTouchEvent(e);
            } else if (action == MotionEvent.ACTION_DOWN) {
                // A touch on another row closes the open one.
                recoverQueue.add(swipedPos);
                swipedPos = -1;
                recoverSwipedItem();
            }
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int pos = viewHolder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return 0;
        }
        List<UnderlayButton> rowButtons = buttonsBuffer.get(pos);
        if (rowButtons == null) {
            rowButtons = new ArrayList<>();
            instantiateUnderlayButton(viewHolder, rowButtons);
            buttonsBuffer.put(pos, rowButtons);
        }
        // A row without buttons does not swipe.
        return rowButtons.isEmpty() ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();

        if (swipedPos != pos && swipedPos >= 0) {
            recoverQueue.add(swipedPos);
        }
        swipedPos = pos;

        List<UnderlayButton> rowButtons = buttonsBuffer.get(pos);
        buttons = rowButtons != null ? rowButtons : new ArrayList<>();
        buttonsBuffer.clear();
        // Swiping a row out needs half the width of its buttons, not half the row.
        int rowWidth = viewHolder.itemView.getWidth();
        if (rowWidth > 0) {
            swipeThreshold = 0.5f * buttons.size() * buttonWidth / rowWidth;
        }
        recoverSwipedItem();
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;

        if (pos >= 0 && actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> rowButtons = buttonsBuffer.get(pos);
            if (rowButtons == null) {
                rowButtons = pos == swipedPos ? buttons : new ArrayList<>();
                if (rowButtons.isEmpty()) {
                    instantiateUnderlayButton(viewHolder, rowButtons);
                }
                buttonsBuffer.put(pos, rowButtons);
            }
            // The row moves at most the total width of its buttons.
            float buttonsWidth = rowButtons.size() * buttonWidth;
            if (itemView.getWidth() > 0) {
                translationX = dX * buttonsWidth / itemView.getWidth();
            }
            drawButtons(c, itemView, rowButtons, pos, translationX);
        }

        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    private synchronized void recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            Integer pos = recoverQueue.poll();
            if (pos != null && pos > -1 && recyclerView.getAdapter() != null
                    && pos < recyclerView.getAdapter().getItemCount()) {
                // Rebinding the row resets its translation.
                recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> rowButtons, int pos, float dX) {
        if (rowButtons.isEmpty()) {
            return;
        }
        float right = itemView.getRight();
        float widthPerButton = -dX / rowButtons.size();

        for (UnderlayButton button : rowButtons) {
            float left = right - widthPerButton;
            button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos,
                    textSize, recyclerView.getContext());
            right = left;
        }
    }

    /** Slides the open row back, e.g. after one of its buttons was tapped. */
    private void closeOpenRow() {
        if (swipedPos >= 0) {
            recoverQueue.add(swipedPos);
            swipedPos = -1;
            buttons = new ArrayList<>();
        }
        recoverSwipedItem();
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    /**
     * One button behind a row: a filled rectangle of the given colour with the text (and, when
     * imageResId is not 0, the icon above it).
     */
    public static class UnderlayButton {
        private final String text;
        private final int imageResId;
        private final int color;
        private final UnderlayButtonClickListener clickListener;
        private int pos;
        private RectF clickRegion;

        public UnderlayButton(String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.imageResId = imageResId;
            this.color = color;
            this.clickListener = clickListener;
        }

        /** Whether (x, y) falls on this button where it was last drawn. */
        boolean contains(float x, float y) {
            return clickRegion != null && clickRegion.contains(x, y);
        }

        /** Hands the position of the row the button was drawn for to the listener. */
        void performClick() {
            if (clickListener != null) {
                clickListener.onClick(pos);
            }
        }

        void onDraw(Canvas c, RectF rect, int pos, float textSize, Context context) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

            p.setColor(color);
            c.drawRect(rect, p);

            p.setColor(Color.WHITE);
            p.setTextSize(textSize);
            p.setTextAlign(Paint.Align.CENTER);

            Drawable icon = null;
            if (imageResId != 0) {
                icon = ContextCompat.getDrawable(context, imageResId);
            }

            float textY = rect.centerY() - (p.descent() + p.ascent()) / 2;
            if (icon != null) {
                int size = (int) Math.min(rect.height() / 3, Math.max(1, rect.width() - 8));
                int iconLeft = (int) (rect.centerX() - size / 2f);
                int iconTop = (int) (rect.centerY() - size);
                icon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size);
                icon.draw(c);
                textY = rect.centerY() + size / 2f - p.ascent();
            }
            if (text != null && rect.width() > 0) {
                c.save();
                c.clipRect(rect);
                c.drawText(text, rect.centerX(), textY, p);
                c.restore();
            }

            this.clickRegion = rect;
            this.pos = pos;
        }
    }
}
