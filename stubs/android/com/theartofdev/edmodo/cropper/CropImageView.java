/*
 * Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), which no
 * registry here serves (com.vanniktech:android-image-cropper is served, but under another package
 * with another API and a Kotlin dependency chain): CropImageView with the member the app names
 * (Guidelines.ON), and the cropping view that CropImageActivity shows. Written from the app's
 * callers, not from the library.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop window over it. Dragging inside the window moves
 * it; dragging one of its corners resizes it, never below the minimum size and never past the
 * image. Outside the window the image is dimmed. The image can be rotated and flipped, and
 * {@link #getCroppedImage()} returns the part inside the window at full resolution.
 */
public class CropImageView extends View {

    /** Whether the rule-of-thirds lines are drawn inside the crop window. */
    public enum Guidelines {
        OFF,
        ON
    }

    private static final float CORNER_TOUCH_DP = 24;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON;
    private int minCropWidth = 1;
    private int minCropHeight = 1;

    /** Image to view. */
    private final Matrix imageMatrix = new Matrix();
    /** Crop window in image pixels. */
    private final RectF crop = new RectF();

    /** Touch state: 0 none, 1 move, 2..5 corners (left-top, right-top, left-bottom, right-bottom). */
    private int dragMode;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines != null ? guidelines : Guidelines.OFF;
        invalidate();
    }

    /** Smallest crop window, in image pixels (limited to the image's own size). */
    public void setMinCropResultSize(int width, int height) {
        minCropWidth = Math.max(1, width);
        minCropHeight = Math.max(1, height);
        resetCropWindow();
    }

    /** Turns the image clockwise by degrees (a multiple of 90); the crop window starts over. */
    public void rotateImage(int degrees) {
        transformBitmap(matrix -> matrix.postRotate(degrees));
    }

    /** Mirrors the image left to right; the crop window starts over. */
    public void flipImageHorizontally() {
        transformBitmap(matrix -> matrix.postScale(-1, 1));
    }

    private interface MatrixEdit {
        void apply(Matrix matrix);
    }

    private void transformBitmap(MatrixEdit edit) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        edit.apply(matrix);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetCropWindow();
    }

    /** The image inside the crop window, or null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = clamp(Math.round(crop.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(crop.top), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(crop.width()), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(crop.height()), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private float minWidth() {
        return bitmap == null ? 1 : Math.min(minCropWidth, bitmap.getWidth());
    }

    private float minHeight() {
        return bitmap == null ? 1 : Math.min(minCropHeight, bitmap.getHeight());
    }

    /** Crop window back to 80% of the image (at least the minimum size), centred. */
    private void resetCropWindow() {
        if (bitmap != null) {
            float w = Math.max(minWidth(), bitmap.getWidth() * 0.8f);
            float h = Math.max(minHeight(), bitmap.getHeight() * 0.8f);
            float left = (bitmap.getWidth() - w) / 2f;
            float top = (bitmap.getHeight() - h) / 2f;
            crop.set(left, top, left + w, top + h);
        }
        updateImageMatrix();
        invalidate();
    }

    private void updateImageMatrix() {
        imageMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float pad = 16 * density;
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(pad, pad, getWidth() - pad, getHeight() - pad), Matrix.ScaleToFit.CENTER);
    }

    private float scale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, null);

        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        RectF window = new RectF(crop);
        imageMatrix.mapRect(window);

        // Dim the image around the window.
        canvas.drawRect(image.left, image.top, image.right, window.top, dimPaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, dimPaint);

        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
        canvas.drawRect(window, borderPaint);

        float corner = 16 * density;
        drawCorner(canvas, window.left, window.top, corner, corner);
        drawCorner(canvas, window.right, window.top, -corner, corner);
        drawCorner(canvas, window.left, window.bottom, corner, -corner);
        drawCorner(canvas, window.right, window.bottom, -corner, -corner);
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dy, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (dragMode != 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    return false;
                }
                float s = scale();
                // Finger movement in image pixels.
                float dx = (event.getX() - lastX) / s;
                float dy = (event.getY() - lastY) / s;
                lastX = event.getX();
                lastY = event.getY();
                drag(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
            default:
                return true;
        }
    }

    private int hitTest(float x, float y) {
        RectF window = new RectF(crop);
        imageMatrix.mapRect(window);
        float touch = CORNER_TOUCH_DP * density;
        if (near(x, y, window.left, window.top, touch)) return 2;
        if (near(x, y, window.right, window.top, touch)) return 3;
        if (near(x, y, window.left, window.bottom, touch)) return 4;
        if (near(x, y, window.right, window.bottom, touch)) return 5;
        if (window.contains(x, y)) return 1;
        return 0;
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        return Math.abs(x - px) <= radius && Math.abs(y - py) <= radius;
    }

    private void drag(float dx, float dy) {
        float maxX = bitmap.getWidth();
        float maxY = bitmap.getHeight();
        if (dragMode == 1) {
            dx = Math.max(-crop.left, Math.min(maxX - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(maxY - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        boolean left = dragMode == 2 || dragMode == 4;
        boolean top = dragMode == 2 || dragMode == 3;
        if (left) {
            crop.left = Math.max(0, Math.min(crop.right - minWidth(), crop.left + dx));
        } else {
            crop.right = Math.min(maxX, Math.max(crop.left + minWidth(), crop.right + dx));
        }
        if (top) {
            crop.top = Math.max(0, Math.min(crop.bottom - minHeight(), crop.top + dy));
        } else {
            crop.bottom = Math.min(maxY, Math.max(crop.top + minHeight(), crop.bottom + dy));
        }
    }
}
