package com.galdetor.raqtan.Adapters.Feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.feedback.FeedbackQuestionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback options as check rows. The checkbox is the first child of each row's LinearLayout,
 * which FeedBackDialog relies on. A tap reports the item, its position and the new checked state;
 * the dialog decides the resulting selection and hands the whole list back through addAll.
 */
public class FeedbackQuestionsAdapter extends RecyclerView.Adapter<FeedbackQuestionsAdapter.ViewHolder> {

    private final Context context;
    private final List<FeedbackQuestionData> list;
    private ItemClickListener itemClickListener;

    public FeedbackQuestionsAdapter(Context context, List<FeedbackQuestionData> list) {
        this.context = context;
        // A copy, so the dialog's own list can be passed back to addAll safely.
        this.list = new ArrayList<>();
        if (list != null) this.list.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedbackQuestionData item = list.get(position);
        holder.tvQuestion.setText(item.getQuestionTitle());
        // Set on every bind because recycled holders keep the previous row's state.
        holder.cbQuestion.setChecked(item.isSelected());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents and redraws every row.
     */
    public void addAll(List<FeedbackQuestionData> data) {
        List<FeedbackQuestionData> copy = new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(FeedbackQuestionData feedbackQuestionData, int position, boolean isSelected);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbQuestion;
        private final TextView tvQuestion;

        ViewHolder(View itemView) {
            super(itemView);
            cbQuestion = itemView.findViewById(R.id.cbQuestion);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);

            // A click (not a checked-change callback) is used, so rebinding never reports a tap.
            cbQuestion.setOnClickListener(v -> report(cbQuestion.isChecked()));
            itemView.setOnClickListener(v -> {
                cbQuestion.setChecked(!cbQuestion.isChecked());
                report(cbQuestion.isChecked());
            });
        }

        private void report(boolean checked) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(list.get(position), position, checked);
            } else {
                list.get(position).setSelected(checked);
            }
        }
    }
}
