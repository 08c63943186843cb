/*
 * Sits between the settings view and the interactor. Each submit shows progress and hands the
 * presenter itself to the interactor as listener, and each result hides progress and shows a
 * dialog or the new image. onDestroy drops the view, after which all four callbacks return without
 * touching it, so a reply that lands after the screen is gone is ignored.
 */
package com.galdetor.raqtan.Settings.SettingsFragment;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.LoginModel.MyResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import java.io.File;

public class SettingFragmentPresenter implements SettingFragmentContract.Presenter, SettingFragmentContract.SettingFragmentIntractor.OnFinishedListener, SettingFragmentContract.SettingFragmentIntractor.OnFinishedListenerImageUpload {

    private SettingFragmentContract.SettingFragmentView settingFragmentView;
    private SettingFragmentContract.SettingFragmentIntractor settingFragmentIntractor;

    public SettingFragmentPresenter(SettingFragmentContract.SettingFragmentView settingFragmentView, SettingFragmentContract.SettingFragmentIntractor settingFragmentIntractor) {
        this.settingFragmentIntractor = settingFragmentIntractor;
        this.settingFragmentView = settingFragmentView;
    }

    @Override
    public void onDestroy() {
        settingFragmentView = null;
    }

    @Override
    public void onSubmitData(String token, String firstName, String lastName, String companyName, String phoneNumber, String defaultPhone, String address, String vatAddress) {
        settingFragmentView.showProgress();
        settingFragmentIntractor.settingFragment(this, token, firstName, lastName, companyName, phoneNumber, defaultPhone, address, vatAddress);
    }

    /**
     * Progress stays visible until one of the callbacks below runs.
     */
    @Override
    public void onImageSubmitData(String token, File file) {
        settingFragmentView.showProgress();
        settingFragmentIntractor.updateUserImage(this, token, file);
    }

    @Override
    public void onSuccess(MyResponse myResponse) {
        if (settingFragmentView == null) return;
        settingFragmentView.hideProgress();
        settingFragmentView.showSuccessDialog(myResponse);


    }

    @Override
    public void onImageSuccess(MyResponse myResponse) {
        if (settingFragmentView == null) return;
        settingFragmentView.hideProgress();
        settingFragmentView.setImage(myResponse);

    }

    /**
     * Both requests share this method, so any transport failure, whatever its cause, is shown as
     * the no-internet message. That message is in Arabic when the language preference is "ar",
     * otherwise in English.
     */
    @Override
    public void onFailure(Throwable t) {
        if (settingFragmentView == null) return;
        settingFragmentView.hideProgress();
        settingFragmentView.showErrorDialog((LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") ?"يظهر بأنه لا يوجد لديك اتصال بالانترنت..":"Looks like you are not connected to internet."));
    }

    /**
     * Shows the message built by the interactor, e.g. the first 406 message or the text that goes
     * with code 999.
     */
    @Override
    public void onError(ErrorResponse errorResponse) {
        if (settingFragmentView == null) return;
        settingFragmentView.hideProgress();
        settingFragmentView.showErrorDialog(errorResponse.getMessage());
    }
}
