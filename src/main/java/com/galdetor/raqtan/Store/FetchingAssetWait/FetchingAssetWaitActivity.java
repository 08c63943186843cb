/*
 * Shows a waiting screen with a spinning logo and an animated heading, then after one second opens
 * FetchedAssetListActivity. onCreate binds the views, styles the text, sets up the toolbar and
 * starts the animations. It reads the token from the incoming link's last path segment before
 * posting the delayed hand-off, so the token is already set when the runnable runs. The next
 * screen receives both the token extra and the same link data.
 */
package com.galdetor.raqtan.Store.FetchingAssetWait;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.Store.FetchedAssetListActivity.FetchedAssetListActivity;

public class FetchingAssetWaitActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Filled by ButterKnife.bind in initializeToolbar, against the included toolbar view rather
     * than this activity.
     */
    IncludedToolbar includedToolbar;
    @BindView(R.id.fetching_asset_logo)
    ImageView fetching_asset_logo;

    @BindView(R.id.fetching_asset_heading)
    TextView fetching_asset_heading;

    @BindView(R.id.fetching_asset_text)
    TextView fetching_asset_text;
    Unbinder unbinder;
    /**
     * Holds the last path segment of the incoming link, or null when the activity started without
     * data; passed on as the "token" extra.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetching_asset_wait);

        // Must run before setFonts, initializeToolbar and setAnimation, which all read view fields
        // this call fills.
        unbinder = ButterKnife.bind(this);
        setFonts();
        initializeToolbar();
        setAnimation();
        handleIntent();

        // Runs on the main thread after 1000 ms and reads the token that handleIntent stored just
        // above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FetchingAssetWaitActivity.this, FetchedAssetListActivity.class);
                intent.putExtra("token", token);
                // Passes the original link URI on unchanged, so the next screen can read it as
                // well as the token.
                intent.setData(getIntent().getData());
                startActivity(intent);
            }
        }, 1000);

    }

    private void setFonts(){
        Typeface font =  ResourcesCompat.getFont(this, R.font.gotham_light);
        fetching_asset_text.setTypeface(font);
    }

    private void setAnimation() {
        AnimationHelper.getInstance(this).viewAnimation(R.anim.rotate, fetching_asset_logo, false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_bottom_with_fade_animation, fetching_asset_heading, false);
    }

    public void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Fills the holder's bar_title and bar_icon from inside the toolbar view; both are null
        // until this call.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(R.string.import_assets);
        // INVISIBLE keeps the icon's space in the toolbar layout, unlike GONE.
        includedToolbar.bar_icon.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views and removes the bar_icon listener; a second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void handleIntent() {
        Intent appLinkIntent = getIntent();
        appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();

        if (appLinkData != null) {
            // For a link path such as /import/abc123, the token becomes abc123.
            token = appLinkData.getLastPathSegment();
        } else {
            // The null token is still put into the next activity's "token" extra.
            token = null;
        }
    }
}
