/*
 * Stand-in for ExoPlayer's ExoPlayerFactory, which the served ExoPlayer 2.14.2 no longer ships:
 * the one member the app calls, newSimpleInstance(Context), handed on to the served
 * SimpleExoPlayer.Builder.
 */
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Creates players with the default renderers, track selector and load control.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /** A new player with default components, running on the calling thread's looper. */
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
