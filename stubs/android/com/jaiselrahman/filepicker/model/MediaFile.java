/*
 * Stand-in for the FilePicker library (com.jaiselrahman.filepicker), which no registry here
 * serves: MediaFile, one picked file, with the members the app calls (getUri, getSize). Written
 * from the app's callers, not from the library.
 */
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file picked with FilePickerActivity: its content Uri and its size in bytes (0 when the
 * provider does not tell). Parcelable, so a list of them travels in the result Intent.
 */
public class MediaFile implements Parcelable {

    private final Uri uri;
    private final long size;

    public MediaFile(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    protected MediaFile(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
    }

    public Uri getUri() {
        return uri;
    }

    /** Size in bytes. */
    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
