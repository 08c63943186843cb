/*
 * Stand-in for the Flashbar library (com.andrognito.flashbar), which no registry here serves: a
 * message bar with the members the app calls (Builder(activity).gravity().duration().message()
 * .build(), show(), Gravity.TOP). Written from the app's callers, not from the library.
 */
package com.andrognito.flashbar;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar with a message that slides in over the top (or bottom) of the activity's window, stays
 * for the given duration and slides out again. Tapping it dismisses it early.
 */
public class Flashbar {

    /** Edge of the window the bar slides in from. */
    public enum Gravity {
        TOP,
        BOTTOM
    }

    private static final long ANIMATION_MS = 250;

    private final Activity activity;
    private final Gravity gravity;
    private final long duration;
    private final CharSequence message;
    private TextView barView;

    private Flashbar(Builder builder) {
        this.activity = builder.activity;
        this.gravity = builder.gravity;
        this.duration = builder.duration;
        this.message = builder.message;
    }

    /** Adds the bar to the activity's window and starts its show-wait-hide sequence. */
    public void show() {
        if (activity.isFinishing() || barView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;

        TextView bar = new TextView(activity);
        bar.setText(message);
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bar.setBackgroundColor(0xEE323232);
        int padding = (int) (16 * density);
        // Clear of the status bar (top) or navigation bar (bottom).
        int inset = systemBarHeight(gravity == Gravity.TOP ? "status_bar_height" : "navigation_bar_height");
        if (gravity == Gravity.TOP) {
            bar.setPadding(padding, padding + inset, padding, padding);
        } else {
            bar.setPadding(padding, padding, padding, padding + inset);
        }
        bar.setElevation(8 * density);
        bar.setOnClickListener(v -> dismiss());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity == Gravity.TOP ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
        decor.addView(bar, params);
        barView = bar;

        bar.setVisibility(View.INVISIBLE);
        bar.post(() -> {
            float hidden = gravity == Gravity.TOP ? -bar.getHeight() : bar.getHeight();
            bar.setTranslationY(hidden);
            bar.setVisibility(View.VISIBLE);
            bar.animate().translationY(0).setDuration(ANIMATION_MS).start();
        });
        if (duration > 0) {
            bar.postDelayed(this::dismiss, ANIMATION_MS + duration);
        }
    }

    /** Slides the bar out and removes it. */
    public void dismiss() {
        final TextView bar = barView;
        if (bar == null) {
            return;
        }
        barView = null;
        float hidden = gravity == Gravity.TOP ? -bar.getHeight() : bar.getHeight();
        bar.animate().translationY(hidden).setDuration(ANIMATION_MS).withEndAction(() -> {
            if (bar.getParent() instanceof ViewGroup) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
        }).start();
    }

    private int systemBarHeight(String name) {
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Collects the bar's settings; build() makes the bar and show() displays it. */
    public static class Builder {
        private final Activity activity;
        private Gravity gravity = Gravity.BOTTOM;
        private long duration = 2000;
        private CharSequence message = "";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder gravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /** How long the bar stays, in milliseconds; 0 or less keeps it until tapped. */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Flashbar build() {
            return new Flashbar(this);
        }
    }
}
