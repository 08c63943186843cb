package com.galdetor.raqtan.TopAlertBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short message bar laid over the top (or bottom) of a screen's content, colored by its type,
 * that hides itself after a set duration. make() prepares the single current banner and
 * getInstance() returns it, so callers configure and show it in two steps:
 * <pre>
 * Banner.make(rootView, activity, Banner.ERROR, message, Banner.TOP);
 * Banner.getInstance().setDuration(1500);
 * Banner.getInstance().show();
 * </pre>
 * Making a new banner removes one still showing.
 */
public class Banner {

    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    private static final int DEFAULT_DURATION = 2000;
    private static final long ANIMATION_MS = 250;

    private static Banner instance;

    private final Activity activity;
    private final ViewGroup parent;
    private final TextView bannerView;
    private final int position;
    private int duration = DEFAULT_DURATION;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;

    private Banner(View rootView, Activity activity, int type, String message, int position) {
        this.activity = activity;
        this.position = position;
        this.parent = findParent(rootView, activity);

        bannerView = new TextView(activity);
        bannerView.setText(message);
        bannerView.setTextColor(Color.WHITE);
        bannerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bannerView.setGravity(Gravity.CENTER);
        int padding = dp(activity, 14);
        bannerView.setPadding(padding, padding, padding, padding);
        bannerView.setBackgroundColor(type == SUCCESS ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
        bannerView.setElevation(dp(activity, 6));
        bannerView.setClickable(true);
        // A tap hides the banner early.
        bannerView.setOnClickListener(v -> dismiss());
    }

    /**
     * Prepares the banner for the given screen. The message shows on a green bar for SUCCESS and a
     * red one otherwise, at the TOP or BOTTOM of the content.
     */
    public static void make(View rootView, Activity activity, int type, String message, int position) {
        if (instance != null) {
            instance.removeNow();
        }
        instance = new Banner(rootView, activity, type, message, position);
    }

    /**
     * The banner prepared by the last make call.
     */
    public static Banner getInstance() {
        return instance;
    }

    /**
     * How long the banner stays, in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        if (parent == null || activity.isFinishing()) {
            return;
        }
        if (bannerView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    position == BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
            parent.addView(bannerView, params);
        }
        bannerView.setVisibility(View.INVISIBLE);
        bannerView.post(() -> {
            float offset = bannerView.getHeight() > 0 ? bannerView.getHeight() : dp(activity, 60);
            bannerView.setTranslationY(position == BOTTOM ? offset : -offset);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.animate().translationY(0).setDuration(ANIMATION_MS).start();
        });
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, duration + ANIMATION_MS);
    }

    /**
     * Slides the banner out and removes it.
     */
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (bannerView.getParent() == null) {
            return;
        }
        float offset = bannerView.getHeight();
        bannerView.animate()
                .translationY(position == BOTTOM ? offset : -offset)
                .setDuration(ANIMATION_MS)
                .withEndAction(this::removeNow)
                .start();
    }

    private void removeNow() {
        handler.removeCallbacks(dismissRunnable);
        bannerView.animate().cancel();
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }

    /**
     * The content frame (android.R.id.content) is a FrameLayout, which lets the bar float over
     * the screen. Any other root falls back to the activity's content frame.
     */
    private static ViewGroup findParent(View rootView, Activity activity) {
        if (rootView instanceof FrameLayout) {
            return (ViewGroup) rootView;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        return rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
    }

    private static int dp(Activity activity, int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
