package com.galdetor.raqtan.Asset.iOT.Barcode;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Interfaces.PermissionsCallback;
import com.galdetor.raqtan.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scans an equipment serial number from a barcode or QR code. Camera preview frames are decoded
 * with ZXing on the camera's frame-processing thread; the first code read ends the screen with
 * RESULT_OK and the text as the string extra SERIAL_NUMBER. Closing without a read returns
 * RESULT_CANCELED and no data.
 */
public class ScanBarcodeActivity extends BaseActivity {

    /**
     * Result extra holding the decoded text.
     */
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

    private CameraView cameraView;
    private TextView tvHint;

    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set by the first successful decode so later frames are ignored while the screen closes.
     */
    private final AtomicBoolean found = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode);

        cameraView = findViewById(R.id.camera_view);
        tvHint = findViewById(R.id.tvHint);
        tvHint.setText(getString(R.string.scan_barcode_hint));
        ImageView close = findViewById(R.id.bar_icon);
        close.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        reader.setHints(buildHints());

        cameraView.setMode(Mode.PICTURE);
        cameraView.setAudio(Audio.OFF);
        cameraView.addFrameProcessor(new FrameProcessor() {
            @Override
            public void process(@NonNull Frame frame) {
                decodeFrame(frame);
            }
        });

        String[] perms = {Manifest.permission.CAMERA};
        requestPermission(perms, new PermissionsCallback() {
            @Override
            public void onSuccess() {
                // The camera opens and closes with this activity's lifecycle from here on.
                cameraView.setLifecycleOwner(ScanBarcodeActivity.this);
            }

            @Override
            public void onFailure() {
                tvHint.setText(getString(R.string.these_permissions_are_required_to_continue));
            }
        });
    }

    private Map<DecodeHintType, Object> buildHints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.AZTEC);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /**
     * Runs on the frame-processing thread. Only the luminance (Y) plane is used, which is the
     * first width*height bytes of the NV21/YUV frame data. A frame is tried as delivered and, since
     * 1D codes are usually held across a portrait screen, once more turned by 90 degrees.
     */
    private void decodeFrame(Frame frame) {
        if (found.get() || frame.getDataClass() != byte[].class) {
            return;
        }
        byte[] data = frame.getData();
        int width = frame.getSize().getWidth();
        int height = frame.getSize().getHeight();
        if (data == null || data.length < width * height) {
            return;
        }

        Result result = decode(data, width, height);
        if (result == null) {
            byte[] rotated = rotateLuminance(data, width, height);
            result = decode(rotated, height, width);
        }
        if (result != null && result.getText() != null && !result.getText().trim().isEmpty()
                && found.compareAndSet(false, true)) {
            final String text = result.getText().trim();
            mainHandler.post(() -> deliver(text));
        }
    }

    private Result decode(byte[] luminance, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return reader.decodeWithState(bitmap);
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Turns the Y plane 90 degrees clockwise: a width x height image becomes height x width.
     */
    private static byte[] rotateLuminance(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                rotated[i++] = data[y * width + x];
            }
        }
        return rotated;
    }

    private void deliver(String serial) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SERIAL_NUMBER, serial);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        cameraView.clearFrameProcessors();
        super.onDestroy();
    }
}
