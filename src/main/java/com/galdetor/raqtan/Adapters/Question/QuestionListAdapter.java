/*
 * Binds each answered Question to a card row: the question text on top and the chosen answer's
 * title below, picked in Arabic or English from LanguagePref on every bind. Rows arrive through
 * addAll, which appends and announces only the new range, and leave through clear.
 */
package com.galdetor.raqtan.Adapters.Question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Question.Question;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;
import java.util.List;

/**
 * Review cards of the answered questions: the question as it was asked and the chosen answer in
 * the app language.
 */
public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {

    private final Context context;
    private final List<Question> questions = new ArrayList<>();

    public QuestionListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question question = questions.get(position);
        holder.tvQuestion.setText(question.getQuestion());
        // Only the stored language "ar", in any letter case, selects the Arabic title; every other
        // value shows the English one. The check runs on each bind, so a language change shows on
        // rows as they rebind.
        if (LanguagePref.getInstance(context).getLanguage().equalsIgnoreCase("ar")) {
            holder.tvAnswer.setText(question.getTitle_ar());
        } else {
            holder.tvAnswer.setText(question.getTitle_en());
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void addAll(List<Question> list) {
        if (list == null) return;
        // Taken before the append so the insert range starts at the first new row: with 4 rows and
        // 3 added, rows 4 to 6 are announced.
        int start = questions.size();
        questions.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        questions.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvQuestion, tvAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
