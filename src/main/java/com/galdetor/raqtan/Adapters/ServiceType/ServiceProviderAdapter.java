/*
 * Lists service providers with name, nearest available day, a minimum-charge line, a star rating
 * and a logo. The tapped provider's data goes to an ItemClickListener. Rows come in through
 * addAll, which appends and rebinds every row. The class has no method to remove or clear them.
 */
package com.galdetor.raqtan.Adapters.ServiceType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.service_provider.ServiceProviderEntData;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderAdapter extends RecyclerView.Adapter<ServiceProviderAdapter.ViewHolder> {
    Context context;
    List<ServiceProviderEntData> serviceProviderList;
    ItemClickListener itemClickListener;
    /**
     * Replaced with new options on every bind. The placeholder drawable is used both while loading
     * and on error.
     */
    RequestOptions requestOptions;

    public ServiceProviderAdapter(Context context) {
        this.context = context;
        serviceProviderList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_provider, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ServiceProviderEntData serviceProviderModel = serviceProviderList.get(i);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);

        viewHolder.txtServiceProvider.setText(serviceProviderModel.getName());
        viewHolder.txtNearestDay.setText(serviceProviderModel.getNearest_available_day());
        // Built as label, space, value, space, currency, with both words from string resources.
        // For example, a minimum charge of 50 reads as the label, then 50, then the currency word.
        viewHolder.txtServiceCharges.setText(context.getString(R.string.minimum_charges) + " " + serviceProviderModel.getMinimum_charges() + " " + context.getString(R.string.currency));
        viewHolder.btnRating.setRating(serviceProviderModel.getRating());
        // equals is called on the logo path directly, so it must not be null. An empty path clears
        // any pending Glide load on the recycled view and shows the placeholder.
        if (!serviceProviderModel.getLogo_path().equals("")) {
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(serviceProviderModel.getLogo_path())
                    .into(viewHolder.imgServiceProvider);
        } else {
            Glide.with(context).clear(viewHolder.imgServiceProvider);
            viewHolder.imgServiceProvider.setImageResource(R.drawable.restaurant_placeholder);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                // The reported item is the one captured at this bind.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(serviceProviderModel);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return serviceProviderList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imgServiceProvider;
        @BindView(R.id.txtServiceProvider)
        TextView txtServiceProvider;
        @BindView(R.id.txtServiceCharges)
        TextView txtServiceCharges;
        @BindView(R.id.btnRating)
        RatingBar btnRating;
        @BindView(R.id.txtNearestDay)
        TextView txtNearestDay;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void addAll(List<ServiceProviderEntData> serviceProviderListData) {
        serviceProviderList.addAll(serviceProviderListData);
        notifyDataSetChanged();

    }

    public interface ItemClickListener {
        void onItemClick(ServiceProviderEntData data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
