/*
 * Draws each equipment row by its product title and image through the shared choice holder, and
 * when a row is chosen hands the listener both the position and the DataItem found there. Later
 * pages arrive through addAll and a freshly created item through addSingleEquipment.
 */
package com.galdetor.raqtan.Adapters.Equipment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Adapters.SingleChoicePagingAdapter;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Equipment.DataItem;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;

import java.util.List;

/**
 * Paged equipment list with single selection. The footer is a DataItem with a null id; its retry
 * asks the PaginationAdapterCallback for the page again.
 */
public class EquipmentChooseAdapter extends SingleChoicePagingAdapter<DataItem> {

    private ItemClickListener mClickListener;

    public EquipmentChooseAdapter(Context context, PaginationAdapterCallback callback) {
        super(context, callback);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ChoiceVH(inflater.inflate(R.layout.item_choose_equipment, parent, false), R.id.equipment_name, R.id.equipment_image);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        DataItem item = itemList.get(position);
        bindChoice((ChoiceVH) holder, position, item.getProductTitle(), item.getImage());
    }

    @Override
    protected DataItem newFooter() {
        return new DataItem();
    }

    @Override
    protected boolean isFooter(DataItem item) {
        // Must agree with newFooter: the blank DataItem built there is the only kind of entry
        // meant to test true here, so a real row needs a non-null id.
        return item.getId() == null;
    }

    @Override
    protected void onItemChosen(int position) {
        // The item is read from itemList at the moment of the choice, so the listener gets the
        // current entry even after inserts at the top have moved it; with no listener set, the
        // choice is not reported.
        if (mClickListener != null) mClickListener.onItemClick(position, itemList.get(position));
    }

    public void addAll(List<DataItem> items) {
        appendAll(items);
    }

    /**
     * A newly added equipment goes to the top; the selected index shifts with it.
     */
    public void addSingleEquipment(DataItem item) {
        addOnTop(item);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, DataItem equipment);
    }
}
