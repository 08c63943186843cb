/*
 * Shows pre-defined job rows in a RecyclerView: restaurant, branch, model number, an optional
 * serial number and an image. Taps are reported with the row's data and its current adapter
 * position. addAll appends and rebinds every row, while clear and remove shrink the list with
 * per-item removal notifications. ButterKnife.bind fills the ViewHolder's fields from the row
 * layout.
 */
package com.galdetor.raqtan.Adapters.ServiceType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.PredDefinedJob.PreDefinedJobData;

import java.util.ArrayList;
import java.util.List;

public class PDMServiceTypeAdapter extends RecyclerView.Adapter<PDMServiceTypeAdapter.ViewHolder> {
    Context context;
    /**
     * Backing list. addAll grows it, and remove and clear shrink it.
     */
    private ArrayList<PreDefinedJobData> dataList;
    private ItemClickListener itemClickListener;
    /**
     * Shared field that is replaced with new options on each bind that has an image path.
     */
    RequestOptions requestOptions;

    public PDMServiceTypeAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pdm_service_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        PreDefinedJobData data = dataList.get(i);
        viewHolder.tvRestaurant.setText(data.getRestaurantTitle());
        viewHolder.tvLocation.setText(data.getBranchTitle());
        viewHolder.tvModal.setText(data.getModelNumber());

        // A null or empty serial number hides its view. The else branch sets it visible again
        // because a recycled holder may still be GONE from an earlier row.
        if (data.getSerialNo()==null){
            viewHolder.tvSerialNo.setVisibility(View.GONE);
        }else if (data.getSerialNo().equals("")){
            viewHolder.tvSerialNo.setVisibility(View.GONE);
        } else{
            viewHolder.tvSerialNo.setVisibility(View.VISIBLE);
            viewHolder.tvSerialNo.setText(data.getSerialNo());

        }
        // Glide loads only a non-null, non-empty image path; otherwise the placeholder is shown. Each such bind builds new
        // request options.
        if (data.getPpmImage() != null && !data.getPpmImage().equals("")) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.restaurant_placeholder);
            requestOptions.error(R.drawable.restaurant_placeholder);

            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(data.getPpmImage())
                    .into(viewHolder.image_asset_type);
        } else {
            Glide.with(context).clear(viewHolder.image_asset_type);
            viewHolder.image_asset_type.setImageResource(R.drawable.restaurant_placeholder);
        }


        // The lambda keeps this row's data and passes the holder's current position to the listener.
        viewHolder.itemView.setOnClickListener(view -> {

            // The position is read when tapped, so it stays correct after removals. Taps on a
            // holder reporting NO_POSITION (-1), such as one being removed, are ignored.
            int position = viewHolder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(data, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public void addAll(List<PreDefinedJobData> jobs) {
        // notifyDataSetChanged rebinds every row, not only the appended ones.
        dataList.addAll(jobs);
        notifyDataSetChanged();

    }

    public interface ItemClickListener {
        /**
         * The data is the bound row's item. i is the adapter position read at tap time.
         */
        void onItemClick(PreDefinedJobData data, int i);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void clear() {
        // Removes from the front one at a time, so each row gets its own removal notification.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void remove(PreDefinedJobData job) {
        // indexOf matches with equals. An item that is not found is ignored.
        int position = dataList.indexOf(job);
        if (position > -1) {
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public PreDefinedJobData getItem(int position) {
        return dataList.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRestaurant)
        TextView tvRestaurant;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.tvModal)
        TextView tvModal;
        @BindView(R.id.image_asset_type)
        ImageView image_asset_type;
        @BindView(R.id.tvSerialNo)
        TextView tvSerialNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
