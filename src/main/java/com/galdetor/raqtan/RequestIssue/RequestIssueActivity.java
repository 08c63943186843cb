/*
 * First step of a service request: the user picks maintenance or installation, saved in
 * RequestIssueSharedPref as "maintenance" or "installation" before RequestIssueChooseActivity
 * opens. On creation a previously saved choice is shown as selected without navigating anywhere.
 * Back and the toolbar close icon both open a confirmation dialog. Confirming wipes all saved
 * request data and finishes the activity.
 */
package com.galdetor.raqtan.RequestIssue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

public class RequestIssueActivity extends BaseActivity {
    public RequestIssueActivity() {

    }

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.request_maintain_button)
    ImageButton request_maintain_button;

    @BindView(R.id.request_install_button)
    ImageButton request_install_button;

    @BindView(R.id.main_View)
    RelativeLayout mainView;


    IncludedToolbar includedToolbar;
    int REQUEST_ANIMATION_CODE = 101;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_an_issue);

        // The activity binding must precede initializeToolbar, which reads the toolbar field set
        // here.
        unbinder = ButterKnife.bind(this);
        initializeToolbar();

        // Any stored type other than "maintenance" restores installation; with nothing stored
        // neither button is marked.
        if (RequestIssueSharedPref.getINSTANCE(this).getRequestType() != null) {
            if (RequestIssueSharedPref.getINSTANCE(this).getRequestType().equals("maintenance")) {
                setMaintenanceSelected();
            } else {
                setInstallationSelected();
            }
        }
    }

    public void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        // Binds the IncludedToolbar's own annotated views inside the included toolbar layout;
        // bar_icon and bar_title are null until this runs.
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.close_icon_white);
        includedToolbar.bar_title.setText(getString(R.string.request_service));

    }

    /**
     * The close icon is found in the window by the activity binding, so its tap arrives here.
     */
    @OnClick(R.id.bar_icon)
    public void bar_icon() {
        openDialogBox();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.request_install_button)
    public void install() {

        setInstallationSelectedMove();
    }

    @OnClick(R.id.request_maintain_button)
    public void maintain() {
        setMaintenanceSelectedMove();
    }

    /**
     * super is not called, so back only opens the confirmation dialog and the activity closes
     * through it.
     */
    @Override
    public void onBackPressed() {
        openDialogBox();
    }

    public void openDialogBox() {
        DialogHelper dialogHelper = new DialogHelper();
        // Confirming clears the request prefs before finishing; cancelling leaves everything as it
        // is.
        dialogHelper.twoButonDialogBox(this, getString(R.string.alert), getString(R.string.delete_data_text), new DialogBoxTwoButtonCallback() {
            @Override
            public void onSuccess() {
                RequestIssueSharedPref.getINSTANCE(RequestIssueActivity.this).clearData();
                RequestIssueActivity.this.finish();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Restores the look and stored value without navigating; the install button's background is
     * left as the layout set it.
     */
    private void setMaintenanceSelected() {

        request_maintain_button.setBackground(getDrawable(R.drawable.request_maintain_background));
        request_maintain_button.setSelected(true);
        request_install_button.setSelected(false);
        RequestIssueSharedPref.getINSTANCE(this).StoreRequestType("maintenance");
    }

    private void setInstallationSelected() {

        request_install_button.setBackground(getDrawable(R.drawable.request_install_background));
        request_install_button.setSelected(true);
        request_maintain_button.setSelected(false);
        RequestIssueSharedPref.getINSTANCE(this).StoreRequestType("installation");
    }

    /**
     * The type is stored before the delayed launch, so it is in place when
     * RequestIssueChooseActivity starts 200 ms later through a main-thread Handler; installation
     * uses 150 ms.
     */
    private void setMaintenanceSelectedMove() {

        request_maintain_button.setSelected(true);
        request_install_button.setSelected(false);
        request_maintain_button.setBackground(getDrawable(R.drawable.request_maintain_background));
        // The other button's background is cleared so only the chosen one shows its highlight.
        request_install_button.setBackgroundColor(Color.TRANSPARENT);
        RequestIssueSharedPref.getINSTANCE(this).StoreRequestType("maintenance");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityWithAnimation(RequestIssueChooseActivity.class);
            }
        }, 200);

    }

    private void setInstallationSelectedMove() {

        request_install_button.setSelected(true);
        request_maintain_button.setSelected(false);
        request_install_button.setBackground(getDrawable(R.drawable.request_install_background));
        request_maintain_button.setBackgroundColor(Color.TRANSPARENT);
        RequestIssueSharedPref.getINSTANCE(this).StoreRequestType("installation");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityWithAnimation(RequestIssueChooseActivity.class);
            }
        }, 150);
    }

    /**
     * Starts the given activity with a plain Intent; no transition is set here.
     */
    private void startActivityWithAnimation(Class TargetClass) {

        startActivity(new Intent(this, TargetClass));
    }

}
