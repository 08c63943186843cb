package com.galdetor.raqtan.Equipment.ServiceEquipment;

import com.galdetor.raqtan.models.Equipment.EquipmentServiceResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

/**
 * Presenter for the service equipment list. It is also the interactor's listener, so every
 * request's result comes back into onSuccess, onFailure or onError.
 */
public class ServiceEquipmentPresenter implements ServiceEquipmentContract.Presenter, ServiceEquipmentContract.ServiceEquipmentListIntractor.OnFinishedListener {

    private ServiceEquipmentContract.ServiceEquipmentListView brandListView;
    private ServiceEquipmentContract.ServiceEquipmentListIntractor brandListIntractor;


    public ServiceEquipmentPresenter(ServiceEquipmentContract.ServiceEquipmentListView brandListView,
                                     ServiceEquipmentContract.ServiceEquipmentListIntractor brandListIntractor) {
        this.brandListView = brandListView;
        this.brandListIntractor = brandListIntractor;
    }


    @Override
    public void onDestroy() {
        this.brandListView = null;
    }

    /**
     * load first page
     *
     * @param token
     * @param currentPage
     */
    @Override
    public void loadFirstPage(String token, int currentPage, String keyword, String brand_id, String customer_id) {
        // The list is cleared before the request, so a first-page result replaces the old rows
        // instead of being appended to them.
        brandListView.clearAdapterandList();
        brandListView.showProgress();
        brandListView.hideErrorView();
        // Flag 0 sends the result down the first-page path in onSuccess and onFailure.
        brandListIntractor.getServiceEquipmentArrayList(this, token, currentPage, 0, keyword, brand_id, customer_id);

    }

    @Override
    public void loadNextPage(String token, int currentPage, String keyword, String brand_id, String customer_id) {
        // Flag 1 leaves the list, progress and error view untouched, so the result is added to the
        // existing rows.
        brandListIntractor.getServiceEquipmentArrayList(this, token, currentPage, 1, keyword, brand_id, customer_id);
    }

    /**
     * get a list of response
     *
     * @param response
     * @param flag
     */
    @Override
    public void onSuccess(EquipmentServiceResponse response, int flag, String keyword) {
        if (brandListView == null) return;

        // Both paths update the total page count before setData. The first page hides the full
        // progress view; a next page removes the loading footer instead.
        if (flag == 0) {
            brandListView.updateTotalPage(response);
            brandListView.hideProgress();
            brandListView.setData(response);
            brandListView.updatePagesFirstLoad();

        } else {
            brandListView.removeLoadingFooter();
            brandListView.updateTotalPage(response);
            brandListView.setData(response);
            brandListView.updatePagesNextLoad();
        }

    }

    /**
     * show error view
     *
     * @param t
     * @param flag
     */
    @Override
    public void onFailure(Throwable t, int flag, String keyword) {
        if (brandListView == null) return;
        // A first-page failure shows the full error view; a next-page failure shows retry.
        if (flag == 0) {
            brandListView.showErrorView(t);
        } else {
            brandListView.showRetry(t);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (brandListView == null) return;
        // Progress is hidden before the dialog, so the loader does not stay up behind the message.
        brandListView.hideProgress();
        brandListView.showErrorDialog(errorResponse.getMessage());
    }
}
