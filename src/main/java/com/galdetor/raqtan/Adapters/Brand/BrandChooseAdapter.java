package com.galdetor.raqtan.Adapters.Brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Adapters.SingleChoicePagingAdapter;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;

import java.util.List;

/**
 * Paged brand grid with single selection. The loading footer is a BrandData with a null id; its
 * retry asks the host for the page again when the host implements PaginationAdapterCallback.
 */
public class BrandChooseAdapter extends SingleChoicePagingAdapter<BrandData> {

    private ItemClickListener mClickListener;

    public BrandChooseAdapter(Context context) {
        super(context, context instanceof PaginationAdapterCallback ? (PaginationAdapterCallback) context : null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ChoiceVH(inflater.inflate(R.layout.item_choose_brand, parent, false), R.id.brand_name, R.id.brand_image);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        BrandData brand = itemList.get(position);
        bindChoice((ChoiceVH) holder, position, brand.getTitle(), brand.getImage());
    }

    @Override
    protected BrandData newFooter() {
        return new BrandData();
    }

    @Override
    protected boolean isFooter(BrandData item) {
        return item.getId() == null;
    }

    @Override
    protected void onItemChosen(int position) {
        if (mClickListener != null) mClickListener.onItemClick(position);
    }

    public void addAll(List<BrandData> brands) {
        appendAll(brands);
    }

    /**
     * A newly created brand goes to the top and becomes the selection's neighbour; the selected
     * index shifts with it.
     */
    public void addSingleBrand(BrandData brand) {
        addOnTop(brand);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
