package com.galdetor.raqtan.Asset.iOT.IOTMain;

import com.galdetor.raqtan.models.IOT.IOTHealth.IOTHealthEnt;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

/**
 * Connects the IoT health view to its interactor. loadData shows progress and passes the presenter
 * itself as the listener. Each result hides progress and then forwards either the data or a
 * message to the view. After onDestroy clears the view, every result is ignored.
 */
public class IOTMainPresenter implements IOTMainContract.Presenter, IOTMainContract.IOTMainIntractor.OnFinishedListener {

    private IOTMainContract.IOTMainView iotMainView;
    private IOTMainContract.IOTMainIntractor iotMainIntractor;

    public IOTMainPresenter(IOTMainContract.IOTMainView iotMainView, IOTMainContract.IOTMainIntractor iotMainIntractor) {
        this.iotMainView = iotMainView;
        this.iotMainIntractor = iotMainIntractor;
    }

    @Override
    public void onDestroy() {
        // Clearing the reference is the only detach step. The three result callbacks check for
        // null, so responses that arrive after the screen is gone do nothing.
        iotMainView = null;
    }

    @Override
    public void loadData(String token, String asset_id) {
        // Progress is shown before the request starts. Each of the three result paths hides it
        // again.
        iotMainView.showProgress();
        iotMainIntractor.getEquipmentHealth(this, token, asset_id);
    }

    @Override
    public void onSuccess(IOTHealthEnt iotHealthEnt) {
        if (iotMainView == null) {
            return;
        }
        iotMainView.hideProgress();
        iotMainView.setData(iotHealthEnt);
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (iotMainView == null) {
            return;
        }
        iotMainView.hideProgress();
        // A transport failure shows the throwable's own message. Server errors take their text
        // from ErrorResponse instead.
        iotMainView.showErrorDialog(throwable.getMessage());
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (iotMainView == null) {
            return;
        }
        iotMainView.hideProgress();
        iotMainView.showErrorDialog(errorResponse.getMessage());
    }
}
