package com.galdetor.raqtan.Asset.EquepProductListActivity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Adapters.PagingFooterAdapter;
import com.galdetor.raqtan.Asset.EquepProductListActivity.models.ProductCatItem;
import com.galdetor.raqtan.R;

import java.util.Collections;
import java.util.List;

/**
 * Paged list of ProductCatItem titles for the add-asset form's sheets (categories, brands). The
 * loading footer is a ProductCatItem with a null id, appended last while a page loads. A tap is
 * handed to {@link #onItemClick}.
 */
public abstract class ProductTitleAdapter extends PagingFooterAdapter<ProductCatItem> {

    protected ProductTitleAdapter(Context context) {
        super(context, null);
    }

    /**
     * Reports a tapped row to the listener of the subclass.
     */
    protected abstract void onItemClick(int position, ProductCatItem item);

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ItemVH(inflater.inflate(R.layout.item_product_cat, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((ItemVH) holder).tvTitle.setText(itemList.get(position).getTitle());
    }

    @Override
    protected ProductCatItem newFooter() {
        return new ProductCatItem();
    }

    @Override
    protected boolean isFooter(ProductCatItem item) {
        return item.getId() == null;
    }

    /**
     * Replaces the whole list with one notification, used for the first page.
     */
    public void addAllList(List<ProductCatItem> items) {
        replaceAll(items != null ? items : Collections.<ProductCatItem>emptyList());
    }

    /**
     * Appends a later page row by row.
     */
    public void addAllOneByOne(List<ProductCatItem> items) {
        if (items != null) appendAll(items);
    }

    protected class ItemVH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public ItemVH(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    onItemClick(position, itemList.get(position));
            });
        }
    }
}
