/*
 * Shows a list of JobIssueItem entries as cards, each with a zero-padded count and an issue type,
 * and passes each card tap to a listener. The adapter keeps the list reference it is given rather
 * than copying it. setOpenJobsCount and setClosedJobsCount write counts into that list at
 * positions 0 and 1 and then rebind only that row, so the list needs at least two entries before
 * either is called.
 */
package com.galdetor.raqtan.Adapters.DashboardJobListBox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.JobIssueItem;

import java.util.List;

public class JobIssueBoxAdapter extends RecyclerView.Adapter<JobIssueBoxAdapter.ViewHolder> {

    Context context;
    private List<JobIssueItem> jobIssueItems;
    /**
     * Implemented by the owner; it receives the item behind each tapped card.
     */
    private IJobIssueBoxAdapter iJobIssueBoxAdapter;

    public JobIssueBoxAdapter(List<JobIssueItem> items, IJobIssueBoxAdapter iJobIssueBoxAdapter, Context context)
    {
        this.jobIssueItems = items;
        this.iJobIssueBoxAdapter = iJobIssueBoxAdapter;
        this.context = context;
    }


    @NonNull
    @Override
    public JobIssueBoxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.job_card_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final JobIssueBoxAdapter.ViewHolder holder, int position) {

        // Counts of 9 or less get a leading zero, so 7 shows as "07" while 12 shows as "12".
        if(jobIssueItems.get(position).getNo_of_issue()<=9){
            holder.no_of_issues.setText("0" +jobIssueItems.get(position).getNo_of_issue());
        }else{
            holder.no_of_issues.setText(String.valueOf(jobIssueItems.get(position).getNo_of_issue()));
        }
        holder.issue_type.setText(jobIssueItems.get(position).getIssue_type());

    }

    @Override
    public int getItemCount() {
        return jobIssueItems.size();
    }
    public void setOpenJobsCount(int count){
        // Index 0 is taken as the open-jobs entry; on an empty list this get throws
        // IndexOutOfBoundsException.
        jobIssueItems.get(0).setNo_of_issue(count);
        notifyItemChanged(0);
    }
    public void setClosedJobsCount(int count){
        // Index 1 is taken as the closed-jobs entry, so the list needs at least two items.
        jobIssueItems.get(1).setNo_of_issue(count);
        notifyItemChanged(1);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView issue_type, no_of_issues;
        private LinearLayout llContainer;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            issue_type = itemView.findViewById(R.id.issue_type);
            no_of_issues = itemView.findViewById(R.id.no_of_issues);
            llContainer =  itemView.findViewById(R.id.llContainer);
            // The font is set once when the holder is created, not on every bind.
            no_of_issues.setTypeface(ResourcesCompat.getFont(context,R.font.gotham_light));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition picks the item at the row as currently laid out, so the listener
            // gets the entry under the tapped card.
            iJobIssueBoxAdapter.onItemClickListener(jobIssueItems.get(getLayoutPosition()));
        }
    }

    public interface IJobIssueBoxAdapter {
        void onItemClickListener(JobIssueItem jobIssueItem);
    }
}
