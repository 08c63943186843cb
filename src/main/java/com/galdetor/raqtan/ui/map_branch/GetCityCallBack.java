/*
 * Callback for a city lookup that delivers either the CityData or an error string.
 */
package com.galdetor.raqtan.ui.map_branch;

import com.galdetor.raqtan.models.city.CityData;

public interface GetCityCallBack {
    void onSuccess(CityData data);

    void onFailure(String error);
}
