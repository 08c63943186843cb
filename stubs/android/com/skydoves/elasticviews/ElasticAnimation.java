/*
 * Stand-in for the ElasticViews library (com.skydoves.elasticviews), which no registry here
 * serves: ElasticAnimation with the members the app calls (Builder().setView().setScaleX()
 * .setScaleY().setDuration().doAction()). Written from the app's callers, not from the library.
 */
package com.skydoves.elasticviews;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * A press-like "elastic" effect: the view shrinks to the given scale over the duration, then
 * springs back to its full size with a slight overshoot.
 */
public class ElasticAnimation {

    private final View view;
    private final float scaleX;
    private final float scaleY;
    private final long duration;

    private ElasticAnimation(Builder builder) {
        this.view = builder.view;
        this.scaleX = builder.scaleX;
        this.scaleY = builder.scaleY;
        this.duration = builder.duration;
    }

    private void start() {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(duration)
                        .setInterpolator(new OvershootInterpolator())
                        .start())
                .start();
    }

    /** Collects the view, target scale and duration; doAction() runs the animation. */
    public static class Builder {
        private View view;
        private float scaleX = 0.9f;
        private float scaleY = 0.9f;
        private long duration = 400;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setScaleX(float scaleX) {
            this.scaleX = scaleX;
            return this;
        }

        public Builder setScaleY(float scaleY) {
            this.scaleY = scaleY;
            return this;
        }

        /** Duration of each half (shrink, then spring back), in milliseconds. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public void doAction() {
            new ElasticAnimation(this).start();
        }
    }
}
