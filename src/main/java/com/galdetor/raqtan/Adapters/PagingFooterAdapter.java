package com.galdetor.raqtan.Adapters;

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
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging machinery shared by the paged lists: while a page loads, an empty entry (see
 * {@link #isFooter}) is appended last as the progress footer, which turns into an error text with a
 * retry button through {@link #showRetry}. A tap on retry switches the footer back to the progress
 * view and, when a PaginationAdapterCallback was given, asks it for the page again. Subclasses
 * draw the rows.
 */
public abstract class PagingFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int ITEM = 0;
    protected static final int LOADING = 1;

    protected final Context context;
    protected final List<T> itemList = new ArrayList<>();
    @Nullable
    private final PaginationAdapterCallback mCallback;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private String errorMsg;

    protected PagingFooterAdapter(Context context, @Nullable PaginationAdapterCallback callback) {
        this.context = context;
        this.mCallback = callback;
    }

    /**
     * Inflates and wraps one row of the list.
     */
    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * Fills the row holder with the entry at position.
     */
    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    /**
     * A blank entry (null id) standing for the footer.
     */
    protected abstract T newFooter();

    /**
     * Whether the entry is the blank footer entry (null id).
     */
    protected abstract boolean isFooter(T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.item_progress_1, parent, false));
        }
        return onCreateItemViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            onBindItem(holder, position);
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
        return (isLoadingAdded && position == itemList.size() - 1 && isFooter(itemList.get(position))) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public T getItem(int position) {
        return itemList.get(position);
    }

    public void add(T item) {
        append(item);
    }

    /**
     * Adds the entry last, whatever add does in a subclass.
     */
    protected final void append(T item) {
        itemList.add(item);
        notifyItemInserted(itemList.size() - 1);
    }

    /**
     * Appends a later page row by row.
     */
    protected final void appendAll(List<T> items) {
        for (T item : items) {
            append(item);
        }
    }

    /**
     * Replaces the whole list with one notification, used for the first page.
     */
    protected final void replaceAll(List<T> items) {
        itemList.clear();
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to item; nothing happens if it is not listed.
     */
    public void remove(T item) {
        int position = itemList.indexOf(item);
        if (position > -1) {
            itemList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        itemList.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        append(newFooter());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = itemList.size() - 1;
        // Only a placeholder is dropped, so a real last row is never lost.
        if (position > -1 && isFooter(itemList.get(position))) {
            itemList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(itemList.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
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
