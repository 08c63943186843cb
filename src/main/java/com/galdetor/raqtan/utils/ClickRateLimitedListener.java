package com.galdetor.raqtan.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps a click listener so that taps coming faster than once per second are dropped; a double
 * tap on a submit button then sends one request, not two.
 */
public class ClickRateLimitedListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 1000;

    private final View.OnClickListener listener;
    private long lastClickTime = 0;

    public ClickRateLimitedListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(view);
    }
}
