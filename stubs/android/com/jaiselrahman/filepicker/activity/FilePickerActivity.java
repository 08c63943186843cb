/*
 * Stand-in for the FilePicker library (com.jaiselrahman.filepicker), which no registry here
 * serves: FilePickerActivity with the members the app calls (CONFIGS, MEDIA_FILES). It lets the
 * user pick files through the platform's document picker (ACTION_GET_CONTENT) and, when the
 * Configurations allow, take a photo or record a video with a camera app. Written from the app's
 * callers, not from the library.
 */
package com.jaiselrahman.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Start it for a result with a {@link Configurations} under {@link #CONFIGS}. It shows no screen
 * of its own: it opens the system picker (with camera apps offered beside it when capture is
 * enabled), and returns RESULT_OK with an ArrayList of {@link MediaFile} under
 * {@link #MEDIA_FILES}, or RESULT_CANCELED when nothing usable was picked. The returned Uris are
 * content Uris the caller may read (read permission is passed on with the result).
 * <p>
 * Declare it in the manifest, ideally with a translucent theme, since it has no layout.
 */
public class FilePickerActivity extends Activity {

    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_PERMISSIONS = 2;
    private static final String STATE_CAPTURE_URI = "capture_uri";
    private static final String STATE_LAUNCHED = "launched";

    private Configurations configs;
    /** MediaStore entry a camera app writes a photo to, or null. */
    private Uri captureUri;
    /** Whether the picker was started (kept across re-creation so it is not started twice). */
    private boolean launched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) {
            configs = new Configurations.Builder().build();
        }
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            launched = savedInstanceState.getBoolean(STATE_LAUNCHED);
        }
        if (!launched) {
            requestPermissionsOrLaunch();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE_URI, captureUri);
        outState.putBoolean(STATE_LAUNCHED, launched);
    }

    private boolean captureWanted() {
        return configs.isImageCaptureEnabled() || configs.isVideoCaptureEnabled();
    }

    /** Permissions the camera capture needs that the app declares but has not been granted. */
    private List<String> missingCapturePermissions() {
        List<String> missing = new ArrayList<>();
        if (!captureWanted()) {
            return missing;
        }
        List<String> needed = new ArrayList<>();
        // A camera intent fails when the app declares CAMERA without holding it.
        needed.add(Manifest.permission.CAMERA);
        if (configs.isImageCaptureEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before Android 10, creating the photo's MediaStore entry needs storage access.
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        for (String permission : needed) {
            if (isDeclared(permission)
                    && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private boolean isDeclared(String permission) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (permission.equals(requested)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Our own package is always found.
        }
        return false;
    }

    private void requestPermissionsOrLaunch() {
        List<String> missing = missingCapturePermissions();
        if (configs.isCheckPermission() && !missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        } else {
            launchPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Without the permissions the picker still opens; only the camera is left out.
            launchPicker();
        }
    }

    private void launchPicker() {
        launched = true;

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = mimeTypes();
        if (mimeTypes.length == 1) {
            pick.setType(mimeTypes[0]);
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !configs.isSingleChoiceMode());

        List<Intent> cameraIntents = new ArrayList<>();
        boolean cameraAllowed = missingCapturePermissions().isEmpty();
        if (cameraAllowed && configs.isImageCaptureEnabled()) {
            captureUri = createPhotoEntry();
            if (captureUri != null) {
                Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                photo.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                photo.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (photo.resolveActivity(getPackageManager()) != null) {
                    cameraIntents.add(photo);
                } else {
                    deleteCaptureEntry();
                }
            }
        }
        if (cameraAllowed && configs.isVideoCaptureEnabled()) {
            // The camera app stores the video itself and returns its Uri.
            Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (video.resolveActivity(getPackageManager()) != null) {
                cameraIntents.add(video);
            }
        }

        Intent launch = pick;
        if (!cameraIntents.isEmpty()) {
            launch = Intent.createChooser(pick, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, "No app can pick files", Toast.LENGTH_SHORT).show();
            deleteCaptureEntry();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** MIME types to offer, from the kinds of files shown and the suffixes. */
    private String[] mimeTypes() {
        List<String> types = new ArrayList<>();
        if (configs.isShowImages()) {
            types.add("image/*");
        }
        if (configs.isShowVideos()) {
            types.add("video/*");
        }
        if (configs.isShowFiles()) {
            String[] suffixes = configs.getSuffixes();
            if (suffixes.length == 0) {
                return new String[]{"*/*"};
            }
            for (String suffix : suffixes) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase(Locale.US));
                types.add(type != null ? type : "*/*");
            }
        }
        if (types.isEmpty() || types.contains("*/*")) {
            return new String[]{"*/*"};
        }
        return types.toArray(new String[0]);
    }

    /** An empty MediaStore image entry for the camera app to write to, or null if none can be made. */
    private Uri createPhotoEntry() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void deleteCaptureEntry() {
        if (captureUri != null) {
            try {
                getContentResolver().delete(captureUri, null, null);
            } catch (RuntimeException ignored) {
                // Already gone.
            }
            captureUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            deleteCaptureEntry();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
            if (data.getData() != null && !uris.contains(data.getData())) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && captureUri != null && sizeOf(captureUri) > 0) {
            // Nothing picked: the camera app took the photo.
            uris.add(captureUri);
            captureUri = null;
        } else {
            deleteCaptureEntry();
        }

        ArrayList<MediaFile> files = new ArrayList<>();
        int max = configs.isSingleChoiceMode() ? 1 : configs.getMaxSelection();
        for (Uri uri : uris) {
            if (max > 0 && files.size() >= max) {
                break;
            }
            if (!matchesSuffixes(uri)) {
                continue;
            }
            long size = sizeOf(uri);
            if (configs.isSkipZeroSizeFiles() && size <= 0) {
                continue;
            }
            files.add(new MediaFile(uri, size));
        }

        if (files.isEmpty()) {
            Toast.makeText(this, "No usable file was picked", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent result = new Intent();
        result.putParcelableArrayListExtra(MEDIA_FILES, files);
        // Passes our read access to the picked files on to the caller.
        ClipData clip = ClipData.newRawUri(null, files.get(0).getUri());
        for (int i = 1; i < files.size(); i++) {
            clip.addItem(new ClipData.Item(files.get(i).getUri()));
        }
        result.setClipData(clip);
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(RESULT_OK, result);
        finish();
    }

    /** With suffixes set, only files with one of those extensions (by name or type) are kept. */
    private boolean matchesSuffixes(Uri uri) {
        String[] suffixes = configs.getSuffixes();
        if (suffixes.length == 0) {
            return true;
        }
        String name = displayName(uri);
        String extension = null;
        if (name != null && name.lastIndexOf('.') >= 0) {
            extension = name.substring(name.lastIndexOf('.') + 1);
        }
        String type = getContentResolver().getType(uri);
        String typeExtension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        for (String suffix : suffixes) {
            if (suffix.equalsIgnoreCase(extension) || suffix.equalsIgnoreCase(typeExtension)) {
                return true;
            }
        }
        return false;
    }

    private String displayName(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // The provider does not tell.
        }
        return null;
    }

    /** Size in bytes, or 0 when unknown. */
    private long sizeOf(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        // The file's own size first: a just-captured photo may not have its MediaStore size yet.
        try (android.os.ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(uri, "r")) {
            if (descriptor != null && descriptor.getStatSize() >= 0) {
                return descriptor.getStatSize();
            }
        } catch (java.io.IOException | RuntimeException ignored) {
            // Fall back to what the provider reports.
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // The provider does not tell.
        }
        return 0;
    }
}
