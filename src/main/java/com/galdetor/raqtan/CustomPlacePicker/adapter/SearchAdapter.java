/*
 * Keeps search results as a list of TempModel and shows them in the same item_place row, filled by
 * MapAdapter's PlaceRowBinder. addAll appends a batch and reports it as one range, and clear
 * empties the list and redraws. A tap on a row sends the model at the holder's current adapter
 * position to the OnClickInterface set by the host; unlike the map list, the icon has no tap
 * handler of its own.
 */
package com.galdetor.raqtan.CustomPlacePicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.CustomPlacePicker.models.TempModel;
import com.galdetor.raqtan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search results (autocomplete or text search). A tap asks the host for the place's
 * details.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private final Context context;
    private final List<TempModel> places = new ArrayList<>();
    private OnClickInterface onClickInterface;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_place, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MapAdapter.PlaceRowBinder.bind(context, places.get(position), holder.tvPlaceName, holder.tvPlaceAddress, holder.ivPlaceIcon);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * Null entries inside the list are skipped and a null list is ignored.
     */
    public void addAll(List<TempModel> models) {
        if (models == null) return;
        // The start index is taken before adding, so the notice covers only the new rows: 4 rows
        // plus a list of 3 with one null gives notifyItemRangeInserted(4, 2); an empty or all-null
        // list reports a range of 0.
        int start = places.size();
        for (TempModel model : models) {
            if (model != null) places.add(model);
        }
        notifyItemRangeInserted(start, places.size() - start);
    }

    public void clear() {
        places.clear();
        notifyDataSetChanged();
    }

    public void setOnClickInterface(OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    public interface OnClickInterface {
        void onItemClick(TempModel data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPlaceName, tvPlaceAddress;
        private final ImageView ivPlaceIcon;

        ViewHolder(View itemView) {
            super(itemView);
            tvPlaceName = itemView.findViewById(R.id.tvPlaceName);
            tvPlaceAddress = itemView.findViewById(R.id.tvPlaceAddress);
            ivPlaceIcon = itemView.findViewById(R.id.ivPlaceIcon);
            itemView.setOnClickListener(v -> {
                // Checked for NO_POSITION before indexing places, since the row may be mid-removal
                // when tapped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onClickInterface != null)
                    onClickInterface.onItemClick(places.get(position));
            });
        }
    }
}
