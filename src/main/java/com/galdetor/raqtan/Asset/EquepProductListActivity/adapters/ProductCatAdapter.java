package com.galdetor.raqtan.Asset.EquepProductListActivity.adapters;

import android.content.Context;

import com.galdetor.raqtan.Asset.EquepProductListActivity.models.ProductCatItem;

/**
 * Paged product-category list of the add-asset form's category sheet. A tap reports the position
 * and item. The loading footer is a ProductCatItem with a null id, appended last while a page loads.
 */
public class ProductCatAdapter extends ProductTitleAdapter {

    private ProductCatItemClickListener mClickListener;

    public ProductCatAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClick(int position, ProductCatItem item) {
        if (mClickListener != null) mClickListener.onProductCatItemClick(position, item);
    }

    public void setClickListener(ProductCatItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ProductCatItemClickListener {
        void onProductCatItemClick(int position, ProductCatItem productCatItem);
    }
}
