package com.galdetor.raqtan.Adapters.Branch;

import android.content.Context;

import com.galdetor.raqtan.R;

import java.util.ArrayList;

/**
 * Spinner adapter over country names. An empty or null name shows the select-country hint.
 */
public class CountryAdapter extends SpinnerTextAdapter<String> {

    public CountryAdapter(Context context, ArrayList<String> countryList) {
        super(context, countryList);
    }

    @Override
    protected String textOf(String country) {
        if (country == null || country.equals("")) {
            return context.getString(R.string.select_country);
        }
        return country;
    }
}
