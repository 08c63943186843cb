/*
 * Shows one survey page: its number, its question text and a vertical list of options. setQuestion
 * must run before the view is created, because onCreateView reads item and question_no. A tap on
 * an option either runs its call_to_action on the hosting QuestionActivity or asks the activity
 * for the next question.
 */
package com.galdetor.raqtan.RequestIssueNew.Question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdetor.raqtan.Adapters.Options.OptionAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Question.OptionModel;
import com.galdetor.raqtan.models.Question.QuestionItem;

public class QuestionFragment extends BaseFragment implements OptionAdapter.ItemClickListener{
    Unbinder unbinder;
    OptionAdapter optionAdapter;

    @BindView(R.id.txtQuestion)
    TextView txtQuestion;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.questionNo)
    TextView questionNo;
    @BindView(R.id.questionNoBox)
    LinearLayout questionNoBox;

    int question_no;
    QuestionItem item;


    /**
     * QuestionActivity calls this before adding the page to its adapter; both values are kept only
     * in these fields.
     */
    public void setQuestion(int question_no, QuestionItem item) {
        this.question_no = question_no;
        this.item = item;
    }

    Bundle bundle = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        initAdapter();
        questionNo.setText(String.valueOf(question_no));
        txtQuestion.setText(item.getQuestion());
        // An empty option list hides the number box. A JSON null
        // call_to_action arrives as the string "null", and only then is the number box shown.
        if(!item.getOptionArrayList().isEmpty()
                && item.getOptionArrayList().get(0).getCall_to_action().equals("null")){

            questionNoBox.setVisibility(View.VISIBLE);
        }else{
            questionNoBox.setVisibility(View.GONE);
        }
        setData(item);

        return v;
    }


    /**
     * Registers this fragment as the click listener, so taps reach onItemClick.
     */
    private void initAdapter() {
        optionAdapter = new OptionAdapter(getContext());
        optionAdapter.setClickListener(this);
        optionRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        optionRecyclerView.setAdapter(optionAdapter);
    }

    private void setData(QuestionItem item) {
        // An empty option list leaves the adapter empty.
        if (item.getOptionArrayList().size() > 0) {
            optionAdapter.addAll(item.getOptionArrayList());
        }
    }

    /**
     * Casts context to QuestionActivity, so this page works only inside that activity. Values of
     * "" and "null" mean no action and advance with the tapped position, which must match the
     * option's index in the activity's jsonArray. Unknown action strings do nothing.
     */
    @Override
    public void onItemClick(OptionModel option, int position) {
        if(!option.getCall_to_action().equals("") && !option.getCall_to_action().equals("null")){
            switch (option.getCall_to_action()) {
                case "restart":
                    ((QuestionActivity)context).restart();
                    break;
                case "problem_resolved":
                    ((QuestionActivity)context).problemResolved();
                    break;
                case "request_service":
                    ((QuestionActivity)context).continueToRequestService();
                    break;
            }
        }
        else{
            ((QuestionActivity)context).nextQuestion(position);

        }

    }
}
