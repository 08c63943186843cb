package com.galdetor.raqtan.Asset.EquepProductListActivity.adapters;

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

import com.galdetor.raqtan.Asset.EquepProductListActivity.models.ProductCatItem;
import com.galdetor.raqtan.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged product-category list of the add-asset form's category sheet. A tap reports the position and item. The loading footer is a ProductCatItem with a null
 * id, appended last while isLoadingAdded is set.
 */
public class ProductCatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Context context;
    private final List<ProductCatItem> itemList = new ArrayList<>();
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private String errorMsg;
    private ProductCatItemClickListener mClickListener;

    public ProductCatAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.item_progress_1, parent, false));
        }
        return new ItemVH(inflater.inflate(R.layout.item_product_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            ((ItemVH) holder).tvTitle.setText(itemList.get(position).getTitle());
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
        return (isLoadingAdded && position == itemList.size() - 1 && itemList.get(position).getId() == null) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public ProductCatItem getItem(int position) {
        return itemList.get(position);
    }

    public void add(ProductCatItem item) {
        itemList.add(item);
        notifyItemInserted(itemList.size() - 1);
    }

    /**
     * Replaces the whole list with one notification, used for the first page.
     */
    public void addAllList(List<ProductCatItem> items) {
        itemList.clear();
        if (items != null) itemList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends a later page row by row.
     */
    public void addAllOneByOne(List<ProductCatItem> items) {
        if (items == null) return;
        for (ProductCatItem item : items) {
            add(item);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        itemList.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ProductCatItem());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = itemList.size() - 1;
        if (position > -1 && itemList.get(position).getId() == null) {
            itemList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(itemList.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void setClickListener(ProductCatItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ProductCatItemClickListener {
        void onProductCatItemClick(int position, ProductCatItem productCatItem);
    }

    protected class ItemVH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public ItemVH(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mClickListener != null)
                    mClickListener.onProductCatItemClick(position, itemList.get(position));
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
                // Only switches the footer back to the progress view.
                showRetry(false, null);
            }
        }
    }
}
