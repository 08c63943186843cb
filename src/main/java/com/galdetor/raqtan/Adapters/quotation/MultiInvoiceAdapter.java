/*
 * Shows a list of multi-invoice entries in a RecyclerView, one invoice_item row per entry, and
 * passes taps to a registered listener. Data comes in only through addAll, which replaces the
 * whole list and redraws it. Rows read the list by position when they are bound and when they are
 * clicked, so the list and the rows on screen must stay in step.
 */
package com.galdetor.raqtan.Adapters.quotation;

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
import com.galdetor.raqtan.models.JobIssue.MutliInvoiceDataEnt;

import java.util.ArrayList;
import java.util.List;

public class MultiInvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is zero before the first addAll. getMultiInvoices returns this
     * same list object, so edits made elsewhere appear on screen only after a notify call.
     */
    private List<MutliInvoiceDataEnt> invoices = new ArrayList<>();
    private Context adapterContext;
    private MultiInvoiceItemClickListener itemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        adapterContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_item, parent, false);
        return new InvoiceViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvoiceViewHolder) {
            InvoiceViewHolder invoiceHolder = (InvoiceViewHolder) holder;
            MutliInvoiceDataEnt multiInvoice = invoices.get(position);
            invoiceHolder.lblInvoiceNumber.setVisibility(View.VISIBLE);
            // String.replace removes every ".pdf", not only a trailing one, so "a.pdf.pdf" becomes
            // "a".
            invoiceHolder.txtInvoiceNumber.setText(multiInvoice.getFile_name().replace(".pdf", ""));
            // Clearing the date keeps a recycled row from showing old text.
            invoiceHolder.txtDate.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public List<MutliInvoiceDataEnt> getMultiInvoices() {
        return invoices;
    }

    public void setMultiInvoiceItemClickListener(MultiInvoiceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtInvoiceNumber)
        protected TextView txtInvoiceNumber;
        @BindView(R.id.txtDate)
        protected TextView txtDate;
        @BindView(R.id.lblInvoiceNumber)
        protected TextView lblInvoiceNumber;
        @BindView(R.id.imgRedDot)
        protected ImageView imgRedDot;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition indexes the current list, so the click delivers the entry drawn at
            // that spot. setMultiInvoiceItemClickListener must be called before the first tap.
            itemClickListener.onMultiInvoiceItemItemClick(invoices.get(getLayoutPosition()));
        }
    }

    public interface MultiInvoiceItemClickListener {
        void onMultiInvoiceItemItemClick(MutliInvoiceDataEnt mutliInvoiceDataEnt);
    }

    /**
     * Clearing first makes this a replace rather than an append, so an empty list empties the
     * adapter. notifyDataSetChanged then redraws every row.
     */
    public void addAll(List<MutliInvoiceDataEnt> list) {
        invoices.clear();
        invoices.addAll(list);
        notifyDataSetChanged();
    }
}
