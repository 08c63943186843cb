package com.galdetor.raqtan.ImageVideoActivity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;

import java.io.File;

/**
 * Full-screen preview of one picked or uploaded image. The image comes as the "imageUri" extra,
 * which may be a content/file URI string, a local file path or a remote URL. The image view is the
 * shared element of the transition from the list row; a tap on it closes the screen.
 */
public class ImageShowActivity extends AppCompatActivity {

    /**
     * Intent extra key holding the image to show.
     */
    public static final String KEY_IMAGE_URI = "imageUri";

    @BindView(R.id.media)
    ImageView imageView;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        unbinder = ButterKnife.bind(this);

        // Must match the name the caller gave the shared view in makeSceneTransitionAnimation.
        imageView.setTransitionName(getString(R.string.image_transition));

        String image = getIntent().getStringExtra(KEY_IMAGE_URI);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.restaurant_placeholder)
                .error(R.drawable.restaurant_placeholder);
        Glide.with(this)
                .setDefaultRequestOptions(requestOptions)
                .load(toLoadable(image))
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });
    }

    /**
     * A plain path of an existing file is loaded as a File; anything else (http(s), content:,
     * file: strings) as a Uri. Null stays null, which shows the error image.
     */
    private Object toLoadable(String image) {
        if (image == null || image.trim().isEmpty()) {
            return null;
        }
        if (image.startsWith("/")) {
            File file = new File(image);
            if (file.exists()) {
                return file;
            }
        }
        return Uri.parse(image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
