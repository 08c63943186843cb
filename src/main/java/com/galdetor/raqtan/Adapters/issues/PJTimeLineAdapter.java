/*
 * Renders a vertical status timeline. Each row shows a status label, its timestamp split into a
 * date and a time, and three connector line segments whose colours and visibility follow the
 * entry's status_value. Value 0 colours the text and all segments blue, 1 shows llView with a blue
 * upper segment and grey below, and 2 greys everything. Any other value leaves the views as a
 * recycled holder last had them. Entries are only appended, through addAll or add, and each append
 * redraws the whole list; the holder's views are bound by ButterKnife in its constructor.
 */
package com.galdetor.raqtan.Adapters.issues;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.SDList.TimeLineStatus;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;

public class PJTimeLineAdapter extends RecyclerView.Adapter<PJTimeLineAdapter.ViewHolder> {



    private Context context;
    private boolean isLast = false;

    /**
     * Backing list in display order; nothing clears it, so repeated addAll calls accumulate
     * entries.
     */
    private ArrayList<TimeLineStatus> statusList;

    public PJTimeLineAdapter(Context context){
        this.context = context;
        statusList = new ArrayList<>();
    }

    @NonNull
    @Override
    public PJTimeLineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_timeline_item, parent, false);
        return new PJTimeLineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PJTimeLineAdapter.ViewHolder holder, int position) {
        TimeLineStatus timeLineStatus = statusList.get(position);
        holder.txtStatus.setText(timeLineStatus.getStatus());
        // The same raw time, read with the "yyyy-MM-dd HH:mm:ss" pattern, is formatted twice, once
        // as "MMM d, yyyy" and once as "h:mma", and the two are joined with four spaces.
        holder.txtTime.setText(HelperUtils.getFormattedDateWithUTC(timeLineStatus.getTime(),
                "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy") +"    " +  HelperUtils.getFormattedDateWithUTC(timeLineStatus.getTime(),
                "yyyy-MM-dd HH:mm:ss", "h:mma"));

        // Reset first because only the status 1 branch can hide the lower line, and a recycled
        // holder would otherwise keep it hidden.
        holder.crowLowerLine.setVisibility(View.VISIBLE);
        // Status 0: extra view hidden, status text and the whole connector in blue.
        if (timeLineStatus.getStatus_value() == 0){
            holder.llView.setVisibility(View.GONE);
            holder.txtStatus.setTextColor(ContextCompat.getColor(context,R.color.blue_gradient_color_1));
            holder.txtTime.setTextColor(ContextCompat.getColor(context,R.color.dark_gradient_color_1));

            holder.crowLowerLine.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_gradient_color_1));
            holder.crowMiddleLine.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_gradient_color_1));
            holder.crowUpperLine.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_gradient_color_1));
        }else if (timeLineStatus.getStatus_value() == 1) {
            holder.llView.setVisibility(View.VISIBLE);
            holder.txtStatus.setTextColor(ContextCompat.getColor(context, R.color.blue_gradient_color_1));
            holder.txtTime.setTextColor(ContextCompat.getColor(context,R.color.dark_gradient_color_1));
            holder.crowLowerLine.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light_view_color));
            holder.crowMiddleLine.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light_view_color));
            holder.crowUpperLine.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_gradient_color_1));

            // The lower segment is hidden only on the final row so the line does not run past the
            // last entry; with 4 entries, position 3 hides it.
            if (position == statusList.size() -1){
                holder.crowLowerLine.setVisibility(View.GONE);
            }else{
                holder.crowLowerLine.setVisibility(View.VISIBLE);
            }

        }else if (timeLineStatus.getStatus_value() == 2){
            holder.txtStatus.setTextColor(ContextCompat.getColor(context,R.color.gray_color));
            holder.txtTime.setTextColor(ContextCompat.getColor(context,R.color.gray_color));
            holder.llView.setVisibility(View.GONE);
            holder.crowLowerLine.setBackgroundColor(ContextCompat.getColor(context,R.color.grey_light_view_color));
            holder.crowMiddleLine.setBackgroundColor(ContextCompat.getColor(context,R.color.grey_light_view_color));
            holder.crowUpperLine.setBackgroundColor(ContextCompat.getColor(context,R.color.grey_light_view_color));

        }

    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    /**
     * Appends to the existing entries and redraws every row.
     */
    public void addAll(ArrayList<TimeLineStatus> list ){
        statusList.addAll(list);
        notifyDataSetChanged();
    }
    public void add(TimeLineStatus timeLineStatus){
        statusList.add(timeLineStatus);
        notifyDataSetChanged();
    }

    /**
     * The fields are not private so that the binding class can assign them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtStatus)
        protected TextView txtStatus;
        @BindView(R.id.txtTime)
        protected TextView txtTime;
        @BindView(R.id.llView)
        protected RelativeLayout llView;
        @BindView(R.id.crowLowerLine)
        protected View crowLowerLine;
        @BindView(R.id.crowMiddleLine)
        protected View crowMiddleLine;
        @BindView(R.id.crowUpperLine)
        protected View crowUpperLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void setColorAnimation(final View view) {
        int colorFrom = context.getResources().getColor(R.color.grey_light_view_color);
        int colorTo = context.getResources().getColor(R.color.blue_gradient_color_1);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(400); // milliseconds

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();

    }

}
