/*
 * Shows a list of cities as single-line titles and passes taps on a row to a registered listener.
 * Callers fill it through addAll, which replaces every row. RecyclerView then inflates rows in
 * onCreateViewHolder and fills each one in onBindViewHolder, choosing the Arabic or the default
 * title from the saved language setting.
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
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;
import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.ViewHolder> {

    /**
     * Backing rows, created empty in the constructor and never null; addAll refills it in place.
     */
    private List<CityData> list;
    private Context context;
    private CityItemClickListener cityItemClickListener;

    public CitiesAdapter(Context context) {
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
        final CityData data = list.get(position);
        // The language is read again on every bind, so rows pick up a changed setting as they are
        // rebound. Any value other than "ar", in any letter case, falls back to the default title.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
            holder.tvTitle.setText(data.getTitle_ar());
        } else {
            holder.tvTitle.setText(data.getTitle());
        }

        // The position passed on is the one captured at bind time. While no listener is set, taps
        // do nothing.
        holder.itemView.setOnClickListener(new ClickRateLimitedListener(view -> {
            if (cityItemClickListener != null) {
                cityItemClickListener.onCityItemClickListener(data, position);
            }
        }));

    }

    /**
     * Clears before copying, so passing an empty list empties the view, and notifyDataSetChanged
     * redraws all rows.
     */
    public void addAll(List<CityData> dataList) {
        list.clear();
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCityItemClickListener(CityItemClickListener itemClickListener) {
        this.cityItemClickListener = itemClickListener;
    }

    public interface CityItemClickListener {
        void onCityItemClickListener(CityData cityData, int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

}
