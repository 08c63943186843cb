package com.galdetor.raqtan.Adapters.Branch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;

/**
 * Spinner adapter over cities. getItem returns the CityData itself, so the host can cast
 * getItemAtPosition. An entry with a null title is the placeholder and shows the select-city hint.
 */
public class CityAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<CityData> cityList;

    public CityAdapter(Context context, ArrayList<CityData> cityList) {
        this.context = context;
        this.cityList = cityList == null ? new ArrayList<>() : cityList;
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public CityData getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner_text, parent, false);
        }
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        CityData city = cityList.get(position);
        if (city.getTitle() == null) {
            tvTitle.setText(context.getString(R.string.select_city));
        } else if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")
                && city.getTitle_ar() != null) {
            // Arabic titles are used only when the app language is Arabic and one is present.
            tvTitle.setText(city.getTitle_ar());
        } else {
            tvTitle.setText(city.getTitle());
        }
        return view;
    }
}
