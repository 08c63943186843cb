package com.galdetor.raqtan.ui.general;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.ui.auth.models.post.post_rx_image.PostRXImage;
import com.galdetor.raqtan.utils.RxBus;

import java.io.File;

/**
 * Takes one picture. Extras: "facing" ("front" opens the front camera, anything else the back
 * one) and "sendRx" ("false" returns the picture as an activity result; any other value or none
 * posts it on RxBus as a PostRXImage for screens that started this one without waiting for a
 * result). The picture is saved in the app's cache directory and returned under the string extra
 * "image" as a file Uri string, with RESULT_OK.
 */
public class CameraActivity extends BaseActivity {

    public static final String KEY_FACING = "facing";
    public static final String KEY_SEND_RX = "sendRx";
    public static final String KEY_IMAGE = "image";

    private CameraView camera;
    private FloatingActionButton photoButton;
    private boolean sendRx = true;
    /**
     * Guards against a second tap while a picture is being taken or saved.
     */
    private boolean isCapturing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        camera = findViewById(R.id.camera1);
        photoButton = findViewById(R.id.photoButton);

        sendRx = !"false".equalsIgnoreCase(getIntent().getStringExtra(KEY_SEND_RX));
        camera.setFacing("front".equalsIgnoreCase(getIntent().getStringExtra(KEY_FACING)) ? Facing.FRONT : Facing.BACK);
        camera.setMode(Mode.PICTURE);
        camera.setAudio(Audio.OFF);
        // The camera opens and closes with this activity's lifecycle.
        camera.setLifecycleOwner(this);

        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                savePicture(result);
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                isCapturing = false;
                Toast.makeText(CameraActivity.this, exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });

        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCapturing && camera.isOpened()) {
                    isCapturing = true;
                    camera.takePicture();
                }
            }
        });
    }

    /**
     * Writes the JPEG to a new cache file. The RxBus path also decodes it to a bitmap (already
     * rotated upright by the camera library) before posting.
     */
    private void savePicture(PictureResult result) {
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        result.toFile(file, savedFile -> {
            if (savedFile == null) {
                isCapturing = false;
                Toast.makeText(CameraActivity.this, getString(R.string.error), Toast.LENGTH_LONG).show();
                return;
            }
            final String imageUri = Uri.fromFile(savedFile).toString();
            if (sendRx) {
                result.toBitmap(bitmap -> {
                    if (bitmap != null) {
                        PostRXImage postRXImage = new PostRXImage();
                        postRXImage.setBitmap(bitmap);
                        RxBus.getInstance().send(postRXImage);
                    }
                    finishWithImage(imageUri);
                });
            } else {
                finishWithImage(imageUri);
            }
        });
    }

    private void finishWithImage(String imageUri) {
        Intent intent = new Intent();
        intent.putExtra(KEY_IMAGE, imageUri);
        setResult(RESULT_OK, intent);
        finish();
    }
}
