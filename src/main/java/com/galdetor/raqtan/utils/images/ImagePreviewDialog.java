package com.galdetor.raqtan.utils.images;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galdetor.raqtan.databinding.ImagePreviewDialogBinding;

/**
 * Full-screen preview of a picked or captured image, which the user can zoom and pan; the close
 * icon dismisses it.
 * <p>
 * The bitmap is held by the instance, not put in the arguments (a full-size bitmap would not fit
 * in saved state). A preview re-created by the system without its bitmap closes itself.
 */
public class ImagePreviewDialog extends DialogFragment {

    private Bitmap bitmap;
    private ImagePreviewDialogBinding binding;

    public static ImagePreviewDialog newInstance(Bitmap bitmap) {
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        dialog.bitmap = bitmap;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ImagePreviewDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bitmap == null) {
            dismissAllowingStateLoss();
            return;
        }
        binding.ivImage.setImageBitmap(bitmap);
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
