/*
 * Feeds a RecyclerView of assets page by page, with an optional footer row at the end that shows a
 * spinner while the next page loads, or an error with retry after a failure. The host calls addAll
 * with each page, addLoadingFooter before a request, removeLoadingFooter after it, and showRetry
 * on failure. getItemViewType reads the isLoadingAdded flag to decide whether the last row is that
 * footer. A tap on an asset goes to an ItemClickListener, which either receives the selection or
 * is told to show a dialog for equipment tied to a customer. The footer's retry calls back into
 * the context.
 */
package com.galdetor.raqtan.Adapters.Asset;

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
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class SelectAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<AssetData> assetLists;
    /**
     * True while the last list entry is the placeholder footer; getItemViewType uses it to tell
     * the footer apart from a real last item.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error layout and message instead of the spinner.
     */
    private boolean retryPageLoad = false;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Last non-null message passed to showRetry; a null there keeps the previous one, and if none
     * was ever set the footer falls back to the generic unknown-error string.
     */
    private String errorMsg;
    private PaginationAdapterCallback mCallback;

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onNonServiceEquipmentDialog();
    }

    private ItemClickListener mClickListener;

    public SelectAssetAdapter(Context context) {
        this.context = context;
        // The context must implement PaginationAdapterCallback, or this cast throws
        // ClassCastException; the footer's retry button reports through it.
        this.mCallback = (PaginationAdapterCallback) context;
        this.assetLists = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than ITEM or LOADING, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View view = inflater.inflate(R.layout.select_asset_item, parent, false);
                viewHolder = new AssetVH(view);
                break;
            case LOADING:
                View v1 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Read for every row, footer included; the footer entry is an empty AssetData, and its
        // fields are only touched in the ITEM branch.
        final AssetData result = assetLists.get(position); // Items

        switch (getItemViewType(position)) {
            case ITEM:
                final AssetVH assetVH = (AssetVH) holder;
                // The same placeholder is shown while the image loads and when Glide fails to load
                // it.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.restaurant_placeholder);
                requestOptions.error(R.drawable.restaurant_placeholder);

                if (result != null) {
                    assetVH.asset_name.setText(result.getBrandData().getTitle());
                    assetVH.asset_sku.setText(result.getSerial_no());
                    // The description prefers the equipment's product title and falls back to the
                    // asset's final name when that is null.
                    if (result.getEquipmentData().getProduct_title() != null) {
                        assetVH.asset_desc.setText(result.getEquipmentData().getProduct_title());
                    } else {
                        assetVH.asset_desc.setText(result.getFinal_name());
                    }

                    if (result.getEquipmentData().getImage() != null) {
                        Glide.with(this.context)
                                .setDefaultRequestOptions(requestOptions)
                                .load(result.getEquipmentData().getImage())
                                .into(assetVH.asset_image);
                    } else {
                        // Clearing first cancels any request still pending from the row this
                        // recycled holder showed before, so that request cannot later overwrite
                        // the placeholder.
                        Glide.with(this.context).clear(assetVH.asset_image);
                        assetVH.asset_image.setImageResource(R.drawable.restaurant_placeholder);
                    }

                    assetVH.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            {
                                // An asset whose equipment has a customer id opens the non-service
                                // dialog instead of being selected. Position is the holder's
                                // current adapter position.
                                if (result.getEquipmentData().getCustomer_id() != null) {
                                    if (mClickListener != null)
                                        mClickListener.onNonServiceEquipmentDialog();

                                } else {
                                    int currentPosition = assetVH.getAdapterPosition();
                                    // NO_POSITION means the holder is being removed or the data
                                    // changed without a new layout yet, so the tap is dropped.
                                    if (mClickListener != null && currentPosition != RecyclerView.NO_POSITION)
                                        mClickListener.onItemClick(v, currentPosition);

                                }
                            }
                        }

                    });
                } else {
                    // A null entry shows dashes and drops the click listener, so a recycled holder
                    // keeps no listener from an earlier row.
                    assetVH.asset_name.setText("-");
                    assetVH.asset_sku.setText("-");
                    assetVH.asset_desc.setText("-");
                    assetVH.itemView.setOnClickListener(null);
                }
                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                    // Uses the stored message, or the generic string if showRetry never received
                    // one.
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
        // Example: with two assets plus the footer the list holds three entries, so position 2
        // returns LOADING while 0 and 1 return ITEM.
        int viewType = ITEM;
        // The footer is reported at the last index, including index 0, while isLoadingAdded is
        // true; every other position is an item.
        if (position == assetLists.size() - 1 && isLoadingAdded) {
            viewType = LOADING;
        } else if (position == 0) {
            viewType = ITEM;
        }
        return viewType;
    }

    /*
  Helpers
 _________________________________________________________________________________________________
 */

    public AssetData getItem(int postion) {
        return assetLists.get(postion);
    }

    /**
     * Appends one row and notifies only that index, so existing rows are not rebound.
     */
    public void add(AssetData result) {
        assetLists.add(result);
        notifyItemInserted(assetLists.size() - 1);
    }

    /**
     * Adds the items one by one, firing a separate insert notification for each element; an empty
     * list changes nothing.
     */
    public void addAll(List<AssetData> result) {
        for (AssetData res : result) {
            add(res);
        }
    }

    /**
     * Inserts before the given index and shifts later rows down; position must lie between 0 and
     * the current size.
     */
    public void addSingleAsset(AssetData data, int position) {
        assetLists.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Looks the item up by equals, so the first equal entry is removed; an item not in the list is
     * ignored.
     */
    public void remove(AssetData r) {
        int position = assetLists.indexOf(r);
        if (position > -1) {
            assetLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Rebinds only the last row, which is the footer while one is shown, so it switches between
     * the spinner and the error layout.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(assetLists.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Removing index 0 repeatedly fires one removal notification per row; the flag is then reset
     * so a later last row is not read as a footer.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
        isLoadingAdded = false;
    }

    /**
     * Sets the flag before appending, so the new last row is typed LOADING when it is bound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AssetData());
    }

    /**
     * Assumes the footer is the last entry; on an empty list getItem(-1) throws
     * IndexOutOfBoundsException. The flag is cleared first so that the remaining last row reads as
     * an item.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = assetLists.size() - 1;
        AssetData result = getItem(position);

        if (result != null) {
            assetLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Holds the views of one asset row, looked up once per inflated layout.
     */
    protected static class AssetVH extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        private final TextView asset_name;
        private final TextView asset_sku;
        private final TextView asset_desc;
        private final ImageView asset_image;

        public AssetVH(View itemView) {
            super(itemView);

            asset_name = itemView.findViewById(R.id.asset_name);
            asset_sku = itemView.findViewById(R.id.asset_sku);
            asset_desc = itemView.findViewById(R.id.asset_desc);
            asset_image = itemView.findViewById(R.id.asset_image);
            rlItem = itemView.findViewById(R.id.rlItem);
        }
    }

    /**
     * An inner class, so its click handler can reach the adapter's showRetry and mCallback.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AVLoadingIndicatorView mProgressBar;
        private final ImageButton mRetryBtn;
        private final TextView mErrorTxt;
        private final LinearLayout mErrorLayout;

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
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Switches the footer back to the spinner before asking the host to load the
                    // failed page again.
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

}
