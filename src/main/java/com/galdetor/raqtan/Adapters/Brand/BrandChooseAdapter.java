package com.galdetor.raqtan.Adapters.Brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged brand grid with single selection held in row_index (-1 means none). The loading footer is
 * a BrandData with a null id, appended last while isLoadingAdded is set.
 */
public class BrandChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Context context;
    private final List<BrandData> brandList;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private String errorMsg;
    private int row_index = -1;
    private ItemClickListener mClickListener;
    private PaginationAdapterCallback mCallback;

    public BrandChooseAdapter(Context context) {
        this.context = context;
        this.brandList = new ArrayList<>();
        // The footer's retry asks the host for the page again when it implements the callback.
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
        return new BrandVH(inflater.inflate(R.layout.item_choose_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            BrandVH vh = (BrandVH) holder;
            BrandData brand = brandList.get(position);
            vh.brand_name.setText(brand.getTitle());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.restaurant_placeholder);
            requestOptions.error(R.drawable.restaurant_placeholder);
            if (brand.getImage() != null && !brand.getImage().equals("")) {
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(brand.getImage()).into(vh.brand_image);
            } else {
                vh.brand_image.setImageResource(R.drawable.restaurant_placeholder);
            }
            // Set on every bind because recycled holders keep the previous row's state.
            vh.check_icon.setVisibility(row_index == position ? View.VISIBLE : View.INVISIBLE);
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
        return (isLoadingAdded && position == brandList.size() - 1 && brandList.get(position).getId() == null) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public BrandData getItem(int position) {
        return brandList.get(position);
    }

    public void add(BrandData brand) {
        brandList.add(brand);
        notifyItemInserted(brandList.size() - 1);
    }

    public void addAll(List<BrandData> brands) {
        for (BrandData brand : brands) {
            add(brand);
        }
    }

    /**
     * A newly created brand goes to the top and becomes the selection's neighbour; the selected
     * index shifts with it.
     */
    public void addSingleBrand(BrandData brand) {
        brandList.add(0, brand);
        if (row_index > -1) row_index++;
        notifyItemInserted(0);
    }

    public void remove(BrandData brand) {
        int position = brandList.indexOf(brand);
        if (position > -1) {
            brandList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        row_index = -1;
        brandList.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new BrandData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = brandList.size() - 1;
        if (position > -1 && brandList.get(position).getId() == null) {
            brandList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(brandList.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    protected class BrandVH extends RecyclerView.ViewHolder {
        private final TextView brand_name;
        private final ImageView brand_image, check_icon;

        public BrandVH(View itemView) {
            super(itemView);
            brand_name = itemView.findViewById(R.id.brand_name);
            brand_image = itemView.findViewById(R.id.brand_image);
            check_icon = itemView.findViewById(R.id.check_icon);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                int previous = row_index;
                row_index = position;
                if (previous > -1) notifyItemChanged(previous);
                notifyItemChanged(position);
                if (mClickListener != null) mClickListener.onItemClick(position);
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
