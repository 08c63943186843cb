/*
 * Declares the three roles of the equipment list screen: a Presenter that takes load requests, an
 * interactor that fetches a page and answers through OnFinishedListener, and the
 * ServiceEquipmentListView that both fragments implement. Every load request carries an
 * authorization token, a page number, a keyword, a brand id and a customer id.
 */
package com.galdetor.raqtan.Equipment.ServiceEquipment;

import com.galdetor.raqtan.models.Equipment.EquipmentServiceResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface ServiceEquipmentContract {
    interface Presenter {
        /**
         * The keyword argument receives each fragment's search_result.
         */
        void loadFirstPage(String authorization, int page,String keyword,String brand_id,String customerId);
        void loadNextPage(String authorization, int currentPage,String keyword,String brand_id,String customerId);
        void onDestroy();
    }
    interface ServiceEquipmentListIntractor {
        /**
         * Success and failure carry a flag and a keyword next to the result, matching the flag and
         * keyword parameters of getServiceEquipmentArrayList. onError takes only the
         * ErrorResponse.
         */
        interface OnFinishedListener {
            void onSuccess(EquipmentServiceResponse equipmentResponse,int flag,String keyword);
            void onFailure(Throwable t,int flag,String keyword);
            void onError(ErrorResponse errorResponse);

        }
        /**
         * flag is 0 for a first-page load and 1 for a next-page load. ServiceEquipmentFragment passes
         * an empty customerId, and NonServiceEquipmentFragment passes the stored one.
         */
        void getServiceEquipmentArrayList(OnFinishedListener onFinishedListener, String authorization, int page,int flag, String keyword,String brand_id,String customerId);
    }
    /**
     * In both fragments, updatePagesFirstLoad and updatePagesNextLoad compare the current page
     * with the total stored by updateTotalPage. The total must be set before either call for the
     * comparison to mean anything.
     */
    interface ServiceEquipmentListView {
        void showProgress();
        void hideProgress();
        void hideErrorView();
        void showErrorView(Throwable t);
        void setData(EquipmentServiceResponse equipmentResponse);
        void removeLoadingFooter();
        void showRetry(Throwable throwable);
        void clearAdapterandList();
        void resetCurrentPage();
        void showErrorDialog(String message);
        void updatePagesFirstLoad();
        void updatePagesNextLoad();
        void updateTotalPage(EquipmentServiceResponse equipmentServiceResponse);

    }



}
