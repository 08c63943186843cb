/*
 * Feeds a RecyclerView from a growing list of AlgoliaHits and draws each hit as one of three row
 * kinds, picked from its id: a product card, an empty cell or a paging footer. The screen fills
 * the list through add or addAll. While paging, it calls addLoadingFooter before a request, then
 * either removeLoadingFooter afterwards or showRetry on failure, which turns the footer into an
 * error row. The owning Context must implement PaginationAdapterCallback, which the footer's retry
 * tap calls, while product and empty-cell taps go to an optional ItemClickListener. Every change
 * to the list is followed by a matching notifyItem call so the view stays in step.
 */
package com.galdetor.raqtan.Adapters.Algolia;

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
import com.galdetor.raqtan.models.Algolia.AlgoliaHits;
import com.galdetor.raqtan.utils.LanguagePref;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class AlgoliaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder also uses ITEM as the fallback for
     * any unknown type.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int EMPTY_CELL = 2;
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer row shows the error layout and errorMsg instead of the spinner; it is
     * set through showRetry.
     */
    private boolean retryPageLoad = false;

    /**
     * Last non-null message passed to showRetry, kept across calls; the error_msg_unknown string
     * is shown while it is null.
     */
    private String errorMsg;

    private final Context context;
    private ItemClickListener mClickListener;
    /**
     * Backing list, where a row's position equals its list index; while a page loads, the paging
     * footer is its last element.
     */
    private final List<AlgoliaHits> ekuepProductData;
    private PaginationAdapterCallback mCallback;

    RequestOptions requestOptions;

    public AlgoliaAdapter(Context context) {
        this.context = context;
        ekuepProductData = new ArrayList<>();
        // Throws ClassCastException unless the Context implements PaginationAdapterCallback, so
        // this adapter can only be built from such a screen.
        mCallback = (PaginationAdapterCallback) context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // ITEM and any unrecognised type share the product-card layout, so viewHolder is never
        // left null.
        switch (viewType) {
            case ITEM:
            default:
                View v2 = inflater.inflate(R.layout.ekuep_product_list_item, parent, false);
                viewHolder = new EkuepVH(v2);
                break;

            case EMPTY_CELL:
                View v3 = inflater.inflate(R.layout.item_ekuep_empty_cell, parent, false);
                viewHolder = new EmptyCell(v3);
                break;

            case LOADING:
                View v1 = inflater.inflate(R.layout.item_progress_1, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The hit is read before the type switch; for footer and empty rows it is fetched, but
        // only the product branch reads its fields.
        AlgoliaHits multipleViewData = ekuepProductData.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                // New options are built on each bind: the placeholder shows while the image loads,
                // and the same drawable replaces a failed load.
                requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.restaurant_placeholder);
                requestOptions.error(R.drawable.restaurant_placeholder);
                EkuepVH viewHolder2 = (EkuepVH) holder;
                // getManufacturer() is dereferenced, so every product hit needs a manufacturer;
                // String.valueOf turns a null title into the text "null".
                viewHolder2.ekeup_product_brand_name.setText(String.valueOf(multipleViewData.getManufacturer().getTitle()));

                // Any language code other than exactly "en" selects the Arabic name and category;
                // for example, both "ar" and "fr" show name_ar.
                if (!LanguagePref.getInstance(context).getLanguage().equals("en")) {
                    viewHolder2.ekeup_product_name.setText(multipleViewData.getName_ar());
                    viewHolder2.ekeup_product_reference.setText(multipleViewData.getCat_ar());

                } else {
                    viewHolder2.ekeup_product_name.setText(multipleViewData.getName_en());
                    viewHolder2.ekeup_product_reference.setText(multipleViewData.getCat_en());
                }

                // A null or empty image URL loads the placeholder drawable directly, so a recycled
                // row never keeps the previous product's picture.
                if (multipleViewData.getImage() != null && !multipleViewData.getImage().equals("")) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(multipleViewData.getImage())
                            .into(viewHolder2.ekeup_product_image);
                } else {
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(R.drawable.restaurant_placeholder)
                            .into(viewHolder2.ekeup_product_image);
                }
                break;
            case LOADING:

                LoadingVH loadingVH = (LoadingVH) holder;

                // The footer shows either the error layout or the spinner, never both; each branch
                // sets both visibilities because the holder may be recycled in the other state.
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


            case EMPTY_CELL:
                EmptyCell emptyCell = (EmptyCell) holder;

                // Nothing is bound here; the empty cell's tap is handled in EmptyCell.
                break;

        }
    }


    @Override
    public int getItemCount() {
        return ekuepProductData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null id marks the paging footer, id "-1" marks the empty cell, and anything else is a
        // product; for example, ids ["12", "-1", null] give ITEM, EMPTY_CELL, LOADING. The
        // empty-list branch only guards the get call.
        if (ekuepProductData.size() > 0) {
            AlgoliaHits currentItem = ekuepProductData.get(position);
            return currentItem.getId() == null ? LOADING : currentItem.getId().equals("-1") ? EMPTY_CELL : ITEM;
        } else {
            return ITEM;
        }
    }

    /*
    Helpers
    _________________________________________________________________________________________________
     */
    public void add(AlgoliaHits r) {
        ekuepProductData.add(r);
        // After the add, the new item's index is size-1; for example, adding a 4th item notifies
        // position 3.
        notifyItemInserted(ekuepProductData.size() - 1);
    }


    public void addAll(List<AlgoliaHits> hits) {
        // Hits are inserted one at a time, so each gets its own insertion notice rather than one
        // range notice.
        for (AlgoliaHits result : hits) {
            add(result);
        }
    }

    public void remove(AlgoliaHits r) {
        // indexOf matches by equals and takes the first match; an item not in the list is ignored.
        int position = ekuepProductData.indexOf(r);
        if (position > -1) {
            ekuepProductData.remove(position);
            notifyItemRemoved(position);
        }
    }


    public void clear() {
        isLoadingAdded = false;
        // Empties the list from the front one row at a time, with each removal notified.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank AlgoliaHits appended last; getItemViewType shows it as the loading row
     * only if its id is null.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AlgoliaHits());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever row is last without checking its type, so it should only follow
        // addLoadingFooter; on an empty list, getItem(-1) throws.
        int position = ekuepProductData.size() - 1;
        AlgoliaHits item = getItem(position);

        if (item != null) {
            ekuepProductData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public AlgoliaHits getItem(int position) {
        return ekuepProductData.get(position);
    }


    /**
     * Displays pagination retry footer view along with appropriate errorMsg
     *
     * @param show     whether the retry footer is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds only the last row, which is where the footer sits while paging.
        notifyItemChanged(ekuepProductData.size() - 1);

        // A null message leaves the earlier one in place, so the retry tap can call
        // showRetry(false, null) without erasing it.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Product rows call onItemClick and empty cells call onEmptyItemClick, both with the holder's
     * adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onEmptyItemClick(View view, int position);
    }

    protected  class EkuepVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView ekeup_product_name, ekeup_product_reference, ekeup_product_brand_name;
        private final ImageView ekeup_product_image;

        public EkuepVH(@NonNull View itemView) {
            super(itemView);

            ekeup_product_name = itemView.findViewById(R.id.product_name);
            ekeup_product_reference = itemView.findViewById(R.id.reference);
            ekeup_product_brand_name = itemView.findViewById(R.id.brand_name);

            ekeup_product_image = itemView.findViewById(R.id.ekuep_product_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed; it is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /** Loader view holder */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AVLoadingIndicatorView mProgressBar;
        private final LinearLayout mErrorLayout;
        private final TextView mErrorTxt;

        public LoadingVH(View itemView) {
            super(itemView);

            // The retry button is only needed to attach the listener, so it is kept as a local.
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            ImageButton mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both the retry button and the error layout around it trigger a retry, so a tap
            // anywhere on the error row works.
            if (view.getId() == R.id.loadmore_retry || view.getId() == R.id.loadmore_errorlayout) {
                // Switches the footer back to the progress state and asks the screen for the
                // failed page again.
                showRetry(false, null);
                mCallback.retryPageLoad();
            }
        }
    }

    protected  class EmptyCell extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final LinearLayout llButton;

        public EmptyCell(@NonNull View itemView) {
            super(itemView);

            // llButton is looked up, but taps are taken from the whole cell view.
            llButton = itemView.findViewById(R.id.llButton);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onEmptyItemClick(view, getAdapterPosition());
        }
    }


    /**
     * Passing null turns off product and empty-cell clicks, since both holders check for null.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

}
