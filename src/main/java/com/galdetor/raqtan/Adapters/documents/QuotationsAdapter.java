/*
 * Shows quotations in a RecyclerView, one row per QuotationResponse, and passes a tapped row's
 * quotation to an IQuotationsAdapter. The adapter keeps the caller's list itself rather than a
 * copy. addAll appends to that same list, so the list passed in must be mutable.
 * onCreateViewHolder records the parent's context, and onBindViewHolder later uses it to load the
 * status icons.
 */
package com.galdetor.raqtan.Adapters.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.List;

public class QuotationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, used directly. getQuotations returns the same object, so changes made
     * outside reach the rows without any notify call.
     */
    private List<QuotationResponse> quotations;
    /**
     * Set from the parent each time a row is created, and used for drawables during binding.
     */
    private Context adapterContext;
    private IQuotationsAdapter iQuotationsAdapter;

    public QuotationsAdapter(List<QuotationResponse> quotations, IQuotationsAdapter iQuotationsAdapter) {
        this.quotations = quotations;
        this.iQuotationsAdapter = iQuotationsAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        adapterContext = parent.getContext();
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotations_item, parent, false);
        return new QuotationViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuotationViewHolder) {
            QuotationViewHolder vh = (QuotationViewHolder) holder;
            // The position indexes the list directly, because every row here is a quotation row.
            QuotationResponse response = quotations.get(position);

            // The job number is shown only when both the job and its number exist. Concatenating
            // with an empty string turns the number into text.
            if (response.getJob() != null && response.getJob().getJobNumber() != null)
                vh.txtQuotationNumber.setText("" + response.getJob().getJobNumber());
            vh.txtSerialNumber.setText(response.getProductEquipment().getFinalName());
            vh.txtRestaurantName.setText(response.getRestaurantTitle());
            vh.txtRestaurantBranch.setText(HelperUtils.trimTextAndAddDotsInEnd(response.getBranch(), 50));
            // Turns the created-at timestamp, given as year-month-day with a 24-hour time, into an
            // abbreviated month, day and year.
            String inputPattern = "yyyy-MM-dd HH:mm:ss";
            String outputPattern = "MMM d, yyyy";
            vh.txtDate.setText(HelperUtils.getFormattedDate(response.getCreatedAt(), inputPattern, outputPattern));

            // Status is matched case-insensitively by upper-casing it, so it must not be null.
            // ACCEPT and SENT share the orange icon. Any status outside the five listed sets no
            // icon.
            if (response.getStatus().toUpperCase().equals("PENDING"))
                vh.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.accepted_quotations_issues));
            else if (response.getStatus().toUpperCase().equals("ACCEPT"))
                vh.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.quotation_icon_orange));
            else if (response.getStatus().toUpperCase().equals("SENT"))
                vh.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.quotation_icon_orange));
            else if (response.getStatus().toUpperCase().equals("REJECT"))
                vh.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.pending_quotation));
            else if (response.getStatus().toUpperCase().equals("EXPIRED"))
                vh.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.expired_quotations_issues));

            // The red dot shows only when the job status, ignoring case, is "awaiting quotation
            // approval" and the quotation is PENDING; otherwise it is hidden. Without a job, its
            // visibility is left untouched.
            if (response != null && response.getJob() != null) {
                if (response.getJob().getJobStatus().toLowerCase().equals("awaiting quotation approval")) {
                    if (response.getStatus().toUpperCase().equals("PENDING"))
                        vh.imgRedDot.setVisibility(View.VISIBLE);
                    else
                        vh.imgRedDot.setVisibility(View.GONE);
                } else
                    vh.imgRedDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return quotations.size();
    }

    /**
     * Row holder whose views ButterKnife binds by id in the constructor. The whole row view is the
     * click target.
     */
    public class QuotationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtQuotationNumber)
        protected TextView txtQuotationNumber;
        @BindView(R.id.txtDate)
        protected TextView txtDate;
        @BindView(R.id.txtSerialNumber)
        protected TextView txtSerialNumber;
        @BindView(R.id.txtRestaurantName)
        protected TextView txtRestaurantName;
        @BindView(R.id.txtRestaurantBranch)
        protected TextView txtRestaurantBranch;
        @BindView(R.id.imgQuotation)
        protected ImageView imgQuotation;
        @BindView(R.id.imgRedDot)
        protected ImageView imgRedDot;


        public QuotationViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the tapped row back to its entry in the list, and the full
            // QuotationResponse goes to the listener.
            iQuotationsAdapter.onQuotationItemItemClick(quotations.get(getLayoutPosition()));
        }
    }

    /**
     * Callback the host implements to react to a tapped quotation.
     */
    public interface IQuotationsAdapter {
        void onQuotationItemItemClick(QuotationResponse quotationResponse);
    }

    public List<QuotationResponse> getQuotations() {
        return quotations;
    }

    public void addAll(List<QuotationResponse> quotations) {
        this.quotations.addAll(quotations);
        // The start index is computed after the append. For example, 10 existing plus 5 new gives
        // a size of 15, so the insert starts at 15 - 5 = 10 with a count of 5.
        notifyItemRangeInserted(this.quotations.size() - quotations.size(), quotations.size());
    }
}
