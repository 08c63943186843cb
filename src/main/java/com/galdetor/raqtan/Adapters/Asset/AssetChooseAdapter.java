/*
 * Shows a paged list of AssetData as selectable asset rows with a loading footer, and tracks one
 * chosen row by its position in row_index. The owning Context must implement
 * PaginationAdapterCallback, used by the footer's retry tap, and CallbackInterface, used by each
 * row's edit icon. Behaviour depends on the Context. Inside ViewAllAssetActivity, a row tap is
 * only forwarded and the edit icon is hidden; elsewhere, a tap either asks the listener for a
 * dialog, when the asset's equipment has a customer id, or marks the row and redraws the list.
 * Paging follows addLoadingFooter, then removeLoadingFooter or showRetry, with addAll for the next
 * page.
 */
package com.galdetor.raqtan.Adapters.Asset;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.MyAsset.ViewAllAssetActivity.ViewAllAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class AssetChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener mClickListener;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    /**
     * Position of the checked row, or -1 for none; a row tap sets it and clear resets it.
     */
    private int row_index = -1;
    RequestOptions requestOptions;
    private String errorMsg;
    private PaginationAdapterCallback mCallback;
    private List<AssetData> assetLists;
    Context context;
    /**
     * Receives edit-icon taps; it is taken from the Context, unlike mClickListener, which is set
     * later through setClickListener.
     */
    private CallbackInterface callbackInterface;

    public interface CallbackInterface {
        void onHandleSelection(int position);
    }

    public AssetChooseAdapter(Context context) {
        this.context = context;
        // Both casts throw ClassCastException unless the Context implements both
        // PaginationAdapterCallback and CallbackInterface.
        mCallback = (PaginationAdapterCallback) context;
        assetLists = new ArrayList<>();
        callbackInterface = (CallbackInterface) context;
        row_index = -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only ITEM and LOADING are inflated, since getItemViewType returns no other value.
        switch (viewType) {
            case ITEM:
                View v2 = inflater.inflate(R.layout.choose_asset_item, parent, false);
                viewHolder = new AssetVH(v2);
                break;
            case LOADING:
                View v1 = inflater.inflate(R.layout.item_progress_1, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final AssetData assetData = assetLists.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.restaurant_placeholder);
                requestOptions.error(R.drawable.restaurant_placeholder);
                AssetVH assetVH = (AssetVH) holder;

                // The brand title is set only when the asset, its brand data and the title are all
                // present.
                if (assetData != null && assetData.getBrandData() != null && assetData.getBrandData().getTitle() != null) {
                    assetVH.asset_name.setText(assetData.getBrandData().getTitle());
                }
                assetVH.asset_sku.setText(assetData.getSerial_no());
                assetVH.asset_desc.setText(assetData.getFinal_name());
                // With no equipment image, clear cancels any load still aimed at this recycled
                // view before the placeholder is set, so an older request cannot overwrite it.
                if (assetData.getEquipmentData() != null && assetData.getEquipmentData().getImage() != null) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(assetData.getEquipmentData().getImage())
                            .into(assetVH.asset_image);
                } else {
                    Glide.with(context).clear(assetVH.asset_image);
                    assetVH.asset_image.setImageResource(R.drawable.restaurant_placeholder);
                }

                // There are three outcomes. In ViewAllAssetActivity the tap is only forwarded;
                // elsewhere, an asset whose equipment has a customer id asks for the dialog and is
                // not selected, and any other asset becomes the checked row.
                assetVH.rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(context instanceof ViewAllAssetActivity){

                            if (mClickListener != null)
                                mClickListener.onItemClick(view, position);
                        }
                        else {

                            // getEquipmentData() is dereferenced here, so outside
                            // ViewAllAssetActivity every tapped asset needs equipment data.
                            if (assetData.getEquipmentData().getCustomer_id() != null) {
                                if (mClickListener != null)
                                    mClickListener.onNonServiceEquipmentDialog();

                            } else {
                                row_index = position;
                                // A full refresh is used because both the old and the new checked
                                // rows must rebind; for example, moving from row 2 to row 5 hides
                                // one icon and shows the other.
                                notifyDataSetChanged();
                                if (mClickListener != null)
                                    mClickListener.onItemClick(view, position);

                            }

                        }
                    }
                });
                if (row_index == position) {
                    assetVH.check_icon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift when the selection moves.
                    assetVH.check_icon.setVisibility(View.INVISIBLE);
                }

                // In ViewAllAssetActivity the edit icon is hidden; elsewhere, its tap passes the
                // bound position to the Context's onHandleSelection.
                if(context instanceof ViewAllAssetActivity){
                    assetVH.edit.setVisibility(View.GONE);
                }
                else {
                    assetVH.edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callbackInterface.onHandleSelection(position);
                        }
                    });
                }


                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // The error layout and the spinner are toggled together, so a recycled footer
                // never shows both.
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

    public List<AssetData> getAll() {
        // Returns the adapter's own list, not a copy; changes made through it are not announced to
        // the RecyclerView.
        return assetLists;
    }

    @Override
    public int getItemCount() {
        return assetLists == null ? 0 : assetLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM, and only the last row is LOADING, and only while
        // isLoadingAdded is true. For example, 6 rows with a footer give LOADING at position 5 and
        // ITEM at 0-4, while a list holding only the footer gives ITEM at position 0.
        return (position == 0) ? ITEM : (position == assetLists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public AssetData getItem(int id) {
        // An index at or past the end yields a new blank AssetData instead of throwing; a negative
        // index still reaches get and throws.
        if (id >= assetLists.size())
            return new AssetData();
        return assetLists.get(id);
    }

    public void add(AssetData assetData) {
        // Appends, so addAll keeps the input order and the loading footer is the last row.
        assetLists.add(assetData);
        notifyItemInserted(assetLists.size() - 1);
    }

    public void addAll(List<AssetData> assetLists) {
        Log.e("ALEX_ALEX_ALEX", "assetLists size adapter: " + assetLists.size());
        // Each element is appended through add, with one insertion notice per row, after whatever
        // is already in the list, including a footer that was not removed first.
        for (AssetData assetData : assetLists) {
            add(assetData);
        }
    }

    public void addAllClear(List<AssetData> assetLists) {
        // Replaces the contents in place and redraws everything once; row_index and isLoadingAdded
        // are left unchanged.
        this.assetLists.clear();
        this.assetLists.addAll(assetLists);
        notifyDataSetChanged();
    }

    public void addSingleAsset(AssetData assetData, int postion) {
        // The index must be between 0 and size inclusive; otherwise List.add throws
        // IndexOutOfBoundsException.
        assetLists.add(postion, assetData);
        notifyItemInserted(postion);
    }

    public void remove(AssetData assetData) {
        int position = assetLists.indexOf(assetData);
        // indexOf returns either -1 or a valid index, so only the lower check matters; the first
        // equal element is the one removed.
        if (position > -1 && position < assetLists.size()) {
            assetLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position > -1 && position < assetLists.size()) {
            assetLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<AssetData> getList() {
        // Returns the same list instance as getAll.
        return assetLists;
    }

    public void updateAsset(AssetData assetData, int position) {
        // Replaces the row at position by removing and re-inserting it, notifying each step, so
        // the size is unchanged afterwards; positions outside 0..size-1 do nothing.
        if (position > -1 && position < assetLists.size()) {

            assetLists.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, assetLists.size());

            assetLists.add(position, assetData);
            notifyItemInserted(position);

            notifyItemRangeChanged(position, assetLists.size());
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds the last row, where the footer sits while paging; a null message keeps the
        // earlier one.
        notifyItemChanged(assetLists.size() - 1);
        if (errorMsg != null)
            this.errorMsg = errorMsg;
    }


    public void clear() {
        // The footer flag and the selection index are reset with the rows.
        isLoadingAdded = false;
        row_index = -1;
        // Removes rows from the front until the list is empty, with each removal notified;
        // getItem(0) is in range on every pass because the loop checks the count first.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }


    public void addLoadingFooter() {
        // The flag is set before the append so that, when the new last row is bound,
        // getItemViewType already reports it as LOADING.
        isLoadingAdded = true;
        add(new AssetData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes the last row whatever it is, so it should only follow addLoadingFooter; on an
        // empty list, getItem(-1) reaches get and throws.
        int position = assetLists.size() - 1;
        AssetData item = getItem(position);
        if (item != null) {
            assetLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * onItemClick reports a tapped row; onNonServiceEquipmentDialog is requested when the tapped
     * asset's equipment has a customer id.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onNonServiceEquipmentDialog();
    }

    protected class AssetVH extends RecyclerView.ViewHolder {
        private TextView asset_name;
        private TextView asset_sku;
        private TextView asset_desc;
        private ImageView asset_image, check_icon, edit;
        /**
         * rlItem receives the row tap, which onBindViewHolder attaches on every bind, instead of
         * itemView.
         */
        RelativeLayout rlItem;


        public AssetVH(View itemView) {
            super(itemView);
            asset_name = itemView.findViewById(R.id.asset_name);
            asset_sku = itemView.findViewById(R.id.asset_sku);
            asset_desc = itemView.findViewById(R.id.asset_desc);
            asset_image = itemView.findViewById(R.id.asset_image);
            check_icon = itemView.findViewById(R.id.check_icon);
            edit = itemView.findViewById(R.id.edit);
            rlItem = itemView.findViewById(R.id.rlItem);

        }


    }

    /*
       LoadMore Holder
       */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AVLoadingIndicatorView mProgressBar;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;
        private ImageButton mRetryBtn;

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
            int id = view.getId();
            // The retry button and the error layout both retry; showRetry(false, null) turns the
            // footer back into a spinner before the page is requested again.
            if (id == R.id.loadmore_retry || id == R.id.loadmore_errorlayout) {

                showRetry(false, null);
                mCallback.retryPageLoad();

            }
        }
    }

    /**
     * Passing null turns off row taps; the edit icon uses callbackInterface and is unaffected.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


}
