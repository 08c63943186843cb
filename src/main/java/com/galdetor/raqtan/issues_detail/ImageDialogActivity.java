/*
 * Shows a technician's photo and name passed in the launching intent, and finishes when the close
 * icon is tapped; views are bound in onCreate and released in onDestroy.
 */
package com.galdetor.raqtan.issues_detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;

public class ImageDialogActivity extends BaseActivity {
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_techician_name)
    TextView tv_techician_name;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_dialog_activity);
        // Both extras are looked up under keys read from string resources, so the caller must put
        // them under the same resource values; a missing extra yields null.
        String technicianName =
                getIntent().getStringExtra(getResources().getString(R.string.KEY_TECHNICIAN_NAME));
        String imagePath =
                getIntent().getStringExtra(getResources().getString(R.string.KEY_TECHNICIAN_IMAGE));
        // Binding must follow setContentView, since it looks the views up in the inflated layout,
        // and must precede the Glide and setText calls that use them.
        unbinder = ButterKnife.bind(this);
        // ---------------------------------------------Image Loader ---------------------------------------------
        RequestOptions options = new RequestOptions();
        // One drawable serves both while the image loads and when the load fails.
        options.placeholder(R.drawable.image_placeholder);
        options.error(R.drawable.image_placeholder);
        Glide.with(this)
                .setDefaultRequestOptions(options)
                .load(imagePath)
                .into(imgAvatar);

        tv_techician_name.setText(technicianName);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
