/*
 * Drives a progress view and an empty view from one loading flag and the adapter's item count. An
 * observer registered on whichever adapter is set calls updateVisibility on each change that can
 * alter the count, and startLoading and endLoading flip the flag and recompute. The views can be
 * attached in any order; each setter recomputes at once.
 */
package com.galdetor.raqtan.Asset.iOT.IOTBluetooth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows a progress view while loading and an empty view when loading is over
 * and the adapter has no rows. The list itself is shown whenever it has rows, even while loading,
 * so devices appear as they are discovered.
 */
public class RecyclerViewProgressEmptySupport extends RecyclerView {

    private View emptyView;
    private ProgressBar progressView;
    private boolean isLoading = false;

    /**
     * Item-changed events are not handled because they leave the count unchanged.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateVisibility();
        }
    };

    public RecyclerViewProgressEmptySupport(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewProgressEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewProgressEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter is unregistered first so it no longer drives these views after the swap.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateVisibility();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateVisibility();
    }

    public void setProgressView(ProgressBar progressView) {
        this.progressView = progressView;
        updateVisibility();
    }

    public void startLoading() {
        isLoading = true;
        updateVisibility();
    }

    public void endLoading() {
        isLoading = false;
        updateVisibility();
    }

    private void updateVisibility() {
        Adapter adapter = getAdapter();
        // A missing adapter counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (progressView != null) {
            // Resulting states: loading and empty shows only the progress view; not loading and
            // empty shows only the empty view; any rows show only the list, whether loading or
            // not.
            progressView.setVisibility(isLoading && empty ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(!isLoading && empty ? VISIBLE : GONE);
        }
        setVisibility(empty ? GONE : VISIBLE);
    }
}
