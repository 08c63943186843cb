package com.galdetor.raqtan.Adapters.iOT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.IOT.Notification.IOTNotificationResponseData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged IoT device notifications of one asset, drawn with the same row as NotificationAdapter
 * (title, description, time; IoT notifications carry no action). While a page loads, an empty
 * entry is appended as the progress or retry footer; its retry asks the callback for the page
 * again.
 */
public class IOTNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Context context;
    private final PaginationAdapterCallback mCallback;
    private final List<IOTNotificationResponseData> notifications = new ArrayList<>();
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private String errorMsg;
    private ItemClickListener itemClickListener;

    public IOTNotificationAdapter(Context context, PaginationAdapterCallback callback) {
        this.context = context;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.item_progress_1, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            ViewHolder vh = (ViewHolder) holder;
            IOTNotificationResponseData item = notifications.get(position);
            vh.txtNotificationTitle.setText(item.getTitle());
            vh.txtNotificationDescription.setText(item.getDescription());
            vh.txtNotificationTime.setText(item.getNotificationTime());
            vh.relative_box.setBackgroundColor(context.getResources().getColor(R.color.white));
            vh.actionButton.setVisibility(View.GONE);
            vh.imgSideIcon.setVisibility(View.GONE);
        } else {
            LoadingVH loadingVH = (LoadingVH) holder;
            if (retryPageLoad) {
                loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                loadingVH.mProgressBar.setVisibility(View.GONE);
                loadingVH.mErrorTxt.setText(errorMsg != null ? errorMsg : context.getString(R.string.error_msg_unknown));
            } else {
                loadingVH.mErrorLayout.setVisibility(View.GONE);
                loadingVH.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (isLoadingAdded && position == notifications.size() - 1 && notifications.get(position).getId() == null) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public IOTNotificationResponseData getItem(int position) {
        return notifications.get(position);
    }

    public void add(IOTNotificationResponseData item) {
        notifications.add(item);
        notifyItemInserted(notifications.size() - 1);
    }

    public void addAll(List<IOTNotificationResponseData> items) {
        if (items == null) return;
        for (IOTNotificationResponseData item : items) {
            add(item);
        }
    }

    /**
     * Removes the first entry equal to item; nothing happens if it is not listed.
     */
    public void remove(IOTNotificationResponseData item) {
        int position = notifications.indexOf(item);
        if (position > -1) {
            notifications.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        notifications.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new IOTNotificationResponseData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = notifications.size() - 1;
        if (position > -1 && notifications.get(position).getId() == null) {
            notifications.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(notifications.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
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
                if (position != RecyclerView.NO_POSITION && itemClickListener != null)
                    itemClickListener.onItemClick(notifications.get(position));
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AVLoadingIndicatorView mProgressBar;
        private final TextView mErrorTxt;
        private final LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            ImageButton mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.loadmore_retry || id == R.id.loadmore_errorlayout) {
                showRetry(false, null);
                if (mCallback != null) mCallback.retryPageLoad();
            }
        }
    }
}
