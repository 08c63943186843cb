/*
 * Drives a paged equipment list screen by preparing the view, asking the interactor for a page,
 * and then, as the interactor's listener, routing the result back to the view. Flag 0 marks a
 * first page and 1 a later page, and the two paths update different parts of the view. The view
 * reference is the only mutable state; once onDestroy clears it, every later callback returns
 * without touching the screen.
 */
package com.galdetor.raqtan.Equipment.ServiceEquipment;

import com.galdetor.raqtan.models.Equipment.EquipmentServiceResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public class ServiceEquipmentPresenter implements ServiceEquipmentContract.Presenter, ServiceEquipmentContract.ServiceEquipmentListIntractor.OnFinishedListener {

    private ServiceEquipmentContract.ServiceEquipmentListView equipmentListView;
    private ServiceEquipmentContract.ServiceEquipmentListIntractor equipmentListIntractor;


    public ServiceEquipmentPresenter(ServiceEquipmentContract.ServiceEquipmentListView equipmentListView,
                                     ServiceEquipmentContract.ServiceEquipmentListIntractor equipmentListIntractor) {
        this.equipmentListView = equipmentListView;
        this.equipmentListIntractor = equipmentListIntractor;
    }


    @Override
    public void onDestroy() {
        // Clearing the view makes the null checks in the three callbacks drop any response that
        // arrives after the screen is gone; requests already in flight still run.
        this.equipmentListView = null;
    }

    /**
     * load first page
     *
     * @param token
     * @param currentPage
     */
    @Override
    public void loadFirstPage(String token, int currentPage, String keyword, String brand_id, String customer_id) {
        // Old rows and any error state are cleared before the request, so a new search or refresh
        // starts from an empty list with only the progress indicator visible.
        equipmentListView.clearAdapterandList();
        equipmentListView.showProgress();
        equipmentListView.hideErrorView();
        equipmentListIntractor.getServiceEquipmentArrayList(this, token, currentPage, 0, keyword, brand_id, customer_id);

    }

    @Override
    public void loadNextPage(String token, int currentPage, String keyword, String brand_id, String customer_id) {
        // Nothing on the view changes here. The loading footer is removed only when this page
        // succeeds, and a failed page shows retry instead.
        equipmentListIntractor.getServiceEquipmentArrayList(this, token, currentPage, 1, keyword, brand_id, customer_id);
    }

    /**
     * get a list of response
     *
     * @param response
     * @param flag
     */
    @Override
    public void onSuccess(EquipmentServiceResponse response, int flag, String keyword) {
        if (equipmentListView == null) return;

        // On both paths the total page count is updated before the rows are set. For example,
        // loadNextPage for page 3 arrives here with flag 1: it removes the footer, updates the
        // total, passes the rows to setData, and then calls updatePagesNextLoad.
        if (flag == 0) {
            equipmentListView.updateTotalPage(response);
            equipmentListView.hideProgress();
            equipmentListView.setData(response);
            equipmentListView.updatePagesFirstLoad();

        } else {
            equipmentListView.removeLoadingFooter();
            equipmentListView.updateTotalPage(response);
            equipmentListView.setData(response);
            equipmentListView.updatePagesNextLoad();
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
        if (equipmentListView == null) return;
        if (flag == 0) {
            equipmentListView.showErrorView(t);
        } else {
            equipmentListView.showRetry(t);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (equipmentListView == null) return;
        equipmentListView.hideProgress();
        // Reached for a non-successful first-page response and for an exception while handling any
        // response. The dialog shows only the message, not the code.
        equipmentListView.showErrorDialog(errorResponse.getMessage());
    }
}
