/*
 * Stand-in for the FilePicker library (com.jaiselrahman.filepicker), which no registry here
 * serves: Configurations and its Builder with the chained setters the app calls. Written from the
 * app's callers, not from the library.
 */
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What FilePickerActivity offers: which kinds of files to show (images, videos, other files,
 * optionally only some extensions), whether to offer taking a photo or a video with the camera,
 * how many files may be picked, whether empty files are dropped, and whether the picker asks for
 * the permissions it needs. Parcelable, so it travels in the picker's Intent under
 * FilePickerActivity.CONFIGS.
 */
public class Configurations implements Parcelable {

    private final boolean checkPermission;
    private final boolean showImages;
    private final boolean showVideos;
    private final boolean showFiles;
    private final boolean imageCapture;
    private final boolean videoCapture;
    private final boolean singleChoiceMode;
    private final boolean skipZeroSizeFiles;
    private final int maxSelection;
    private final String[] suffixes;

    private Configurations(Builder builder) {
        checkPermission = builder.checkPermission;
        showImages = builder.showImages;
        showVideos = builder.showVideos;
        showFiles = builder.showFiles;
        imageCapture = builder.imageCapture;
        videoCapture = builder.videoCapture;
        singleChoiceMode = builder.singleChoiceMode;
        skipZeroSizeFiles = builder.skipZeroSizeFiles;
        maxSelection = builder.maxSelection;
        suffixes = builder.suffixes;
    }

    protected Configurations(Parcel in) {
        checkPermission = in.readByte() != 0;
        showImages = in.readByte() != 0;
        showVideos = in.readByte() != 0;
        showFiles = in.readByte() != 0;
        imageCapture = in.readByte() != 0;
        videoCapture = in.readByte() != 0;
        singleChoiceMode = in.readByte() != 0;
        skipZeroSizeFiles = in.readByte() != 0;
        maxSelection = in.readInt();
        suffixes = in.createStringArray();
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public boolean isShowVideos() {
        return showVideos;
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    public boolean isImageCaptureEnabled() {
        return imageCapture;
    }

    public boolean isVideoCaptureEnabled() {
        return videoCapture;
    }

    /** Whether at most one file may be picked (also true when maxSelection is 1). */
    public boolean isSingleChoiceMode() {
        return singleChoiceMode || maxSelection == 1;
    }

    public boolean isSkipZeroSizeFiles() {
        return skipZeroSizeFiles;
    }

    /** Upper limit on picked files; 0 or less means no limit. */
    public int getMaxSelection() {
        return maxSelection;
    }

    /** File extensions (without the dot) the picker limits other files to; empty for any. */
    public String[] getSuffixes() {
        return suffixes.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checkPermission ? 1 : 0));
        dest.writeByte((byte) (showImages ? 1 : 0));
        dest.writeByte((byte) (showVideos ? 1 : 0));
        dest.writeByte((byte) (showFiles ? 1 : 0));
        dest.writeByte((byte) (imageCapture ? 1 : 0));
        dest.writeByte((byte) (videoCapture ? 1 : 0));
        dest.writeByte((byte) (singleChoiceMode ? 1 : 0));
        dest.writeByte((byte) (skipZeroSizeFiles ? 1 : 0));
        dest.writeInt(maxSelection);
        dest.writeStringArray(suffixes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    /**
     * Starts from: images, videos and files all shown, no camera capture, multiple choice without
     * limit, empty files kept, no permission check.
     */
    public static class Builder {
        private boolean checkPermission = false;
        private boolean showImages = true;
        private boolean showVideos = true;
        private boolean showFiles = true;
        private boolean imageCapture = false;
        private boolean videoCapture = false;
        private boolean singleChoiceMode = false;
        private boolean skipZeroSizeFiles = false;
        private int maxSelection = -1;
        private String[] suffixes = new String[0];

        /** Whether the picker asks for the permissions it needs (the camera, for capture). */
        public Builder setCheckPermission(boolean checkPermission) {
            this.checkPermission = checkPermission;
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            this.showVideos = showVideos;
            return this;
        }

        /** Whether files other than images and videos are shown. */
        public Builder setShowFiles(boolean showFiles) {
            this.showFiles = showFiles;
            return this;
        }

        /** Offer taking a photo with the camera. */
        public Builder enableImageCapture(boolean imageCapture) {
            this.imageCapture = imageCapture;
            return this;
        }

        /** Offer recording a video with the camera. */
        public Builder enableVideoCapture(boolean videoCapture) {
            this.videoCapture = videoCapture;
            return this;
        }

        public Builder setSingleChoiceMode(boolean singleChoiceMode) {
            this.singleChoiceMode = singleChoiceMode;
            return this;
        }

        /** Drop picked files whose size is 0. */
        public Builder setSkipZeroSizeFiles(boolean skipZeroSizeFiles) {
            this.skipZeroSizeFiles = skipZeroSizeFiles;
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        /** Limits other files to these extensions, e.g. "pdf" or "pdf", "doc". */
        public Builder setSuffixes(String... suffixes) {
            this.suffixes = suffixes == null ? new String[0] : suffixes.clone();
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
