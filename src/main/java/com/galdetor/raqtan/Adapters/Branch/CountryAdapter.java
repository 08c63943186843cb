package com.galdetor.raqtan.Adapters.Branch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdetor.raqtan.R;

import java.util.ArrayList;

/**
 * Spinner adapter over country names. An empty or null name shows the select-country hint.
 */
public class CountryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> countryList;

    public CountryAdapter(Context context, ArrayList<String> countryList) {
        this.context = context;
        this.countryList = countryList == null ? new ArrayList<>() : countryList;
    }

    @Override
    public int getCount() {
        return countryList.size();
    }

    @Override
    public String getItem(int position) {
        return countryList.get(position);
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
        String country = countryList.get(position);
        if (country == null || country.equals("")) {
            tvTitle.setText(context.getString(R.string.select_country));
        } else {
            tvTitle.setText(country);
        }
        return view;
    }
}
