/*
 * Extends PagingFooterAdapter with the row layout, binding and footer rules for
 * IOTStatisticsResponseData entries. Data rows show the value and a creation time converted to the
 * phone's time zone. newFooter makes an empty entry and isFooter recognises one by its null id.
 * Pages arrive through addAll, which forwards non-null lists to appendAll, and a row tap passes
 * the entry at the current position to the ItemClickListener.
 */
package com.galdetor.raqtan.Adapters.iOT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Adapters.PagingFooterAdapter;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.IOT.IOTList.IOTStatisticsResponseData;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;

import java.util.List;

/**
 * Paged IoT statistics of one health type: the recorded value and when it was recorded, in the
 * phone's time zone. The footer is an entry with a null id; its retry asks the host
 * (PaginationAdapterCallback) for the page again.
 */
public class IOTListingAdapter extends PagingFooterAdapter<IOTStatisticsResponseData> {

    private ItemClickListener itemClickListener;

    public IOTListingAdapter(Context context) {
        // The callback is taken from the context only when the context implements
        // PaginationAdapterCallback; otherwise null is passed.
        super(context, context instanceof PaginationAdapterCallback ? (PaginationAdapterCallback) context : null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ItemVH(inflater.inflate(R.layout.item_iot_statistic, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ItemVH vh = (ItemVH) holder;
        IOTStatisticsResponseData item = itemList.get(position);
        vh.tvValue.setText(item.getValue());
        // Starts empty so that a missing or empty created_at clears text left in a recycled row.
        String date = "";
        if (item.getCreated_at() != null && !item.getCreated_at().equals("")) {
            // Converted to the phone's time zone first, then reformatted from "yyyy-MM-dd
            // HH:mm:ss" to month abbreviation, day, year and 12-hour time with an AM or PM marker.
            String local = HelperUtils.convertTimeZonePlus(item.getCreated_at(), HelperUtils.getPhoneTimeZone());
            date = HelperUtils.getFormattedDate(local, "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy h:mma");
        }
        vh.tvDate.setText(date);
    }

    @Override
    protected IOTStatisticsResponseData newFooter() {
        return new IOTStatisticsResponseData();
    }

    @Override
    protected boolean isFooter(IOTStatisticsResponseData item) {
        // Matches the empty entry made by newFooter; any data entry whose id is null is treated as
        // the footer too.
        return item.getId() == null;
    }

    public void addAll(List<IOTStatisticsResponseData> items) {
        if (items != null) appendAll(items);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(IOTStatisticsResponseData item);
    }

    protected class ItemVH extends RecyclerView.ViewHolder {
        private final TextView tvValue, tvDate;

        public ItemVH(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvDate = itemView.findViewById(R.id.tvDate);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && itemClickListener != null)
                    itemClickListener.onItemClick(itemList.get(position));
            });
        }
    }
}
