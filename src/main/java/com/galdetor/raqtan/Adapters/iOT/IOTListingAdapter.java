package com.galdetor.raqtan.Adapters.iOT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.IOT.IOTList.IOTStatisticsResponseData;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged IoT statistics of one health type: the recorded value and when it was recorded, in the
 * phone's time zone. The footer is an entry with a null id; its retry asks the host
 * (PaginationAdapterCallback) for the page again.
 */
public class IOTListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Context context;
    private PaginationAdapterCallback mCallback;
    private final List<IOTStatisticsResponseData> list = new ArrayList<>();
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private String errorMsg;
    private ItemClickListener itemClickListener;

    public IOTListingAdapter(Context context) {
        this.context = context;
        if (context instanceof PaginationAdapterCallback)
            mCallback = (PaginationAdapterCallback) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.item_progress_1, parent, false));
        }
        return new ItemVH(inflater.inflate(R.layout.item_iot_statistic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            ItemVH vh = (ItemVH) holder;
            IOTStatisticsResponseData item = list.get(position);
            vh.tvValue.setText(item.getValue());
            String date = "";
            if (item.getCreated_at() != null && !item.getCreated_at().equals("")) {
                String local = HelperUtils.convertTimeZonePlus(item.getCreated_at(), HelperUtils.getPhoneTimeZone());
                date = HelperUtils.getFormattedDate(local, "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy h:mma");
            }
            vh.tvDate.setText(date);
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
        return (isLoadingAdded && position == list.size() - 1 && list.get(position).getId() == null) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public void add(IOTStatisticsResponseData item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(List<IOTStatisticsResponseData> items) {
        if (items == null) return;
        for (IOTStatisticsResponseData item : items) {
            add(item);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        list.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new IOTStatisticsResponseData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = list.size() - 1;
        if (position > -1 && list.get(position).getId() == null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(list.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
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
                    itemClickListener.onItemClick(list.get(position));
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
