/*
 * Loads an image URL into one ImageView with Glide and shows a ProgressBar while the request runs.
 * load makes the bar visible and then starts the request. Its listener hides the bar on both
 * success and failure, so the bar never stays on after a finished request. The ProgressBar may be
 * null, in which case only the image is loaded.
 */
package com.galdetor.raqtan.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image URL into an ImageView with Glide while a ProgressBar spins next to it; the bar
 * is hidden when the image (or the error drawable of the options) is shown.
 */
public class GlideImageLoader {

    private final ImageView imageView;
    private final ProgressBar progressBar;

    public GlideImageLoader(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public void load(final String url, RequestOptions options) {
        // With a null url or null options, the method returns before touching the bar or the
        // image, which keeps what it showed before.
        if (url == null || options == null) {
            return;
        }
        onConnecting();

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        onFinished();
                        // false: Glide still shows the error drawable of the options.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        onFinished();
                        // Returning false leaves it to Glide to set the drawable into imageView
                        // through the target.
                        return false;
                    }
                })
                .into(imageView);
    }

    private void onConnecting() {
        // Each visibility change is guarded because the constructor accepts a null ProgressBar.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void onFinished() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
