/*
 * Callback contract for reporting whether the camera, the gallery or a PDF was chosen.
 */
package com.galdetor.raqtan.Interfaces;

public interface CameraGalleryPdfCallback {
    void onCamera();
    void onGallery();
    void onPdf();
}
