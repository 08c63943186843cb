/*
 * Shows a list of question options as rows whose layout depends on each option's call-to-action
 * text. getItemViewType maps that text to a number from 0 to 3, onCreateViewHolder inflates the
 * layout for that number, and onBindViewHolder sets the option text and a tap handler that passes
 * the option and its position to the listener set through setClickListener. Options are only
 * appended, through addAll, which makes every row rebind.
 */
package com.galdetor.raqtan.Adapters.Options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Question.OptionModel;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<OptionModel> optionArrayList;
    ItemClickListener mClickListener;
    int PROBLEM_RESOLVED = 1,REQUEST_SERVICE = 2,RESTART = 3,DEFAULT = 0;

    public OptionAdapter(Context context) {
        this.context = context;
        optionArrayList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cases must match the numbers getItemViewType returns; e.g. "restart" gives 3 and so
        // the restart layout.
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.option_item_problem_solved, parent, false);
                return new OptionVH(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.option_item_request_service, parent, false);
                return new OptionVH(view);
            }
            case 3: {
                View view = inflater.inflate(R.layout.option_item_restart, parent, false);
                return new OptionVH(view);
            }
            case 0: {
                View view = inflater.inflate(R.layout.option_item_default, parent, false);
                return new OptionVH(view);
            }
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final OptionModel option = optionArrayList.get(position);
        OptionVH optionVH = (OptionVH) holder;

        optionVH.txtOption.setText(option.getOption());

        // Each bind replaces the handler from the row this holder showed before, so a tap reports
        // this row's option. The listener field is read at tap time, so one set after binding
        // still receives clicks.
        optionVH.optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null){
                    mClickListener.onItemClick(option,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any text other than the three named actions falls back to type 0, the default layout.
        String callToNAction = optionArrayList.get(position).getCall_to_action();
        switch (callToNAction){
            case "problem_resolved":return 1;
            case "request_service":return 2;
            case "restart":return 3;
            default:return 0;
        }
    }

    public void addAll(ArrayList<OptionModel> optionList){
        // New options go after the existing ones; notifyDataSetChanged makes every row rebind.
        optionArrayList.addAll(optionList);
        notifyDataSetChanged();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on an option
    public interface ItemClickListener {
        void onItemClick(OptionModel option, int position);
    }

    protected class OptionVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOption)
        TextView txtOption;
        @BindView(R.id.option)
        LinearLayout optionLayout;

        public OptionVH(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
