/*
 * Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), which no
 * registry here serves (com.vanniktech:android-image-cropper is served, but under another package
 * with another API and a Kotlin dependency chain): CropImage with the members the app calls
 * (activity(uri) builder with setGuidelines, setAllowFlipping, setAllowRotation,
 * setCropMenuCropButtonIcon, setMinCropWindowSize and start(Activity); getActivityResult;
 * ActivityResult.getUri; the request and error codes). Written from the app's callers, not
 * from the library.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

/**
 * Starts {@link CropImageActivity} and reads its result. The activity is started for result with
 * {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}; it answers RESULT_OK with the cropped image saved as
 * a JPEG file (a file: Uri), RESULT_CANCELED when the user backs out, or
 * {@link #CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE} when the image could not be read or saved.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_ALLOW_FLIPPING = "CROP_IMAGE_EXTRA_ALLOW_FLIPPING";
    static final String EXTRA_ALLOW_ROTATION = "CROP_IMAGE_EXTRA_ALLOW_ROTATION";
    static final String EXTRA_CROP_ICON = "CROP_IMAGE_EXTRA_CROP_ICON";
    static final String EXTRA_MIN_WIDTH = "CROP_IMAGE_EXTRA_MIN_WIDTH";
    static final String EXTRA_MIN_HEIGHT = "CROP_IMAGE_EXTRA_MIN_HEIGHT";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /**
     * A builder for cropping the image at uri; with a null uri the activity first lets the user
     * pick an image from the gallery or take one with the camera.
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result in the Intent CropImageActivity returned, or null if there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(EXTRA_RESULT) : null;
    }

    /** Options of the crop screen; start() opens it. */
    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        private boolean allowFlipping = true;
        private boolean allowRotation = true;
        private int cropIcon = 0;
        private int minWidth = 40;
        private int minHeight = 40;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** Whether the screen offers mirroring the image. */
        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            this.allowFlipping = allowFlipping;
            return this;
        }

        /** Whether the screen offers turning the image. */
        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            this.allowRotation = allowRotation;
            return this;
        }

        /** Icon of the crop (confirm) button; 0 shows the word "Crop". */
        public ActivityBuilder setCropMenuCropButtonIcon(@DrawableRes int icon) {
            this.cropIcon = icon;
            return this;
        }

        /** Smallest crop window, in image pixels. */
        public ActivityBuilder setMinCropWindowSize(int width, int height) {
            this.minWidth = width;
            this.minHeight = height;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_GUIDELINES, guidelines != null ? guidelines.name() : CropImageView.Guidelines.OFF.name());
            intent.putExtra(EXTRA_ALLOW_FLIPPING, allowFlipping);
            intent.putExtra(EXTRA_ALLOW_ROTATION, allowRotation);
            intent.putExtra(EXTRA_CROP_ICON, cropIcon);
            intent.putExtra(EXTRA_MIN_WIDTH, minWidth);
            intent.putExtra(EXTRA_MIN_HEIGHT, minHeight);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What CropImageActivity returns: the Uri of the cropped image file (null after an error). */
    public static final class ActivityResult implements Parcelable {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        private ActivityResult(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
