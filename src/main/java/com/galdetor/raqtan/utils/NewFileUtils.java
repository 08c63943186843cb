/*
 * Static helpers for picking files through FilePickerActivity and copying picked content into app
 * storage. getFile looks up the display name with queryName, then streams the Uri's bytes through
 * createFileFromStream into a file of that name under getFilesDir. The picker intents are started
 * for result with code 2002 for images and 3003 for PDFs, and the calling Activity must check
 * those codes in onActivityResult.
 */
package com.galdetor.raqtan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

public class NewFileUtils {

    public static File getFile(Context context, Uri uri) {
        // getName drops any directory part of the display name. String.valueOf turns a null name
        // into the text "null". An existing file with the same name is overwritten.
        File mFile=new File(context.getFilesDir().getPath() + File.separatorChar + new File(String.valueOf(queryName(context, uri))).getName());
        try (InputStream uriStream = context.getContentResolver().openInputStream(uri);) {
            createFileFromStream(uriStream, mFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

            // The File is returned even when copying failed, so callers should check exists or
            // length before use.
            return mFile;
    }

    public static boolean isFileMoreThan3MB(Long fileSize) {
        // True above 6291456 bytes, which is 6 × 1024 × 1024. A null fileSize throws
        // NullPointerException when unboxed.
        return fileSize > 6291456;
    }

    /**
     * Does not close ins; the try-with-resources in getFile does that.
     */
    public static void createFileFromStream(InputStream ins, File destination) {
        try (OutputStream os = new FileOutputStream(destination)) {
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at the end of the stream, and the > 0 test also stops the loop on a
            // zero-length read.
            while ((length = ins.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Removes the partly written file, so a failed copy leaves no file behind.
            destination.delete();
        }
    }

    public static String queryName(Context context, Uri uri) {
        // A null projection returns all columns, but only DISPLAY_NAME is read.
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = 0;
        if (returnCursor != null) {
            nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // The name is null when the provider has no DISPLAY_NAME column or returns no rows.
            String name = nameIndex >= 0 && returnCursor.moveToFirst() ? returnCursor.getString(nameIndex) : null;
            returnCursor.close();
            return name;
        } else {
            // Toast needs a thread with a Looper, so this path must run on the main thread.
            Toast.makeText(context, "Cursor null", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public static Intent callImageIntent(Context context) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        // Limits the picker to images, allows camera capture, and accepts a single choice.
        intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(true)
                .setShowVideos(false)
                .setShowFiles(false)
                .enableVideoCapture(false)
                .enableImageCapture(true)
                .setSingleChoiceMode(true)
                .build());
        return intent;
    }

    public static Intent callPdfIntent(Context context) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        // Shows only files with the pdf suffix, skips empty files, and allows at most one
        // selection.
        intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                .setCheckPermission(true)
                .setSuffixes("pdf")
                .enableImageCapture(false)
                .setShowFiles(true)
                .setShowImages(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setMaxSelection(1)
                .build());
        return intent;
    }

    public static void callImageUpload(Activity context) {
        context.startActivityForResult(callImageIntent(context), 2002);
    }

    public static void callPDFUpload(Activity context) {
        context.startActivityForResult(callPdfIntent(context), 3003);
    }

    public static String encodeFileName(String filename){
        String encoded = "";
        try {
            // Uses form encoding: spaces become + and other unsafe characters become
            // percent-escaped UTF-8 bytes. For example, "my file.pdf" gives "my+file.pdf".
            encoded = URLEncoder.encode(filename, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";        }
        return encoded;
    }
}
