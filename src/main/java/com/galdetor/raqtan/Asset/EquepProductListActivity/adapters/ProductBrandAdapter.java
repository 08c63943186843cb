package com.galdetor.raqtan.Asset.EquepProductListActivity.adapters;

import android.content.Context;

import com.galdetor.raqtan.Asset.EquepProductListActivity.models.ProductCatItem;

/**
 * Paged brand list of the add-asset form's brand sheet; brands share the ProductCatItem model. A
 * tap reports the position and item. The loading footer is a ProductCatItem with a null id,
 * appended last while a page loads.
 */
public class ProductBrandAdapter extends ProductTitleAdapter {

    private ProductBrandItemClickListener mClickListener;

    public ProductBrandAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClick(int position, ProductCatItem item) {
        if (mClickListener != null) mClickListener.onProductBrandItemClickListener(position, item);
    }

    public void setClickListener(ProductBrandItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ProductBrandItemClickListener {
        void onProductBrandItemClickListener(int position, ProductCatItem productCatItem);
    }
}
