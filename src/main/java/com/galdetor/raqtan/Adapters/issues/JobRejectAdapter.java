/*
 * Shows job rejection reasons as a single-choice list. Each row shows the Arabic or English title,
 * chosen by the stored language preference, and tapping a row moves the one checked mark there and
 * reports the choice to an optional listener. The only selection state is lastCheckedPosition,
 * which every bind compares against to set its checkbox, so rows keep no checked flag of their
 * own. addAll replaces the whole list and clears the choice.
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
import com.galdetor.raqtan.models.JobIssue.JobRejectReasonItems;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;
import java.util.List;

public class JobRejectAdapter extends RecyclerView.Adapter<JobRejectAdapter.ViewHolder> {

    Context context;

    /**
     * Index of the single checked row, or -1 when nothing is chosen; each checkbox's state is
     * derived from it on bind.
     */
    private int lastCheckedPosition = -1;

    private List<JobRejectReasonItems> list;

    private ItemClickListener itemClickListener;
    public JobRejectAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reject_reason, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        JobRejectReasonItems item = list.get(position);
        String title;
        // The comparison ignores case, so "ar" and "AR" both pick the Arabic title; any other
        // value falls back to English.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("AR")) {
             title = item.getTitleAr();
        } else {
             title = item.getTitleEn();
        }
        holder.tvTitle.setText(title);
        // Set on every bind, checked or not, because a recycled holder would otherwise keep the
        // checkbox state of the row it showed before.
        holder.cbCheck.setChecked(position == lastCheckedPosition);

        // The listener captures the item and position of this bind and passes both to the listener
        // after updating the selection.
        holder.itemView.setOnClickListener(v -> {
            // refresh both the previously checked row and the newly checked one
            int previousPosition = lastCheckedPosition;
            lastCheckedPosition = position;
            // For example, moving the choice from row 2 to row 5 rebinds row 2, which now
            // unchecks, and then row 5, which now checks.
            notifyItemChanged(previousPosition);
            notifyItemChanged(lastCheckedPosition);

            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(item,position);
            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces rather than appends, and resets the selection because the old index could now point
     * at a different reason.
     */
    public void addAll(List<JobRejectReasonItems> list) {
        this.list.clear();
        this.list.addAll(list);
        lastCheckedPosition = -1;
        notifyDataSetChanged();
    }

    public interface ItemClickListener{
        void onItemClickListener(JobRejectReasonItems rejectReasonItems, int position);
    }
    public void setClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    /**
     * Looks each view up by id once per holder so later binds reuse the references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public CheckBox cbCheck;
        public LinearLayout container;


        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            cbCheck = itemView.findViewById(R.id.cbCheck);
            container = itemView.findViewById(R.id.container);
        }
    }
}
