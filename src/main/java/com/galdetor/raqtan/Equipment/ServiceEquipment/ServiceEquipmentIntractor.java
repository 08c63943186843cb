/*
 * Fetches one page of service equipment from the server and reports the outcome to an
 * OnFinishedListener. Each callback is tagged 0 for a first-page load or 1 for a later page, so
 * the presenter can choose between full-screen and footer feedback. The keyword is echoed back
 * unchanged. HTTP errors, exceptions while handling the response, and transport failures each go
 * to a different listener method.
 */
package com.galdetor.raqtan.Equipment.ServiceEquipment;

import androidx.annotation.NonNull;

import com.galdetor.raqtan.SphereApp;
import com.galdetor.raqtan.data.api.EquipmentService;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.models.Equipment.EquipmentServiceResponse;
import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.utils.LanguagePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceEquipmentIntractor implements ServiceEquipmentContract.ServiceEquipmentListIntractor {
    public ServiceEquipmentIntractor() {
    }

    @Override
    public void getServiceEquipmentArrayList(final OnFinishedListener onFinishedListener, String token, int pageIndex, final int flag, final String keyword, String brand_id, String customer_id) {
        EquipmentService equipmentService = RetrofitApiClient.getClient().create(EquipmentService.class);
        // The literal true is sent on every request; pageIndex, keyword, brand id and customer id
        // are passed through as given.
        Call<EquipmentServiceResponse> call = equipmentService.getEquipment(token, true, pageIndex, keyword, brand_id, customer_id);

        // enqueue runs the request asynchronously, and one of onResponse or onFailure later calls
        // the listener.
        call.enqueue(new Callback<EquipmentServiceResponse>() {
            @Override
            public void onResponse(@NonNull Call<EquipmentServiceResponse> call, @NonNull Response<EquipmentServiceResponse> response) {
                try {
                    if (!response.isSuccessful()) {
                        // A failed later page takes the failure path, which shows the retry footer.
                        if (flag == 0) {
                            onFinishedListener.onError(new ErrorResponse(String.valueOf(response.code()), response.message()));
                        } else {
                            onFinishedListener.onFailure(new retrofit2.HttpException(response), 1, keyword);
                        }
                        return;
                    }
                    // Any flag other than 0 is reported as 1, so a flag of 2 still counts as a
                    // later page.
                    if (flag == 0) {
                        onFinishedListener.onSuccess(response.body(), 0, keyword);
                    } else {
                        onFinishedListener.onSuccess(response.body(), 1, keyword);
                    }
                } catch (Exception e) {
                    // Any exception thrown while reporting a response becomes code "999". The
                    // message is chosen by the stored app language: the first literal when it
                    // equals "ar", otherwise the English text.
                    onFinishedListener.onError(new ErrorResponse("999", LanguagePref.getInstance(SphereApp.getAppContext()).getLanguage().equals("ar") == true ? "\u064a\u0638\u0647\u0631 \u0623\u0646 \u0647\u0646\u0627\u0644\u0643 \u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0633\u064a\u0631\u0641\u0631" : "Looks like we are having a server issue"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<EquipmentServiceResponse> call, @NonNull Throwable t) {
                // Network or conversion failures keep the page kind, so flag 0 reaches the
                // full-screen error view and any other flag reaches the retry footer.
                if (flag == 0) {
                    onFinishedListener.onFailure(t, 0, keyword);
                } else {
                    onFinishedListener.onFailure(t, 1, keyword);
                }
            }
        });
    }
}
