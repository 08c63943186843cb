/*
 * Declares the three roles of the add-equipment flow: the view the presenter drives, the presenter
 * the screen calls, and the interactor that performs the request and reports back through
 * OnFinishedListener.
 */
package com.galdetor.raqtan.Equipment.AddEquipmentActivity;

import android.widget.EditText;

import com.galdetor.raqtan.models.Equipment.AddEquipmentResponse;
import com.galdetor.raqtan.models.Equipment.DataItem;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;

public interface AddEquipmentContract {
    interface AddEquipmentView {
        void showProgress();
        void hideProgress();
        void showSuccessDialog(DataItem data);
        void showErrorDialog(String message);
    }

    interface Presenter {

        /**
         * Takes the EditTexts themselves; the presenter reads their text when it starts the
         * request.
         */
        void onSuccessValidation(String token, String product_id, EditText description, EditText model_no);

        void onDestroy();
    }

    interface AddEquipmentIntractor {
        interface OnFinishedListener {
            void onSuccess(AddEquipmentResponse equipmentResponse);

            void onFailure(Throwable t);

            void onError(ErrorResponse errorResponse);
        }

        void addEquipment(OnFinishedListener onFinishedListener, String token, String product_id, String description, String model_no);
    }


}
