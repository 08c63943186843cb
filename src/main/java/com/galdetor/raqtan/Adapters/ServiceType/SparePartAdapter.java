/*
 * Fills a table of spare parts where the row at position 0 shows the localized column headings
 * instead of its model, and each later row shows the part's number, description, quantity and
 * price. Rows are only appended, with one notifyItemInserted per part, so the host must add the
 * heading placeholder before any parts to keep the first real part off row 0.
 */
package com.galdetor.raqtan.Adapters.ServiceType;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.serviceType.SparePartModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Spare-part table. The host adds one empty SparePartModel first; position 0 is drawn as the bold
 * heading row. With showQuantity (delivery orders) the item number and quantity columns are shown;
 * service types list description and price only.
 */
public class SparePartAdapter extends RecyclerView.Adapter<SparePartAdapter.ViewHolder> {

    private final Context context;
    private final boolean showQuantity;
    private final List<SparePartModel> list = new ArrayList<>();

    public SparePartAdapter(Context context, boolean showQuantity) {
        this.context = context;
        this.showQuantity = showQuantity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spare_part, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The model stored at index 0 is never read, so its contents do not matter.
        boolean isHeading = position == 0;
        if (isHeading) {
            holder.txtItemNumber.setText(context.getString(R.string.item));
            holder.txtDescription.setText(context.getString(R.string.description));
            holder.txtQuantity.setText(context.getString(R.string.qty));
            holder.txtPrice.setText(context.getString(R.string.price));
        } else {
            SparePartModel part = list.get(position);
            holder.txtItemNumber.setText(part.getItem_number());
            holder.txtDescription.setText(part.getDescription());
            holder.txtQuantity.setText(String.valueOf(part.getQuantity()));
            // A null sales price leaves the cell empty; otherwise the price is followed by a space
            // and the currency string.
            String price = part.getSales_price() == null ? "" : part.getSales_price() + " " + context.getString(R.string.currency);
            holder.txtPrice.setText(price);
        }
        // Applied to the heading and the data rows alike, so the item and quantity columns stay
        // aligned with their headings.
        holder.txtItemNumber.setVisibility(showQuantity ? View.VISIBLE : View.GONE);
        holder.txtQuantity.setVisibility(showQuantity ? View.VISIBLE : View.GONE);

        // Both styles are set on every bind because a recycled holder that last showed the bold
        // heading would otherwise keep bold text on a data row.
        int style = isHeading ? Typeface.BOLD : Typeface.NORMAL;
        holder.txtItemNumber.setTypeface(null, style);
        holder.txtDescription.setTypeface(null, style);
        holder.txtQuantity.setTypeface(null, style);
        holder.txtPrice.setTypeface(null, style);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void add(SparePartModel part) {
        list.add(part);
        // Announces the new last index: with only the heading present (size 1), the first part
        // lands at index 1.
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(List<SparePartModel> parts) {
        if (parts == null) return;
        // Each part goes through add, so a batch of n parts produces n single-item inserts rather
        // than one range.
        for (SparePartModel part : parts) {
            add(part);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtItemNumber, txtDescription, txtQuantity, txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            txtItemNumber = itemView.findViewById(R.id.txtItemNumber);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }
    }
}
