/*
 * Turns refresh-layout callbacks into three drawing fields that onDraw reads: progress, rotation
 * and scale. Each callback first records the layout and cancels any running animator, so only the
 * animator started by the latest callback writes to these fields. onPull sets the fields from the
 * pull directly, onRefreshBegin starts an endless rotation animator, and onRefreshComplete starts
 * a shrink animator. onDraw also asks the recorded layout whether it is refreshing to choose the
 * arc length.
 */
package com.galdetor.raqtan.utils.pull_headers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Pull-to-refresh header in the Material style: a white disc with a circular arrow-less spinner
 * in the theme's accent colour. While the list is pulled the disc fades in and the arc grows with
 * the pull (a full-length arc means "release to refresh"); during the refresh the arc spins; when
 * the refresh completes the disc shrinks away.
 *
 * @param <T> the type of refresh layout the header is put in
 */
public class MaterialHeader<T extends SmoothRefreshLayout> extends View implements SmoothRefreshLayout.RefreshHeader {

    /**
     * Sizes are in dp and are multiplied by density where used; MAX_SWEEP is the arc length in
     * degrees at full pull.
     */
    private static final int HEIGHT_DP = 64;
    private static final int DISC_RADIUS_DP = 20;
    private static final int ARC_RADIUS_DP = 10;
    private static final int STROKE_DP = 3;
    private static final float MAX_SWEEP = 270f;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float density;

    /** The layout the header was last driven by. */
    protected T refreshLayout;

    /**
     * progress is the pull fraction, where 1 is the refresh threshold; it may exceed 1 because
     * onPull only clamps it below. rotation is in degrees, and scale is the shrink factor used on
     * completion.
     */
    private float progress = 0f;
    private float rotation = 0f;
    private float scale = 1f;
    private ValueAnimator spinner;
    private ValueAnimator shrinker;

    public MaterialHeader(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;

        discPaint.setColor(Color.WHITE);
        discPaint.setStyle(Paint.Style.FILL);
        // A soft shadow under the disc.
        discPaint.setShadowLayer(3 * density, 0, density, 0x44000000);
        // Draws this view in software so the shadow layer set on the disc paint is rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, discPaint);

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(STROKE_DP * density);
        arcPaint.setColor(accentColor(context));
    }

    private static int accentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            // Material blue when the theme has no accent colour.
            return a.getColor(0, 0xFF2196F3);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 64 dp at density 3 gives 192 px; resolveSize lets the parent's spec cap
        // this.
        int height = (int) (HEIGHT_DP * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The cast is unchecked because of erasure, so nothing checks T at runtime here.
     */
    @SuppressWarnings("unchecked")
    private void attach(SmoothRefreshLayout layout) {
        refreshLayout = (T) layout;
    }

    @Override
    public void onPull(SmoothRefreshLayout layout, float progress) {
        attach(layout);
        stopAnimations();
        scale = 1f;
        this.progress = Math.max(0f, progress);
        // Turning slightly as it is pulled further than needed.
        rotation = Math.max(0f, this.progress - 1f) * 180f;
        invalidate();
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout) {
        attach(layout);
        stopAnimations();
        // Forces the disc to full size and opacity however far the pull went.
        progress = 1f;
        scale = 1f;
        spinner = ValueAnimator.ofFloat(0f, 360f);
        spinner.setDuration(1000);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        // Each frame sets rotation from 0 to 360 over one second, repeating until stopAnimations
        // cancels it.
        spinner.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        spinner.start();
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout) {
        attach(layout);
        stopAnimations();
        // progress is left unchanged; once scale reaches 0, onDraw draws nothing.
        shrinker = ValueAnimator.ofFloat(1f, 0f);
        shrinker.setDuration(200);
        shrinker.addUpdateListener(animation -> {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        });
        shrinker.start();
    }

    private void stopAnimations() {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        if (shrinker != null) {
            shrinker.cancel();
            shrinker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless spinner so it stops invalidating a detached view.
        stopAnimations();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a pull starts or after the shrink has finished.
        if (progress <= 0f || scale <= 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Clamps over-pull to 1, so size, opacity and arc length stop growing at the threshold.
        float visible = Math.min(progress, 1f);

        canvas.save();
        // For example, visible 0.5 with scale 1 draws at 0.75 size; during the shrink, scale
        // multiplies this down to 0.
        canvas.scale(scale * (0.5f + 0.5f * visible), scale * (0.5f + 0.5f * visible), cx, cy);

        // For example, visible 0.5 gives alpha 127.
        int alpha = (int) (255 * visible);
        discPaint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, DISC_RADIUS_DP * density, discPaint);

        float r = ARC_RADIUS_DP * density;
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setAlpha(alpha);
        boolean refreshing = refreshLayout != null && refreshLayout.isRefreshing();
        float sweep = refreshing ? MAX_SWEEP : MAX_SWEEP * visible;
        // Canvas angles start at three o'clock, so subtracting 90 starts the arc at the top.
        canvas.drawArc(arcBounds, rotation - 90f, sweep, false, arcPaint);
        canvas.restore();
    }
}
