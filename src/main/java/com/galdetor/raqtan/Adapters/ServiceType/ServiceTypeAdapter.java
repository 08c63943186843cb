/*
 * Shows service types as rows with a title and an image loaded by Glide. Each tap is reported with
 * the item and the index it was bound at. addAll appends and rebinds everything, while clear and
 * remove drop items one at a time with removal notifications. ButterKnife.bind fills the
 * ViewHolder fields.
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
import com.galdetor.raqtan.models.serviceType.ServiceTypeModelResponseData;

import java.util.ArrayList;

public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder> {
    Context context;
    private ArrayList<ServiceTypeModelResponseData> serviceTypeList;
    private ItemClickListener itemClickListener;
    /**
     * Replaced with new options on every bind.
     */
    RequestOptions requestOptions;

    public ServiceTypeAdapter(Context context) {
        this.context = context;
        serviceTypeList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        ServiceTypeModelResponseData serviceType = serviceTypeList.get(i);
        viewHolder.txtServiceType.setText(serviceType.getTitle());

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);

        // The path is passed to Glide without a null or empty check. A null path or a failed load
        // ends on the placeholder, which is also set as the error drawable.
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load(serviceType.getPath())
                .into(viewHolder.imageServiceType);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // i is the index captured at bind time, not a position read at tap time. Rows
                    // that shift after a remove keep their old index until they are rebound.
                    itemClickListener.onItemClick(serviceType, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceTypeList.size();
    }


    public void addAll(ArrayList<ServiceTypeModelResponseData> serviceTypes) {
        serviceTypeList.addAll(serviceTypes);
        // Rebinds every row after appending.
        notifyDataSetChanged();

    }

    public interface ItemClickListener {
        void onItemClick(ServiceTypeModelResponseData data, int i);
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

    public void remove(ServiceTypeModelResponseData serviceType) {
        // indexOf matches with equals. An item that is not found is ignored.
        int position = serviceTypeList.indexOf(serviceType);
        if (position > -1) {
            serviceTypeList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ServiceTypeModelResponseData getItem(int position) {
        return serviceTypeList.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_service_type)
        ImageView imageServiceType;
        @BindView(R.id.txtServiceType)
        TextView txtServiceType;
        @BindView(R.id.typePreventive)
        TextView typePreventive;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
