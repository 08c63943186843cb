package com.galdetor.raqtan.ui.auth.models.post.post_rx_image;

import android.graphics.Bitmap;

/**
 * RxBus event carrying the photo just taken by the camera screen to the selfie steps.
 */
public class PostRXImage {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
