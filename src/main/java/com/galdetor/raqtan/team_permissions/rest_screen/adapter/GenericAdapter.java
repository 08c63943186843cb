/*
 * A RecyclerView adapter over a flat list of ItemViewType items, with a SparseArray that maps each
 * view type to a HolderCreator. onCreateViewHolder looks up the creator for the type that the item
 * reports, and onBindViewHolder passes this adapter and the position so the holder fetches its own
 * item through getItem. Every view type that the items return must be registered through
 * addViewHolder before the list is displayed. The add, update and remove helpers change the list
 * and, when asked, send the matching fine-grained notification.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.team_permissions.rest_screen.helper.HolderCreator;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.ItemViewType;
import com.galdetor.raqtan.team_permissions.rest_screen.view_holder.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GenericAdapter extends RecyclerView.Adapter<GenericViewHolder<? extends GenericAdapter>> {

    private List<ItemViewType> data;
    private final SparseArray<HolderCreator> holderClasses;

    public GenericAdapter() {
        data = new ArrayList<>();
        holderClasses = new SparseArray<>();
    }

    @NonNull
    @Override
    public GenericViewHolder<? extends GenericAdapter> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unregistered view type gets null from the SparseArray, so create then throws a
        // NullPointerException.
        return holderClasses.get(viewType).create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GenericViewHolder holder, int position) {
        // The holder reads its item itself, so binding depends on data and position still
        // agreeing.
        holder.bind(this, position);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemViewType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the backing list itself with an unchecked cast, so edits through it bypass
     * notifications, and a wrong T fails only where an element is used.
     */
    public <T extends ItemViewType> List<T> getAllItems() {
        return (List<T>) data;
    }

    public <T extends ItemViewType> T getItem(int position) {
        return (T) (data.get(position));
    }

    public <T extends ItemViewType> void add(T obj) {
        add(obj, true);
    }

    public <T extends ItemViewType> void add(T obj, boolean notify) {
        data.add(obj);
        // The new item is last, so its index is size minus one.
        if (notify)
            notifyItemInserted(data.size() - 1);
    }

    public <T extends ItemViewType> void add(int position, T obj, boolean notify) {
        data.add(position, obj);
        if (notify)
            notifyItemInserted(position);
    }

    public <T extends ItemViewType> void addAll(List<T> objList) {
        addAll(objList, true);
    }

    public <T extends ItemViewType> void addAll(List<T> objList, boolean notify) {
        data.addAll(objList);
        // The start is computed after adding: 3 existing plus 2 new gives size 5, so the range
        // starts at 5 - 2 = 3 with count 2.
        if (notify)
            notifyItemRangeInserted(data.size() - objList.size(), objList.size());
    }

    public <T extends ItemViewType> void addAll(int position, List<T> objList, boolean notify) {
        // Each item is inserted one past the previous one to keep the list order: [a,b] at 1 into
        // [x,y] gives [x,a,b,y].
        int i = position;
        for (T obj : objList) {
            data.add(i, obj);
            i++;
        }
        if (notify)
            notifyItemRangeInserted(position, objList.size());
    }

    public <T extends ItemViewType> void update(T item, int position, boolean notify) {
        data.set(position, item);
        if (notify)
            notifyItemChanged(position);
    }

    public <T extends ItemViewType> void set(List<T> objList, boolean notify) {
        // Adopts the caller's list rather than copying it, so later changes to that list change
        // this adapter's data.
        this.data = (List<ItemViewType>) objList;
        if (notify)
            notifyDataSetChanged();
    }

    public void remove(int pos) {
        remove(pos, true);
    }

    public void remove(int pos, boolean notify) {
        // An out-of-range position is ignored silently, with no notification.
        if (pos >= 0 && pos < data.size()) {
            data.remove(pos);
            if (notify)
                notifyItemRemoved(pos);
        }
    }

    public void clearItems() {
        data.clear();
        // Always notifies, unlike the other mutators.
        notifyDataSetChanged();
    }

    public void addViewHolder(HolderCreator creator) {
        // Registers under type -1, which serves items whose getItemViewType returns -1.
        addViewHolder(-1, creator);
    }

    public void addViewHolder(int viewType, HolderCreator creator) {
        // Registering a type that already exists replaces its earlier creator.
        holderClasses.append(viewType, creator);
    }
}
