/*
 * Stand-in for ExoPlayer's ExtractorMediaSource, which the served ExoPlayer 2.14.2 no longer
 * ships: its Factory(DataSource.Factory) and createMediaSource(Uri), the members the app calls,
 * handed on to the served ProgressiveMediaSource.Factory (its replacement for progressive files
 * such as MP4).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Media sources for progressive (non-adaptive) media files, read with the default extractors.
 */
public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    /** Makes media sources that load their data through the given data source factory. */
    public static final class Factory {
        private final ProgressiveMediaSource.Factory progressiveFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            progressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        /** A source that plays the media file at uri. */
        public MediaSource createMediaSource(Uri uri) {
            return progressiveFactory.createMediaSource(uri);
        }
    }
}
