/*
 * Stand-in for the FreeDrawView library (com.rm.freedrawview), which no registry here serves: a
 * finger-drawing view with the members the app calls (getPathCount, clearDraw, getDrawScreenshot
 * and DrawCreatorListener). Written from the app's callers, not from the library.
 */
package com.rm.freedrawview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A surface to draw on with a finger, e.g. for a signature. Every touch from down to up becomes a
 * stroke (a smoothed path); a tap becomes a dot. The strokes can be counted, cleared, and rendered
 * to a bitmap of the view's size over the view's background colour (white if it has none).
 */
public class FreeDrawView extends View {

    /** Receives the bitmap made by {@link #getDrawScreenshot}, on the main thread. */
    public interface DrawCreatorListener {
        void onDrawCreated(Bitmap draw);

        void onDrawCreationError();
    }

    private static final float STROKE_DP = 3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The stroke being drawn, or null between strokes. */
    private Path currentPath;
    private float lastX;
    private float lastY;
    private boolean moved;

    public FreeDrawView(Context context) {
        this(context, null);
    }

    public FreeDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Number of finished strokes, plus the one under the finger when includeCurrentlyDrawingPath is
     * true.
     */
    public int getPathCount(boolean includeCurrentlyDrawingPath) {
        int count = paths.size();
        if (includeCurrentlyDrawingPath && currentPath != null) {
            count++;
        }
        return count;
    }

    /** Removes every stroke. */
    public void clearDraw() {
        paths.clear();
        currentPath = null;
        invalidate();
    }

    /**
     * Renders the strokes to a bitmap of the view's size on a background thread and hands it to
     * listener on the main thread; onDrawCreationError when the view has no size yet or the bitmap
     * cannot be made.
     */
    public void getDrawScreenshot(final DrawCreatorListener listener) {
        final int width = getWidth();
        final int height = getHeight();
        final List<Path> snapshot = new ArrayList<>();
        for (Path path : paths) {
            snapshot.add(new Path(path));
        }
        if (currentPath != null) {
            snapshot.add(new Path(currentPath));
        }
        final Paint strokePaint = new Paint(paint);
        final int background = backgroundColor();

        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(background);
                    for (Path path : snapshot) {
                        canvas.drawPath(path, strokePaint);
                    }
                }
            } catch (OutOfMemoryError | RuntimeException e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (result != null) {
                    listener.onDrawCreated(result);
                } else {
                    listener.onDrawCreationError();
                }
            });
        }, "FreeDrawView-screenshot").start();
    }

    private int backgroundColor() {
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            if (Color.alpha(color) == 255) {
                return color;
            }
        }
        return Color.WHITE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                moved = false;
                if (getParent() != null) {
                    // Drawing must not scroll a surrounding view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) {
                    return false;
                }
                if (moved) {
                    currentPath.lineTo(x, y);
                } else {
                    // A tap leaves a dot.
                    currentPath.addCircle(x, y, paint.getStrokeWidth() / 4f, Path.Direction.CW);
                }
                paths.add(currentPath);
                currentPath = null;
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /** Extends the stroke with a curve through the midpoint, which smooths the line. */
    private void addPoint(float x, float y) {
        if (Math.abs(x - lastX) < 1 && Math.abs(y - lastY) < 1) {
            return;
        }
        currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
        moved = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
    }
}
