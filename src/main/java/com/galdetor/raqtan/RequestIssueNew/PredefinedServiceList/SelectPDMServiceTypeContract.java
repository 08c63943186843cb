/*
 * Declares the view, presenter and interactor roles for a screen that loads a list of predefined
 * jobs and then, for a chosen job, fetches restaurant, branch, asset and service-type details. The
 * presenter forwards each request to the interactor and passes itself as the matching listener.
 * The interactor answers through one of the nested listener interfaces, and the presenter then
 * updates the view. Each detail request carries a PreDefinedJobData that comes back with its
 * result, so the receiver knows which job the data belongs to.
 */
package com.galdetor.raqtan.RequestIssueNew.PredefinedServiceList;

import com.galdetor.raqtan.models.Asset.Asset;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobData;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobResponse;
import com.galdetor.raqtan.models.Restaurant.Restaurant;
import com.galdetor.raqtan.models.serviceType.ServiceDetailModel;

import okhttp3.ResponseBody;

public interface SelectPDMServiceTypeContract {

    //View
    interface SelectPDMServiceTypeView{
        void showProgress();
        void hideProgress();
        /**
         * Receives transport failures as a Throwable, while server-side errors go to
         * showErrorDialog as text.
         */
        void showErrorView(Throwable e);
        void hideErrorView();
        void setDataToRecyclerView(PreDefinedJobResponse preDefinedJobResponse);
        void setRestaurantData(Restaurant restaurant, PreDefinedJobData preDefinedJobData);
        void showErrorDialog(String errorMessage);
        /**
         * Branch data arrives as an unparsed ResponseBody, unlike the other detail results, which
         * are already typed models.
         */
        void setBranchData(ResponseBody responseBody, PreDefinedJobData preDefinedJobData);
        void setAssetData(Asset asset, PreDefinedJobData preDefinedJobData);
        void setServiceTypeData(ServiceDetailModel serviceDetailModel, PreDefinedJobData preDefinedJobData);
    }

    //Presenter
    interface Presenter {
        void requestDataFromServer(String token, String ppmId);
        /**
         * Detaches the view so that callbacks arriving later do not touch a closed screen.
         */
        void onDestroy();

        void requestRestaurantList(String customerId, String token, PreDefinedJobData preDefinedJobData);

        void getBranchList(String token, String customerId, PreDefinedJobData preDefinedJobData);

        void getAssetList(String token, String customerId, PreDefinedJobData preDefinedJobData);

        void getServiceTypeList(String token, String ppmId, PreDefinedJobData preDefinedJobData);
    }

    //Interactor
    interface SelectPDMServiceTypeIntractor {

        /**
         * Splits failures in two: onFailure is for calls that never got a response, and onError
         * carries a status code and a message.
         */
        interface OnFinishedListener {
            void onSuccess(PreDefinedJobResponse preDefinedJobResponse);
            void onFailure(Throwable t);
            void onError(ErrorResponse errorResponse);
        }

        interface OnFinishedListenerRestaurant {
            void onSuccessRestaurant(Restaurant restaurant, PreDefinedJobData preDefinedJobData);
            void onFailureRestaurant(Throwable t);
            void onErrorRestaurant(String errorResponse);

        }

        /**
         * The branch, asset and service-type listeners have no failure method, so transport
         * failures also reach them as error strings.
         */
        interface OnFinishedListenerBranch {
            void onSuccessBranch(ResponseBody responseBody, PreDefinedJobData preDefinedJobData);
            void onErrorBranch(String errorResponse);
        }

        interface OnFinishedListenerAsset {
            void onSuccessAsset(Asset asset, PreDefinedJobData preDefinedJobData);
            void onErrorAsset(String errorResponse);
        }

        interface OnFinishedListenerServiceType {
            void onSuccessServiceType(ServiceDetailModel serviceDetailModel, PreDefinedJobData preDefinedJobData);
            void onErrorServiceType(String errorResponse);
        }


        void getPDMServiceType(OnFinishedListener onFinishedListener, String token, String ppmId);

        void getRestaurantList(OnFinishedListenerRestaurant onFinishedListener, String customerId, String token, PreDefinedJobData preDefinedJobData);

        void getBranchList(OnFinishedListenerBranch onFinishedListener, String token, String customerID, PreDefinedJobData preDefinedJobData);

        void getAssetList(OnFinishedListenerAsset onFinishedListener, String token, String customerID, PreDefinedJobData preDefinedJobData);

        void getServiceTypeList(OnFinishedListenerServiceType onFinishedListener, String token, String ppmId, PreDefinedJobData preDefinedJobData);
    }
}
