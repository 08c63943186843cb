/*
 * Lists equipment assets on the dashboard: each row shows the equipment image, the brand title,
 * and a description joined from serial number and product title. addAll replaces the data and
 * redraws everything, and a tap goes to the listener if one is set.
 */
package com.galdetor.raqtan.ui.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.utils.HelperUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class DashboardEquipmentsAdapter extends RecyclerView.Adapter<DashboardEquipmentsAdapter.ViewHolder> {
    Context context;
    /**
     * The adapter owns this list; addAll copies the caller's items into it, so later changes to
     * the caller's list do not show up here.
     */
    private List<AssetData> list;
    private AssetItemClickListener assetItemClickListener;

    public DashboardEquipmentsAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashboad_equipments, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Any exception during binding, for example a null brand, is only printed, so one faulty
        // item does not crash the list.
        try {
            AssetData asset = list.get(position);

            RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.restaurant_placeholder, R.drawable.restaurant_placeholder);
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(asset.getEquipmentData() != null ? asset.getEquipmentData().getImage() : null)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivAssetImage);

            holder.assetTitle.setText(asset.getBrandData().getTitle());

            // For serial "SN1" and product "Oven" the text becomes "SN1 Oven"; without a serial it
            // is " Oven", with a leading space; with neither it is empty.
            String description = "";

            if (asset.getSerial_no() != null && !asset.getSerial_no().equals(""))
                description += asset.getSerial_no();

            if (asset.getEquipmentData() != null &&
                    asset.getEquipmentData().getProduct_title() != null &&
                    !asset.getEquipmentData().getProduct_title().equals(""))
                description += " " + asset.getEquipmentData().getProduct_title();

            holder.assetDescDes.setText(description);

            holder
                    .itemView
                    .setOnClickListener(view -> {
                        if (assetItemClickListener != null)
                            assetItemClickListener.onAssetItemClickListener(asset, position);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addAll(List<AssetData> list) {
        // The contents are replaced wholesale and every row is redrawn with notifyDataSetChanged.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setAssetClickListener(DashboardEquipmentsAdapter.AssetItemClickListener itemClickListener) {
        this.assetItemClickListener = itemClickListener;
    }

    public interface AssetItemClickListener {
        void onAssetItemClickListener(AssetData asset, int position);
    }

    //region VIEWHOLDER CLASS
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAssetImage;
        private TextView assetDescDes;
        private TextView assetTitle;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ivAssetImage = itemView.findViewById(R.id.ivAssetImage);
            assetDescDes = itemView.findViewById(R.id.assetDescDes);
            assetTitle = itemView.findViewById(R.id.assetTitle);
        }
    }
    //endregion
}
