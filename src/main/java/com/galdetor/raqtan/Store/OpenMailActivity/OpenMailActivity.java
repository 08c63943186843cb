/*
 * Shows a confirmation screen with an animated mail logo and heading, and opens a dialog built
 * from the success and email_sent_successfully strings as soon as it is created. The toolbar icon
 * is set to a close icon. Tapping it opens DashboardActivity and closes this screen together with
 * the activities below it in the task that share its affinity, so the earlier steps cannot be
 * reached with back.
 */
package com.galdetor.raqtan.Store.OpenMailActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;

public class OpenMailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    View toolbar;
    IncludedToolbar includedToolbar;

    @BindView(R.id.mail_logo)
    ImageView mail_logo;

    @BindView(R.id.open_mail_heading)
    TextView open_mail_heading;

    @BindView(R.id.open_mail_txt)
    TextView open_mail_txt;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_mail);

        // Must come before setFonts, initializeToolbar and setAnimation, which use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        setFonts();
        initializeToolbar();
        setAnimation();

        // Opens at creation time, on top of the animations started just above.
        DialogHelper.invalidDialog(this, getString(R.string.success), getString(R.string.email_sent_successfully));

    }

    private void setFonts() {
        Typeface font = ResourcesCompat.getFont(this, R.font.gotham_light);
        open_mail_txt.setTypeface(font);
    }

    private void setAnimation() {
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_right_with_fade_animation, mail_logo, false);
        AnimationHelper.getInstance(this).viewAnimation(R.anim.slide_bottom_with_fade_animation, open_mail_heading, false);
    }

    public void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // The holder's bar_icon is the same view this activity's binding routes to back().
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_title.setText(R.string.import_assets);
        includedToolbar.bar_icon.setImageResource(R.drawable.close_icon_white);
    }

    @OnClick(R.id.bar_icon)
    public void back() {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        // Finishes this activity and those below it in the task with the same affinity, leaving
        // the dashboard just started.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if it is called twice.
        unbinder.unbind();
    }
}
