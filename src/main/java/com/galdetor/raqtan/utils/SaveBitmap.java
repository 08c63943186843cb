package com.galdetor.raqtan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a captured bitmap to a JPEG file the app can upload.
 */
public class SaveBitmap {

    private static final int JPEG_QUALITY = 90;

    /**
     * Saves bitmap as "IMG_&lt;millis&gt;.jpg" in the folder folderName of the app's own pictures
     * directory (its internal files directory when no external storage is mounted). No storage
     * permission is needed for either.
     *
     * @return the written file
     * @throws IOException when the folder cannot be created or the file cannot be written
     */
    public static File saveImage(Bitmap bitmap, Context context, String folderName) throws IOException {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, folderName);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder.getAbsolutePath());
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot encode the image");
            }
            out.flush();
        }
        return file;
    }
}
