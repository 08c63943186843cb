package com.galdetor.raqtan.utils.images;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * The result of an {@link ImageUtils} conversion: the file written for upload, its Uri, and for
 * images the decoded bitmap shown in the preview (null for a PDF).
 */
public class ImageModel {
    private final Bitmap bitmap;
    private final File file;
    private final Uri uri;

    public ImageModel(Bitmap bitmap, File file, Uri uri) {
        this.bitmap = bitmap;
        this.file = file;
        this.uri = uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }
}
