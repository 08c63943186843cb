package com.galdetor.raqtan.Adapters.Branch;

import android.content.Context;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;

/**
 * Spinner adapter over cities. getItem returns the CityData itself, so the host can cast
 * getItemAtPosition. An entry with a null title is the placeholder and shows the select-city hint.
 */
public class CityAdapter extends SpinnerTextAdapter<CityData> {

    public CityAdapter(Context context, ArrayList<CityData> cityList) {
        super(context, cityList);
    }

    @Override
    protected String textOf(CityData city) {
        if (city.getTitle() == null) {
            return context.getString(R.string.select_city);
        } else if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")
                && city.getTitle_ar() != null) {
            // Arabic titles are used only when the app language is Arabic and one is present.
            return city.getTitle_ar();
        }
        return city.getTitle();
    }
}
