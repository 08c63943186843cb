/*
 * Extends PagingFooterAdapter for IOTNotificationResponseData, inflating the shared
 * item_notification row and filling only its title, description and time. newFooter and isFooter
 * define the footer as an entry with a null id, and addAll forwards non-null pages to appendAll. A
 * row tap looks up the entry at its current adapter position and hands it to the
 * ItemClickListener, when one is set.
 */
package com.galdetor.raqtan.Adapters.iOT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Adapters.PagingFooterAdapter;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponseData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;

import java.util.List;

/**
 * Paged IoT device notifications of one asset, drawn with the same row as NotificationAdapter
 * (title, description, time; IoT notifications carry no action). While a page loads, an empty
 * entry is appended as the progress or retry footer; its retry asks the callback for the page
 * again.
 */
public class IOTNotificationAdapter extends PagingFooterAdapter<IOTNotificationResponseData> {

    /**
     * Null until setItemClickListener is called; until then row taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public IOTNotificationAdapter(Context context, PaginationAdapterCallback callback) {
        super(context, callback);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        IOTNotificationResponseData item = itemList.get(position);
        vh.txtNotificationTitle.setText(item.getTitle());
        vh.txtNotificationDescription.setText(item.getDescription());
        // The time text is shown as the model provides it, with no formatting here.
        vh.txtNotificationTime.setText(item.getNotificationTime());
        // The white background, hidden action button and hidden side icon are set on every bind,
        // so the shared layout shows none of its notification extras for IoT entries, whatever its
        // defaults are.
        vh.relative_box.setBackgroundColor(context.getResources().getColor(R.color.white));
        vh.actionButton.setVisibility(View.GONE);
        vh.imgSideIcon.setVisibility(View.GONE);
    }

    @Override
    protected IOTNotificationResponseData newFooter() {
        return new IOTNotificationResponseData();
    }

    @Override
    protected boolean isFooter(IOTNotificationResponseData item) {
        // Matches the empty entry made by newFooter; any data entry arriving without an id is also
        // treated as the footer.
        return item.getId() == null;
    }

    public void addAll(List<IOTNotificationResponseData> items) {
        // A null page is ignored instead of reaching appendAll.
        if (items != null) appendAll(items);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(IOTNotificationResponseData item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNotificationTitle, txtNotificationDescription, txtNotificationTime;
        RelativeLayout relative_box;
        ImageView imgSideIcon;
        Button actionButton;

        ViewHolder(View itemView) {
            super(itemView);
            txtNotificationTitle = itemView.findViewById(R.id.txtNotificationTitle);
            txtNotificationDescription = itemView.findViewById(R.id.txtNotificationDescription);
            txtNotificationTime = itemView.findViewById(R.id.txtNotificationTime);
            relative_box = itemView.findViewById(R.id.relative_box);
            imgSideIcon = itemView.findViewById(R.id.imgSideIcon);
            actionButton = itemView.findViewById(R.id.actionButton);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION means the row is being removed or the adapter is mid-update, so
                // there is no entry to report.
                if (position != RecyclerView.NO_POSITION && itemClickListener != null)
                    itemClickListener.onItemClick(itemList.get(position));
            });
        }
    }
}
