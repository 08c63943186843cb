package com.galdetor.raqtan.utils.ExpandableLayoutUtils;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Helpers for the expandable layouts.
 */
public class Utils {

    /** Starts and ends slowly, faster in the middle. */
    public static final int ACCELERATE_DECELERATE_INTERPOLATOR = 0;
    /** Constant speed. */
    public static final int LINEAR_INTERPOLATOR = 1;
    /** Starts slowly and speeds up. */
    public static final int ACCELERATE_INTERPOLATOR = 2;
    /** Starts fast and slows down. */
    public static final int DECELERATE_INTERPOLATOR = 3;

    private Utils() {
    }

    /**
     * The interpolator for one of the *_INTERPOLATOR types above; an unknown type gives the
     * accelerate-decelerate one.
     */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case LINEAR_INTERPOLATOR:
                return new LinearInterpolator();
            case ACCELERATE_INTERPOLATOR:
                return new AccelerateInterpolator();
            case DECELERATE_INTERPOLATOR:
                return new DecelerateInterpolator();
            case ACCELERATE_DECELERATE_INTERPOLATOR:
            default:
                return new AccelerateDecelerateInterpolator();
        }
    }
}
