/*
 * Shows invoices as rows with job number, equipment name, restaurant name and branch, creation
 * date and a dot for pending status. A tapped row's invoice is reported to an IInvoiceAdapter. The
 * adapter keeps the list reference it was given, so addAll also grows the caller's list, and
 * getInvoices returns that same list. All rows use a single view type.
 */
package com.galdetor.raqtan.Adapters.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.List;

public class InvoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private IInvoiceAdapter iInvoiceAdapter;

    private Context adapterContext;

    private List<InvoiceResponse> invoices;

    /**
     * invoices must not be null, since getItemCount reads its size.
     */
    public InvoicesAdapter(List<InvoiceResponse> invoices, IInvoiceAdapter iInvoiceAdapter) {
        this.invoices = invoices;
        this.iInvoiceAdapter = iInvoiceAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        adapterContext = parent.getContext();
        View invoiceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoices_item, parent, false);
        return new InvoiceViewHolder(invoiceView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvoiceViewHolder) {
            InvoiceViewHolder invoiceHolder = (InvoiceViewHolder) holder;
            InvoiceResponse invoiceResponse = invoices.get(position);
            if (invoiceResponse.getJobNumber() != null) {
                // Appending an empty string turns the job number into text.
                invoiceHolder.txtInvoiceNumber.setText(invoiceResponse.getJobNumber() + "");
            } else {
                invoiceHolder.txtInvoiceNumber.setText("");
            }
            // getProductEquipment() is read without a null check, so every invoice is expected to
            // carry one.
            invoiceHolder.txtSerialNumber.setText(invoiceResponse.getProductEquipment().getFinalName());
            invoiceHolder.txtRestaurantName.setText(invoiceResponse.getRestaurantTitle());
            invoiceHolder.txtRestaurantBranch.setText(HelperUtils.trimTextAndAddDotsInEnd(invoiceResponse.getBranch(),50));
            // createdAt is parsed with the first pattern and shown with the second, which gives
            // the abbreviated month, day and year.
            invoiceHolder.txtDate.setText(HelperUtils.getFormattedDate(invoiceResponse.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));

            // The status match ignores case, so "pending" shows the dot too. A null status hides
            // the dot.
            if (invoiceResponse != null && invoiceResponse.getStatus() != null) {
                if (invoiceResponse.getStatus().equalsIgnoreCase("PENDING")) {
                    invoiceHolder.imgRedDot.setVisibility(View.VISIBLE);
                } else {
                    invoiceHolder.imgRedDot.setVisibility(View.GONE);
                }
            } else {
                invoiceHolder.imgRedDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public List<InvoiceResponse> getInvoices() {
        return invoices;
    }

    public void addAll(List<InvoiceResponse> invoices) {
        // Example: with 10 rows, adding 5 makes the size 15, so the insert is reported at 15 - 5 =
        // 10 for 5 rows.
        this.invoices.addAll(invoices);
        // new rows start right after the previous last item
        notifyItemRangeInserted(this.invoices.size() - invoices.size(), invoices.size());
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtInvoiceNumber)
        protected TextView txtInvoiceNumber;

        @BindView(R.id.txtSerialNumber)
        protected TextView txtSerialNumber;

        @BindView(R.id.txtRestaurantName)
        protected TextView txtRestaurantName;

        @BindView(R.id.txtRestaurantBranch)
        protected TextView txtRestaurantBranch;

        @BindView(R.id.txtDate)
        protected TextView txtDate;

        @BindView(R.id.imgRedDot)
        protected ImageView imgRedDot;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's current place in the layout, so the invoice looked
            // up is the one now shown there.
            iInvoiceAdapter.onInvoiceItemItemClick(invoices.get(getLayoutPosition()));
        }
    }

    /**
     * Supplied through the constructor and called once per row tap with that row's invoice.
     */
    public interface IInvoiceAdapter {
        void onInvoiceItemItemClick(InvoiceResponse invoiceResponse);
    }


}
