/*
 * Mediates between the screen and the network layer. Each request method prepares the view where
 * needed and then calls the interactor with itself as the listener. Results come back through the
 * listener methods it implements, and these update the view only while one is attached. onDestroy
 * clears the view reference, so callbacks that arrive after the screen closes are ignored. The
 * view field is the only mutable state, and the interactor is fixed at construction.
 */
package com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobData;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;

import okhttp3.ResponseBody;

/**
 * Implementing every listener interface lets one instance receive all five kinds of result, which
 * is why each request method can simply pass this to the interactor.
 */
public class SelectPDMServiceTypePresenter implements SelectPDMServiceTypeContract.Presenter, SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor.OnFinishedListener, SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor.OnFinishedListenerRestaurant, SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor.OnFinishedListenerBranch, SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor.OnFinishedListenerAsset, SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor.OnFinishedListenerServiceType {
    private final SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor selectServiceTypeIntractor;
    /**
     * Set to null by onDestroy; every callback checks it before use.
     */
    private SelectPDMServiceTypeContract.SelectPDMServiceTypeView selectServiceTypeView;

    public SelectPDMServiceTypePresenter(SelectPDMServiceTypeContract.SelectPDMServiceTypeView selectServiceTypeView, SelectPDMServiceTypeContract.SelectPDMServiceTypeIntractor selectServiceTypeIntractor) {
        this.selectServiceTypeIntractor = selectServiceTypeIntractor;
        this.selectServiceTypeView = selectServiceTypeView;
    }

    /**
     * Hides progress before handing the job list to the view.
     */
    @Override
    public void onSuccess(PreDefinedJobResponse preDefinedJobResponse) {

        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.setDataToRecyclerView(preDefinedJobResponse);
        }

    }

    /**
     * Transport failures get the error view, whereas onError shows a dialog with the server's
     * message.
     */
    @Override
    public void onFailure(Throwable t) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.showErrorView(t);
            selectServiceTypeView.hideProgress();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.showErrorDialog(errorResponse.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        selectServiceTypeView = null;
    }

    /**
     * Uses the view without a null check, so it expects to run before onDestroy; it shows progress
     * and hides any earlier error view before starting the call.
     */
    @Override
    public void requestDataFromServer(String token, String ppmId) {
        selectServiceTypeView.showProgress();
        selectServiceTypeView.hideErrorView();
        selectServiceTypeIntractor.getPDMServiceType(this, token, ppmId);

    }

    @Override
    public void requestRestaurantList(String customerId, String token, PreDefinedJobData preDefinedJobData) {
        selectServiceTypeView.showProgress();
        selectServiceTypeView.hideErrorView();
        selectServiceTypeIntractor.getRestaurantList(this, customerId, token, preDefinedJobData);
    }

    /**
     * Passes the restaurant and its job data to the view without hiding progress here.
     */
    @Override
    public void onSuccessRestaurant(Restaurant restaurant, PreDefinedJobData preDefinedJobData) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.setRestaurantData(restaurant, preDefinedJobData);
        }
    }

    @Override
    public void onFailureRestaurant(Throwable t) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.showErrorView(t);
            selectServiceTypeView.hideProgress();
        }
    }

    /**
     * Hides progress before the dialog so the loader does not stay on screen behind it.
     */
    @Override
    public void onErrorRestaurant(String errorResponse) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.showErrorDialog(errorResponse);
        }
    }

    /**
     * Unlike the restaurant request, this does not touch the view; the interactor dismisses the
     * DialogHelper loader when the response arrives.
     */
    @Override
    public void getBranchList(String token, String customerID, PreDefinedJobData preDefinedJobData) {
        selectServiceTypeIntractor.getBranchList(this, token, customerID, preDefinedJobData);
    }

    @Override
    public void onSuccessBranch(ResponseBody responseBody, PreDefinedJobData preDefinedJobData) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.setBranchData(responseBody, preDefinedJobData);
        }
    }

    @Override
    public void onErrorBranch(String errorResponse) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.showErrorDialog(errorResponse);
        }
    }

    /**
     * Calls the interactor directly without showing progress or clearing the error view.
     */
    @Override
    public void getAssetList(String token, String customerId, PreDefinedJobData preDefinedJobData) {
        selectServiceTypeIntractor.getAssetList(this, token, customerId, preDefinedJobData);
    }

    @Override
    public void onSuccessAsset(Asset asset, PreDefinedJobData preDefinedJobData) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.setAssetData(asset, preDefinedJobData);
        }
    }

    @Override
    public void onErrorAsset(String errorResponse) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.showErrorDialog(errorResponse);
        }
    }

    /**
     * Hides the error view but does not show progress; both the success and the error callback
     * below hide it.
     */
    @Override
    public void getServiceTypeList(String token, String ppmId, PreDefinedJobData preDefinedJobData) {
        selectServiceTypeView.hideErrorView();
        selectServiceTypeIntractor.getServiceTypeList(this, token, ppmId, preDefinedJobData);
    }

    /**
     * Hides progress, then hands the service model and its job data to the view.
     */
    @Override
    public void onSuccessServiceType(ServiceDetailModel servicelist, PreDefinedJobData preDefinedJobData) {

        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.setServiceTypeData(servicelist, preDefinedJobData);
        }
    }

    @Override
    public void onErrorServiceType(String errorResponse) {
        if (selectServiceTypeView != null) {
            selectServiceTypeView.hideProgress();
            selectServiceTypeView.showErrorDialog(errorResponse);
        }
    }
}
