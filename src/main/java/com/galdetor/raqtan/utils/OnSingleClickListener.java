/*
 * Click listener base class that drops clicks arriving within 600 ms of the previous click and
 * passes the rest on to onSingleClick.
 */
package com.galdetor.raqtan.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Protects us against the quick multiple clicks.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private final static long MIN_CLICK_INTERVAL = 600;
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // Updated before the check, so ignored clicks also restart the window. Clicks at 1000,
        // 1500 and 2000 ms pass only the first one.
        mLastClickTime = currentClickTime;

        // if too fast , ignore
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;
        onSingleClick(v);
    }
}
