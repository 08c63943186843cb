/*
 * Defines the three roles for the IoT health screen: a view that shows progress, data and error
 * messages; a presenter that loads by token and asset id and can be detached; and an interactor
 * that reports through OnFinishedListener as success, transport failure or server error.
 */
package com.galdetor.raqtan.Asset.iOT.IOTMain;

import com.galdetor.raqtan.models.IOT.IOTHealth.IOTHealthEnt;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface IOTMainContract {


    interface IOTMainView{
        void showProgress();
        void hideProgress();
        void setData(IOTHealthEnt iotHealthEnt);
        void showErrorDialog(String message);
    }

    interface Presenter{
        void loadData(String token, String asset_id);
        void onDestroy();

    }

    interface  IOTMainIntractor{
        void getEquipmentHealth(OnFinishedListener onFinishedListener , String token, String asset_id);

        interface OnFinishedListener{
            void onSuccess(IOTHealthEnt iotHealthEnt);
            void onFailure(Throwable throwable);
            void onError(ErrorResponse errorResponse);
        }
    }
}
