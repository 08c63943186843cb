/*
 * Draws one row per status change, each with a status text, a time stamp and three vertical line
 * segments. Their colours follow the status value: a later status is all grey, the current one has
 * a blue upper segment and a visible marker, and an earlier one is fully blue. The adapter keeps
 * the list passed in, using an empty list in place of null, and reads it on every bind. It offers
 * no method to change that list.
 */
package com.galdetor.raqtan.Adapters.issues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.TimelineResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical timeline of a job's status changes, coloured like PJTimeLineAdapter rows (llView marks
 * the current status). The line starts at the first row and stops at the last one.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    /**
     * Never null after construction, so getItemCount and the last-row check need no null test.
     */
    private final List<TimelineResponse> timeline;

    public TimelineAdapter(List<TimelineResponse> timeline) {
        this.timeline = timeline == null ? new ArrayList<>() : timeline;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_timeline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Colours are resolved from the row's own context on each bind.
        Context context = holder.itemView.getContext();
        TimelineResponse item = timeline.get(position);
        holder.txtStatus.setText(item.getStatus());
        // "yyyy-MM-dd HH:mm:ss" in UTC, shown as date and clock time joined by four spaces.
        if (item.getTime() != null && !item.getTime().equals("")) {
            // Both halves parse the same string with the same input pattern; only the output
            // pattern differs, "MMM d, yyyy" for the date and "h:mma" for a 12-hour clock time
            // with AM or PM.
            holder.txtTime.setText(HelperUtils.getFormattedDateWithUTC(item.getTime(),
                    "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy") + "    " + HelperUtils.getFormattedDateWithUTC(item.getTime(),
                    "yyyy-MM-dd HH:mm:ss", "h:mma"));
        } else {
            // Cleared explicitly so a recycled row never keeps the previous entry's time.
            holder.txtTime.setText("");
        }
        // Blue marks a part of the line that has been reached, grey a part that has not been
        // reached yet.
        int blue = ContextCompat.getColor(context, R.color.blue_gradient_color_1);
        int grey = ContextCompat.getColor(context, R.color.grey_light_view_color);
        // Same status values as PJTimeLineAdapter: 0 done, 1 current, 2 still to come.
        if (item.getStatus_value() == 2) {
            holder.llView.setVisibility(View.GONE);
            holder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.txtTime.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.crowUpperLine.setBackgroundColor(grey);
            holder.crowMiddleLine.setBackgroundColor(grey);
            holder.crowLowerLine.setBackgroundColor(grey);
        } else if (item.getStatus_value() == 1) {
            // In the current row, the segment coming from the row above is reached and the
            // segments below are not. This is the only branch that shows the llView marker.
            holder.llView.setVisibility(View.VISIBLE);
            holder.txtStatus.setTextColor(blue);
            holder.txtTime.setTextColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
            holder.crowUpperLine.setBackgroundColor(blue);
            holder.crowMiddleLine.setBackgroundColor(grey);
            holder.crowLowerLine.setBackgroundColor(grey);
        } else {
            // Any value other than 1 or 2, not only 0, lands here and is drawn as done.
            holder.llView.setVisibility(View.GONE);
            holder.txtStatus.setTextColor(blue);
            holder.txtTime.setTextColor(ContextCompat.getColor(context, R.color.dark_gradient_color_1));
            holder.crowUpperLine.setBackgroundColor(blue);
            holder.crowMiddleLine.setBackgroundColor(blue);
            holder.crowLowerLine.setBackgroundColor(blue);
        }
        // The line starts at the first row and stops at the last; set both ways on every bind
        // because holders are recycled.
        holder.crowUpperLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Example with three rows: row 0 hides its upper segment, row 2 hides its lower one, and
        // row 1 shows both. A single row hides both, leaving only its middle segment.
        holder.crowLowerLine.setVisibility(position == timeline.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return timeline.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtStatus, txtTime;
        private final RelativeLayout llView;
        private final View crowLowerLine, crowMiddleLine, crowUpperLine;

        ViewHolder(View itemView) {
            super(itemView);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtTime = itemView.findViewById(R.id.txtTime);
            llView = itemView.findViewById(R.id.llView);
            crowLowerLine = itemView.findViewById(R.id.crowLowerLine);
            crowMiddleLine = itemView.findViewById(R.id.crowMiddleLine);
            crowUpperLine = itemView.findViewById(R.id.crowUpperLine);
        }
    }
}
