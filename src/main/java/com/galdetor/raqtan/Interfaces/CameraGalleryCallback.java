/*
 * Callback contract for reporting whether the camera or the gallery was chosen.
 */
package com.galdetor.raqtan.Interfaces;

public interface CameraGalleryCallback {
    void onCamera();
    void onGallery();
}
