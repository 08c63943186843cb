/*
 * Shows a paged list of SyncData rows in a RecyclerView, with an optional footer row at the end
 * that shows either a spinner or a retry message. The footer is an empty SyncData appended to the
 * same list as the data. The isLoadingAdded flag tells getItemViewType to treat the last position
 * as that footer. Callers add pages with addAll, call addLoadingFooter while the next page loads,
 * removeLoadingFooter when it arrives, and showRetry when it fails. Tapping retry hides the error
 * and asks the hosting context, through PaginationAdapterCallback, to load the page again.
 */
package com.galdetor.raqtan.Adapters.Sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Sync.SyncData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class FetchAssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View Types
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    Context context;
    private List<SyncData> assetLists;
    private ItemClickListener mClickListener;

    /**
     * True while the last list entry is the loading footer. It is set before the footer is added
     * and cleared before it is removed, so the view type is already right when the insert or
     * removal is notified.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error text and retry controls instead of the spinner.
     */
    private boolean retryPageLoad = false;

    private int row_index = -1;

    /**
     * Last non-null message passed to showRetry. While it is null, the footer's error text falls
     * back to a string resource.
     */
    private String errorMsg;

    private PaginationAdapterCallback mCallback;

    public FetchAssetListAdapter(Context context) {
        this.context = context;
        // The context must implement PaginationAdapterCallback or this cast throws
        // ClassCastException. It receives the retry taps from the footer.
        mCallback = (PaginationAdapterCallback) context;
        assetLists = new ArrayList<>();
        row_index = -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.sync_item, parent, false);
                viewHolder = new AssetVH(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This is read for every position, including the footer, whose empty SyncData is not used
        // in the LOADING branch.
        SyncData asset = assetLists.get(position); // Asset

        switch (getItemViewType(position)) {
            case ITEM:
                final AssetVH asset_vh = (AssetVH) holder;
                asset_vh.asset_name.setText(asset.getManufacturer());
                asset_vh.asset_sku.setText(asset.getReference());
                asset_vh.asset_desc.setText(asset.getProduct_name());

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.restaurant_placeholder);
                requestOptions.error(R.drawable.restaurant_placeholder);

                // Glide only loads a non-null URL, otherwise the row shows the placeholder; the
                // placeholder is also used while loading and again if the load fails.
                if (asset.getImage_url() != null) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(asset.getImage_url()).into(asset_vh.asset_image);
                } else {
                    Glide.with(context).clear(asset_vh.asset_image);
                    asset_vh.asset_image.setImageResource(R.drawable.restaurant_placeholder);
                }

                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // In the error state the progress indicator is hidden and the message or its
                // fallback is shown. Otherwise only the spinner is visible.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);

                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    context.getString(R.string.error_msg_unknown));

                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return assetLists == null ? 0 : assetLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. Any other position is LOADING only when it is the last one
        // and the footer flag is set. For example, with 5 entries and the flag set, position 4 is
        // LOADING and positions 0 to 3 are ITEM.
        return (position == 0) ? ITEM : (position == assetLists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public SyncData getItem(int position) {
        return assetLists.get(position);
    }

    public void add(SyncData asset) {
        assetLists.add(asset);
        notifyItemInserted(assetLists.size() - 1);
    }

    /**
     * Each item goes through add, so each one gets its own insert notification. Adding 2 to a list
     * of 3 notifies position 3 and then position 4.
     */
    public void addAll(List<SyncData> assetLists) {
        for (SyncData asset : assetLists) {
            add(asset);
        }
    }

    /**
     * position must be between 0 and the current size. Later rows shift down by one.
     */
    public void addSingleAsset(SyncData singleAsset, int position) {
        assetLists.add(position, singleAsset);
        notifyItemInserted(position);
    }

    /**
     * indexOf finds the first entry equal to r. If r is absent, nothing changes and nothing is
     * notified.
     */
    public void remove(SyncData r) {
        int position = assetLists.indexOf(r);
        if (position > -1) {
            assetLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Rebinds the last row, which is the footer while one is added. A null message keeps the one
     * stored before, so the retry tap's showRetry(false, null) only switches back to the spinner.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(assetLists.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Removes from the front one entry at a time, each with its own removal notification. The
     * footer flag is then dropped, because the footer went out with the rest.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        isLoadingAdded = false;
    }

    public void addLoadingFooter() {
        // The flag is set before the insert so that getItemViewType already reports the new last
        // row as LOADING.
        isLoadingAdded = true;
        add(new SyncData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the list is not empty and that its last entry is the footer. On an empty list,
        // getItem is asked for index -1.
        int position = assetLists.size() - 1;
        SyncData item = getItem(position);

        if (item != null) {
            assetLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    /**
     * Holds the views of one sync_item row, looked up once per inflated view.
     */
    protected class AssetVH extends RecyclerView.ViewHolder {

        private TextView asset_name, asset_sku, asset_desc;

        private ImageView asset_image, check_icon;

        RelativeLayout rlItem;

        public AssetVH(View itemView) {
            super(itemView);
            asset_name = itemView.findViewById(R.id.asset_name);
            asset_sku = itemView.findViewById(R.id.asset_sku);
            asset_desc = itemView.findViewById(R.id.asset_desc);
            asset_image = itemView.findViewById(R.id.asset_image);
            check_icon = itemView.findViewById(R.id.check_icon);
            rlItem = itemView.findViewById(R.id.rlItem);
        }

    }


    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AVLoadingIndicatorView mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The retry button and the error area both retry. First the footer goes back to the
            // spinner, then the host is asked to reload the failed page.
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
