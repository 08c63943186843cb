/*
 * Builds a paged vertical list of dates in which each row holds its own two-column grid of time
 * slots, drawn by a nested SlotAdapter, plus an optional footer row that shows a spinner or a
 * retry message. The footer is a placeholder DateData appended by addLoadingFooter and flagged by
 * isLoadingAdded. getItemViewType treats the last row as LOADING only while that flag is set. Slot
 * taps go to the ButtonCallBackInterface passed in, and updateIndex stores the chosen date row and
 * slot so later binds can highlight it. Retry taps clear the error state and ask
 * PaginationAdapterCallback to load the page again.
 */
package com.galdetor.raqtan.Adapters.DateSlot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.DateSlot.DateData;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Position of the date row holding the selected slot, or -1 for none; child_index is that
     * slot's position inside the row's grid.
     */
    int parent_index = -1;
    int child_index = -1;
    private List<DateData> dates;
    private Context context;
    /**
     * True while the last entry of dates is the placeholder footer rather than a real date.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows errorMsg instead of the spinner.
     */
    private boolean retryPageLoad = false;
    private SlotAdapter.ButtonCallBackInterface buttonCallBackInterface;
    private String errorMsg;

    private PaginationAdapterCallback mCallback;

    public DateAdapter(Context context, PaginationAdapterCallback mCallback, SlotAdapter.ButtonCallBackInterface buttonCallBackInterface) {
        this.context = context;
        this.mCallback = mCallback;
        this.dates = new ArrayList<>();
        this.buttonCallBackInterface = buttonCallBackInterface;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than ITEM or LOADING.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View dateItem = inflater.inflate(R.layout.date_item, parent, false);
                viewHolder = new DateVH(dateItem);
                break;
            case LOADING:
                View animatedProgressView = inflater.inflate(R.layout.item_progress_1, parent, false);
                viewHolder = new LoadingVH(animatedProgressView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer's placeholder DateData is also fetched here, though the LOADING branch does
        // not use it.
        DateData dateData = dates.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final DateVH dateVH = (DateVH) holder;
                // A parse failure only prints the stack trace, and the date text is left unset for
                // this bind.
                try {
                    dateVH.date.setText(HelperUtils.formatDateShort(dateData.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // This holder is kept out of reuse, and every bind builds a new SlotAdapter from
                // this row's slots.
                dateVH.setIsRecyclable(false);
                final SlotAdapter slotAdapter = new SlotAdapter(context, dateData, dateData.getSlots(), buttonCallBackInterface, position);

                dateVH.slot_recycler_view.setHasFixedSize(true);
                dateVH.slot_recycler_view.setNestedScrollingEnabled(false);

                // Two columns: in this vertical grid slots fill left then right, so five slots
                // take three rows.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

                //setting the adapter to the recycler view
                dateVH.slot_recycler_view.setLayoutManager(gridLayoutManager);
                dateVH.slot_recycler_view.setAdapter(slotAdapter);

                // Only the row whose position matches parent_index gets the stored child_index;
                // after updateIndex(2, 1), row 2 highlights its slot 1 and every other row gets
                // -1, meaning none.
                if (parent_index == position) {
                    slotAdapter.updateIndex(child_index);
                } else {
                    slotAdapter.updateIndex(-1);
                }
                break;
            case LOADING:
                final LoadingVH loadingVH = (LoadingVH) holder;

                // Retry mode hides the spinner and shows the error layout, with a generic message
                // when no errorMsg has been set.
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
                    loadingVH.mProgressBar.show();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM, so a footer added to an empty list is bound as a date row.
        // Any other position is LOADING only if it is the last one and the footer flag is set.
        return (position == 0) ? ITEM : (position == dates.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(DateData result) {
        dates.add(result);
        // Each item is appended at the end and announced as its own insert.
        notifyItemInserted(dates.size() - 1);
    }

    public void addAll(List<DateData> results) {
        for (DateData result : results) {
            add(result);
        }
    }

    public void remove(DateData result) {
        // Finds the first entry equal to result; nothing happens when there is none.
        int position = dates.indexOf(result);
        if (position > -1) {
            dates.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first, so a footer still in the list is removed like any other entry.
        isLoadingAdded = false;
        // Empties the list from the front, one remove notification per entry.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the add, so the inserted last row is already typed LOADING when
        // it is bound.
        isLoadingAdded = true;
        add(new DateData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is the last entry; on an empty list this index is -1 and getItem
        // throws.
        int position = dates.size() - 1;
        DateData result = getItem(position);

        if (result != null) {
            dates.remove(position);
            notifyItemRemoved(position);
        }
    }

    public DateData getItem(int position) {
        return dates.get(position);
    }

    public DateData getLastItem() {
        return dates.get(dates.size() - 1);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorMsg
     *
     * @param show
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Only the last row is rebound, which is the footer when one has been added.
        notifyItemChanged(dates.size() - 1);

        // A null message keeps the earlier one, so the generic string is shown only until a first
        // non-null message arrives.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Stores the selection without notifying, so rows show it only after a later notify rebinds
     * them.
     */
    public void updateIndex(int parent_index, int child_index) {
        this.parent_index = parent_index;
        this.child_index = child_index;
    }

    public List<DateData> getList() {
        // Returns the live list, so changes made through it send no adapter notifications.
        return dates;
    }

    /**
     * Carries the same date-row and slot positions that updateIndex stores.
     */
    public interface CallbackInterface {
        void onHandleSelection(int parent_index, int child_index);
    }


    /*
     *
     * ---------- DateVH ----------
     * Main item view holder
     * Displays the date and its grid of time slots
     *
     */
    protected class DateVH extends RecyclerView.ViewHolder {
        private TextView date;
        public RecyclerView slot_recycler_view;


        public DateVH(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date);
            slot_recycler_view = itemView.findViewById(R.id.slot_recycler_view);

        }
    }


    /*
     *
     * ---------- LoadingVH ----------
     * Loading view holder
     * Displays indeterminate progress, or an error with retry
     *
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
                // Both the retry button and the whole error layout set the footer back to the
                // spinner before the page is requested again.
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }
}
