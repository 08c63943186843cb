/*
 * Shows a paged list of sellers in a RecyclerView. Each row is a seller logo with a selection
 * highlight, and the last row can be a loading or retry footer. Callers append pages with addAll,
 * call addLoadingFooter while the next page is fetched, and call removeLoadingFooter when it
 * arrives. The footer is an empty SellerData entry at the end of the same list, marked by the
 * isLoadingAdded flag. Tapping a row stores its position in row_index, rebinds every row so the
 * highlight moves, and tells the ItemClickListener. A failed page turns the footer into an error
 * view through showRetry, and tapping that view asks the host Context to retry.
 */
package com.galdetor.raqtan.Adapters.Seller;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Seller.SellerData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class SellerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests, string lookups and the drawable sizes read by the bitmap
     * post-processor.
     */
    Context context;
    /**
     * Backing list. While isLoadingAdded is true, its last entry is the empty footer item rather
     * than a real seller.
     */
    private List<SellerData> sellerList;
    private ItemClickListener mClickListener;
    private PaginationAdapterCallback mCallback;

    /**
     * True between addLoadingFooter and removeLoadingFooter. getItemViewType reads it to treat the
     * last position as the footer.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error layout instead of the spinner. It is set through
     * showRetry.
     */
    private boolean retryPageLoad = false;

    /**
     * Holds the last non-null message passed to showRetry. If it is null at bind time, the footer
     * falls back to the generic error string resource.
     */
    private String errorMsg;

    //Selected list item position
    private int row_index;


    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;


    DisplayImageOptions options;

    /**
     * The Context must implement PaginationAdapterCallback, because the cast below throws
     * ClassCastException otherwise. row_index starts at -1, so no row is highlighted until the
     * first tap.
     */
    public SellerListAdapter(Context context) {
        this.context = context;
        mCallback = (PaginationAdapterCallback) context;
        sellerList=new ArrayList<>();
        row_index=-1;


        // These Universal Image Loader options cache in memory and on disk, decode as RGB_565 and
        // scale exactly. They also pass every decoded bitmap through the post-processor below.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.restaurant_placeholder)
                .showImageForEmptyUri(R.drawable.restaurant_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bmp) {
                        // Rescales each bitmap to the minimum width and height of the wait-logo
                        // drawable, with filtering off. The source aspect ratio is not kept.
                        return Bitmap.createScaledBitmap(bmp, context.getResources().getDrawable(R.drawable.fetch_asset_wait_logo).getMinimumWidth(), context.getResources().getDrawable(R.drawable.fetch_asset_wait_logo).getMinimumHeight(), false);
                    }
                })
                .build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for an unknown view type, but getItemViewType returns only ITEM or LOADING.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View sellerView = inflater.inflate(R.layout.item_store, parent, false);
                viewHolder = new SellerVH(sellerView);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The item is fetched before the type switch, so the footer's empty SellerData is read
        // too. The LOADING branch does not use it.
        SellerData seller= sellerList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final SellerVH sellerVH = (SellerVH) holder;
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.restaurant_placeholder);
                options.error(R.drawable.restaurant_placeholder);

                // Glide loads only when a logo path exists; otherwise the placeholder is shown.
                if (seller.getLogo()!=null) {
                    Glide.with(context).setDefaultRequestOptions(options)
                            .load(seller.getLogo())
                            .into(sellerVH.seller_image);
                } else {
                    // Clearing first cancels any pending Glide load on this recycled view.
                    // Otherwise a late image from an earlier row could replace the placeholder.
                    Glide.with(context).clear(sellerVH.seller_image);
                    sellerVH.seller_image.setImageResource(R.drawable.restaurant_placeholder);
                }

                sellerVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured at bind time and also passed to the listener.
                        // notifyDataSetChanged rebinds every row, so the old highlight turns off
                        // and this row's highlight turns on.
                        row_index = position;
                        notifyDataSetChanged();
                        if (mClickListener != null) mClickListener.onItemClick(position);
                    }
                });

                // INVISIBLE rather than GONE keeps the highlight's space, so rows keep their size
                // when the selection moves.
                if(row_index==position){
                    sellerVH.check_background.setVisibility(View.VISIBLE);
                }
                else
                {
                    sellerVH.check_background.setVisibility(View.INVISIBLE);
                }
                break;

            case LOADING:
                final LoadingVH loadingVH = (LoadingVH) holder;

                // In retry state, the error layout replaces the spinner. The text shows the stored
                // message, or the generic string resource if none was given.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                    loadingVH.mErrorTxt.setText(errorMsg != null ?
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
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. Any other position is LOADING only if it is the last one and
        // the footer flag is set. For example, 5 sellers plus a footer give size 6, so position 5
        // is LOADING and positions 0–4 are ITEM. A list holding only the footer binds it as a
        // seller row.
        return (position == 0 ? ITEM : (position == sellerList.size() - 1 && isLoadingAdded) ?
                LOADING : ITEM);
    }

    @Override
    public int getItemCount() {
        // The count includes the footer entry while one is present.
        return (sellerList == null) ? 0 : sellerList.size();
    }

    public SellerData getItem(int position) {
        return sellerList.get(position);
    }

    public void add(SellerData item) {
        sellerList.add(item);
        // Each added item gets its own insert notification at the new last index.
        notifyItemInserted(sellerList.size() - 1);
    }

    public void addAll(List<SellerData> sellers) {
        // Items are appended after whatever is last in the list. If a footer is showing, call
        // removeLoadingFooter first so new sellers do not land behind it.
        for (SellerData seller : sellers) {
            add(seller);
        }
    }

    public void remove(SellerData seller) {
        // indexOf matches with SellerData.equals. The first match is removed, and an item that is
        // not found is ignored.
        int position = sellerList.indexOf(seller);
        if (position > -1) {
            sellerList.remove(position);
            notifyItemRemoved(position);
        }
    }


    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Refreshes the last row, which is the footer once addLoadingFooter has run. The row is
        // rebound on the next layout pass, so the message stored just below is the one it shows.
        notifyItemChanged(sellerList.size() - 1);

        // A null message keeps the previously stored one.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void clear() {
        // Removes items from the front one at a time, each with its own removal notification. The
        // isLoadingAdded flag is left unchanged.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // An empty SellerData stands in for the footer row.
        add(new SellerData());
    }

    public void removeLoadingFooter() {
        // Assumes the last entry is the footer. On an empty list, getItem(-1) throws
        // IndexOutOfBoundsException.
        isLoadingAdded = false;

        int position = sellerList.size() - 1;
        SellerData item = getItem(position);

        // The footer entry is a non-null SellerData, so this check passes and the last entry is
        // dropped.
        if (item != null) {
            sellerList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setClickListener(ItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Receives the adapter position of a tapped seller row, the same value stored in row_index.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Footer holder. Both the retry button and the whole error layout route taps to onClick below.
     */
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
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Switches the footer back to the spinner before asking the host to reload the
                    // page, so progress shows during the retry.
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

    /**
     * Main list's content ViewHolder
     */
    protected class SellerVH extends RecyclerView.ViewHolder {
        /**
         * The logo target for Glide and the highlight overlay toggled by row_index.
         */
        ImageView seller_image;
        RelativeLayout check_background;

        public SellerVH(View itemView) {
            super(itemView);

            seller_image = itemView.findViewById(R.id.seller_image);

            check_background = itemView.findViewById(R.id.check_background);

        }
    }
}
