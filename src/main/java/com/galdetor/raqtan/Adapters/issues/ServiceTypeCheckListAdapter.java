/*
 * Binds checklist entries to numbered rows, each showing its one-based position, the check point
 * text and a value line that joins value and unit. The value line is hidden when there is no
 * value. The adapter reads straight from the list passed in. A row tap reports that list's entry
 * and position to the listener set through setItemClickListener, if one is set.
 */
package com.galdetor.raqtan.Adapters.issues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.serviceType.ChecklistResponseModel;

import java.util.List;

/**
 * Numbered checklist points of a service type or job. The adapter shows the host's own list
 * instance, so the host refills that list and calls notifyDataSetChanged.
 */
public class ServiceTypeCheckListAdapter extends RecyclerView.Adapter<ServiceTypeCheckListAdapter.ViewHolder> {

    private final Context context;
    /**
     * getItemCount treats a null list as empty, so no row is ever bound against it.
     */
    private final List<ChecklistResponseModel> list;
    private ItemClickListener itemClickListener;

    public ServiceTypeCheckListAdapter(Context context, List<ChecklistResponseModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_checklist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChecklistResponseModel item = list.get(position);
        // Numbering comes from the row position, not from the data: the third row reads "3.".
        holder.tvNumber.setText((position + 1) + ".");
        holder.tvCheckPoint.setText(item.getCheckPoint());
        // The unit, when present, follows the value, e.g. "5 bar".
        String value = item.getValue() == null ? "" : item.getValue();
        // A unit with no value is dropped, so a row never shows a unit on its own.
        if (item.getUnit() != null && !item.getUnit().equals("") && !value.equals("")) {
            value = value + " " + item.getUnit();
        }
        holder.tvValue.setText(value);
        // An empty result hides the value view, which also resets a recycled row that showed a
        // value before.
        holder.tvValue.setVisibility(value.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ChecklistResponseModel item, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNumber, tvCheckPoint, tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvCheckPoint = itemView.findViewById(R.id.tvCheckPoint);
            tvValue = itemView.findViewById(R.id.tvValue);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time; while the row is being removed or the data is
                // changing it is NO_POSITION and the tap is ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && itemClickListener != null)
                    itemClickListener.onItemClick(list.get(position), position);
            });
        }
    }
}
