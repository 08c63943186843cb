package com.galdetor.raqtan.utils.images;

/**
 * Result of an {@link ImageUtils} conversion, delivered on the main thread: onSuccess with the
 * written file, or onFailure when the source could not be read or the file not written.
 */
public abstract class ImageUtilsCallback {

    public abstract void onSuccess(ImageModel imageModel);

    public abstract void onFailure();
}
