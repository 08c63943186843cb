/*
 * Shows countries as single-line titles and passes taps on a row to a registered listener. addAll
 * replaces every row. RecyclerView then inflates each row in onCreateViewHolder, and
 * onBindViewHolder fills it with the Arabic or the default title depending on the saved language.
 */
package com.galdetor.raqtan.ui.auth.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Branch.CountryListItemResponse;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

    /**
     * Backing rows, created empty in the constructor and refilled in place by addAll.
     */
    private List<CountryListItemResponse> list;
    private Context context;
    private CountryItemClickListener countryItemClickListener;

    public CountriesAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_country_dialog, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CountryListItemResponse response = list.get(position);
        // The language is checked on each bind, so a changed setting shows as rows are rebound.
        // Any value other than "ar", in any letter case, falls back to getTitle.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
            holder.tvTitle.setText(response.getTitleAr());
        } else {
            holder.tvTitle.setText(response.getTitle());
        }

        // The listener receives the position captured at bind time. While none is set, taps are
        // ignored.
        holder.itemView.setOnClickListener(new ClickRateLimitedListener(view -> {
            if (countryItemClickListener != null) {
                countryItemClickListener.onCountryItemClickListener(response, position);
            }
        }));

    }

    /**
     * Clears before copying, so an empty input empties the list, and notifyDataSetChanged redraws
     * every row.
     */
    public void addAll(List<CountryListItemResponse> dataList) {
        list.clear();
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCountryItemClickListener(CountryItemClickListener itemClickListener) {
        this.countryItemClickListener = itemClickListener;
    }

    public interface CountryItemClickListener {
        void onCountryItemClickListener(CountryListItemResponse countryItemResponse, int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

}
