/*
 * Shows CancelEntResponseData reasons as rows with a checkbox and a title in Arabic or English,
 * where only the row at lastCheckedPosition is checked. addAll swaps in the whole list and drops
 * the choice. A tap on the row or on its checkbox moves lastCheckedPosition, rebinds the old and
 * new rows, and passes the chosen reason to the ItemClickListener.
 */
package com.galdetor.raqtan.Adapters.issues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.cancel.CancelEntResponseData;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows job-cancel reasons as single-choice rows, like JobRejectAdapter. At most one row is checked,
 * tracked by its adapter position, and a tap reports the chosen reason.
 */
public class CancelAnswerAdapter extends RecyclerView.Adapter<CancelAnswerAdapter.ViewHolder> {

    private final Context context;
    /**
     * -1 means no reason has been chosen yet.
     */
    private int lastCheckedPosition = -1;
    private final List<CancelEntResponseData> list;
    private ItemClickListener itemClickListener;

    public CancelAnswerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reject_reason, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CancelEntResponseData item = list.get(position);
        // Any language other than "AR" (compared case-insensitively) falls back to English.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR")) {
            holder.tvTitle.setText(item.getTitleAr());
        } else {
            holder.tvTitle.setText(item.getTitleEn());
        }
        // Set on every bind, so a recycled holder never keeps a previous row's check.
        holder.cbCheck.setChecked(position == lastCheckedPosition);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the current reasons and clears the choice.
     */
    public void addAll(List<CancelEntResponseData> data) {
        list.clear();
        if (data != null) list.addAll(data);
        // Resetting here keeps a stale position from checking a different reason in the new list.
        lastCheckedPosition = -1;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(CancelEntResponseData cancelEntResponseData);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        CheckBox cbCheck;
        LinearLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            cbCheck = itemView.findViewById(R.id.cbCheck);
            container = itemView.findViewById(R.id.container);
            // One listener serves both the row and the checkbox because the checkbox handles its
            // own taps and does not pass them to the row. Tapping an already checked box toggles
            // it off for a moment, but the rebind of that position sets it checked again, so a
            // choice can be moved but never cleared.
            View.OnClickListener choose = v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                int previous = lastCheckedPosition;
                lastCheckedPosition = position;
                // Example: with row 1 checked, tapping row 3 rebinds row 1 unchecked and row 3
                // checked.
                if (previous > -1) notifyItemChanged(previous);
                notifyItemChanged(position);
                if (itemClickListener != null) itemClickListener.onItemClick(list.get(position));
            };
            itemView.setOnClickListener(choose);
            cbCheck.setOnClickListener(choose);
        }
    }
}
