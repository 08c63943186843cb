package com.galdetor.raqtan.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns a picked or captured image (or a picked PDF) into a file in the app's own storage, ready
 * for upload. The work runs on an I/O thread; the callback runs on the main thread. Each method
 * returns the subscription so the caller can dispose of it with its screen.
 * <p>
 * Images are decoded at most {@link #MAX_SIDE} pixels on their longer side, turned upright from
 * their EXIF orientation and saved as JPEG; PDFs are copied byte for byte. Files go to
 * Pictures/&lt;folderName&gt; (Documents/&lt;folderName&gt; for PDFs) in the app's external files
 * directory, or in its internal files directory when there is no external storage.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 85;

    private static ImageUtils instance;

    private ImageUtils() {
    }

    public static synchronized ImageUtils getInstant() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /** Saves a bitmap (e.g. the camera's "data" extra) as a JPEG. */
    public Disposable convertBitmapToFile(Context context, Bitmap bitmap, String folderName, ImageUtilsCallback callback) {
        final Context appContext = context.getApplicationContext();
        return deliver(Single.fromCallable(() -> {
            if (bitmap == null) {
                throw new IOException("No bitmap");
            }
            File file = newFile(appContext, Environment.DIRECTORY_PICTURES, folderName, "IMG_", ".jpg");
            writeJpeg(bitmap, file);
            return new ImageModel(bitmap, file, Uri.fromFile(file));
        }), callback);
    }

    /** Decodes the image behind uri (content:, file: or a plain path), upright, and saves it as a JPEG. */
    public Disposable convertUriToFile(Context context, Uri uri, String folderName, ImageUtilsCallback callback) {
        final Context appContext = context.getApplicationContext();
        return deliver(Single.fromCallable(() -> {
            Bitmap bitmap = decodeUpright(appContext, uri);
            File file = newFile(appContext, Environment.DIRECTORY_PICTURES, folderName, "IMG_", ".jpg");
            writeJpeg(bitmap, file);
            return new ImageModel(bitmap, file, Uri.fromFile(file));
        }), callback);
    }

    /** Copies the PDF behind uri unchanged. The model has no bitmap. */
    public Disposable convertPdfUriToFile(Context context, Uri uri, String folderName, ImageUtilsCallback callback) {
        final Context appContext = context.getApplicationContext();
        return deliver(Single.fromCallable(() -> {
            File file = newFile(appContext, Environment.DIRECTORY_DOCUMENTS, folderName, "DOC_", ".pdf");
            try (InputStream in = open(appContext, uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                long total = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
                if (total == 0) {
                    throw new IOException("Empty file");
                }
            }
            return new ImageModel(null, file, Uri.fromFile(file));
        }), callback);
    }

    private Disposable deliver(Single<ImageModel> work, ImageUtilsCallback callback) {
        return work.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> {
                    throwable.printStackTrace();
                    callback.onFailure();
                });
    }

    private static InputStream open(Context context, Uri uri) throws FileNotFoundException {
        if (uri == null) {
            throw new FileNotFoundException("No uri");
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            // A plain path, as some camera screens hand back.
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private static Bitmap decodeUpright(Context context, Uri uri) throws IOException {
        // First pass: the size only, to pick a power-of-two sample size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }

        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longer > MAX_SIDE ? (float) MAX_SIDE / longer : 1f;

        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try (InputStream in = open(context, uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | RuntimeException ignored) {
            // No EXIF data: the image is taken as it is.
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            default:
                break;
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (upright != bitmap) {
            bitmap.recycle();
        }
        return upright;
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
    }

    private static File newFile(Context context, String type, String folderName, String prefix, String suffix) throws IOException {
        File base = context.getExternalFilesDir(type);
        if (base == null) {
            base = new File(context.getFilesDir(), type);
        }
        String folder = folderName == null ? "" : folderName.replaceAll("[^A-Za-z0-9._-]", "_");
        File dir = folder.isEmpty() ? base : new File(base, folder);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + stamp + suffix);
    }
}
