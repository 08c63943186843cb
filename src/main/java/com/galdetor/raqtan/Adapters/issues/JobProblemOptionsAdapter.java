/*
 * Lists job problem options as text rows and chooses each row's label. An option with isOther
 * equal to 1 shows its own other-title; otherwise the Arabic title is used when lang is "ar" in
 * any case, and the English title in every other case. addAll replaces the whole content and
 * redraws every row.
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
import com.galdetor.raqtan.models.JobIssue.JobProblemOptions;

import java.util.ArrayList;
import java.util.List;

public class JobProblemOptionsAdapter extends RecyclerView.Adapter<JobProblemOptionsAdapter.ViewHolder> {
    /**
     * List owned by the adapter. It starts empty and is filled only through addAll.
     */
    private final List<JobProblemOptions> list;
    private ServiceTypeCheckListAdapter.ItemClickListener itemClickListener;
    Context context;
    /**
     * Language code, compared ignoring case. It must not be null, because equalsIgnoreCase is
     * called on it.
     */
    String lang;

    public JobProblemOptionsAdapter(Context context, String lang) {
        this.context = context;
        this.lang = lang;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_problem_options, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JobProblemOptions item = list.get(position);
        // Only the value 1 marks a custom entry; any other value falls through to the language
        // choice.
        if (item.getIsOther() == 1)
            holder.tvTitle.setText(item.getOtherTitle());
        else {
            if (lang.equalsIgnoreCase("ar"))
                holder.tvTitle.setText(item.getTitleAr());
            else
                holder.tvTitle.setText(item.getTitleEn());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the single title view, found by id once per row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View item) {
            super(item);
            tvTitle = item.findViewById(R.id.tvTitle);
        }
    }


    public void addAll(List<JobProblemOptions> jobProblemOptions) {
        // Clearing first makes repeated calls replace the content rather than append to it.
        this.list.clear();
        this.list.addAll(jobProblemOptions);
        notifyDataSetChanged();
    }

}
