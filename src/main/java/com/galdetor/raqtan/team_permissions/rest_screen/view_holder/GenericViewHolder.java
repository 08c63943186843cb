/*
 * Base holder for the nested permission lists: each subclass is tied to its own adapter type and,
 * in bind, reads the item at a position from that adapter and fills its views.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.view_holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.team_permissions.rest_screen.adapter.GenericAdapter;

public abstract class GenericViewHolder<T extends GenericAdapter>
        extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = -1;

    public GenericViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Receives the adapter itself, not the item, so a holder can reach the adapter's parent chain.
     */
    public abstract void bind(T adapter, int position);
}
