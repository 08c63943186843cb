/*
 * Shows either invoices or quotations in one RecyclerView; isInvoice, fixed at construction, picks
 * the mode, and taps become listener calls. The adapter holds both lists and fills them from
 * constructor arguments or from addAll, addInvoiceWithQuotation and addServiceCompletionData, each
 * of which ends with a full redraw. Binding looks up the row's entry by position and sets its
 * title, date, icon and red dot from the entry's status and its job's status. An invoice tap
 * searches the quotation list for matching quotes and passes the invoice together with each match,
 * or with null, to the listener.
 */
package com.galdetor.raqtan.Adapters.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationMainResponse;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<QuotationResponse> quotations;
    private List<InvoiceResponse> invoices;
    private Context adapterContext;
    private ItemClickListener itemClickListener;
    /**
     * This flag never changes after construction. It chooses the row layout in onCreateViewHolder
     * and the list that getItemCount counts, so only one of the two lists is ever on screen.
     */
    private boolean isInvoice;
    private IQuotationAdapter iQuotationAdapter;
    /**
     * Only the four-argument constructor sets this. When it is true, every ordinary invoice row is
     * titled with the service report string and its number label is hidden.
     */
    private boolean isServiceCompletion=false;

    /**
     * Wraps iQuotationAdapter in an ItemClickListener that forwards both callbacks unchanged. The
     * lists are stored by reference, so getInvoices and getQuotations return the caller's own
     * objects.
     */
    public QuotationAdapter(List<InvoiceResponse> invoices, List<QuotationResponse> quotations, IQuotationAdapter iQuotationAdapter, boolean isInvoice) {
        this.invoices = invoices;
        this.quotations = quotations;
        this.iQuotationAdapter = iQuotationAdapter;
        this.itemClickListener = new ItemClickListener() {
            @Override
            public void onInvoiceItemClick(InvoiceResponse invoice, QuotationResponse quote) {
                iQuotationAdapter.onInvoiceItemClick(invoice, quote);
            }

            @Override
            public void onQuotationItemItemClick(QuotationResponse quotationResponse) {
                iQuotationAdapter.onQuotationItemItemClick(quotationResponse);
            }
        };
        this.isInvoice = isInvoice;
    }

    /**
     * Leaves itemClickListener unset, so setItemClickListener must be called before the first row
     * is tapped.
     */
    public QuotationAdapter(List<InvoiceResponse> invoices, List<QuotationResponse> quotations, boolean isInvoice) {
        this.invoices = invoices;
        this.quotations = quotations;
        this.isInvoice = isInvoice;
    }

    /**
     * Works like the three-argument form but also turns on service report titling for invoice
     * rows.
     */
    public QuotationAdapter(List<InvoiceResponse> serviceCompletionReports, List<QuotationResponse> quotationResponses, boolean isInvoice, boolean isServiceCompletion) {
        this.invoices = serviceCompletionReports;
        this.quotations = quotationResponses;
        this.isInvoice = isInvoice;
        this.isServiceCompletion=isServiceCompletion;
    }

    /**
     * Starts with two empty lists, which are later filled through addAll, addInvoiceWithQuotation
     * or addServiceCompletionData.
     */
    public QuotationAdapter(boolean isInvoice) {
        this.invoices = new ArrayList<>();
        this.quotations = new ArrayList<>();
        this.isInvoice = isInvoice;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder reads this context for strings and drawables. RecyclerView creates a
        // holder before it binds one, so the context is set by the time binding uses it.
        adapterContext = parent.getContext();
        if (isInvoice) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_item, parent, false);
            return new InvoiceViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotation_item, parent, false);
            return new QuotationViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvoiceViewHolder) {
            InvoiceViewHolder invoiceHolder = (InvoiceViewHolder) holder;
            InvoiceResponse invoice = invoices.get(position);
            // A row whose id equals the service completion report string is a special entry: its
            // number label is hidden, its title is the service report string and its date is
            // empty.
            if (invoice.getId().equals(HelperUtils.getStringByResourceId(R.string.service_completion_report, adapterContext))) {
                invoiceHolder.lblInvoiceNumber.setVisibility(View.GONE);
                invoiceHolder.txtInvoiceNumber.setText(HelperUtils.getStringByResourceId(R.string.service_report, adapterContext));
                invoiceHolder.txtDate.setText("");
            } else {
                invoiceHolder.lblInvoiceNumber.setVisibility(View.VISIBLE);
                String id = invoice.getId();
                // Short ids are shown as the job number instead
                if (id != null && id.length() < 10) {
                    // For example, a 7-character id is replaced by the job number, while a
                    // 10-character id is kept. A null id skips this step.
                    id = "" + invoice.getJob().getJobNumber();
                }
                // This runs after the length check, so the service report title overrides both the
                // id and the job number.
                if(isServiceCompletion){
                    id=HelperUtils.getStringByResourceId(R.string.service_report, adapterContext);
                    invoiceHolder.lblInvoiceNumber.setVisibility(View.GONE);
                }
                invoiceHolder.txtInvoiceNumber.setText(id.replace(".pdf", ""));
                // HelperUtils converts the created-at text from the yyyy-MM-dd HH:mm:ss form into
                // the MMM d, yyyy form.
                invoiceHolder.txtDate.setText(HelperUtils.getFormattedDate(invoice.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));
            }

            // The dot is set only for rows linked to a job; otherwise its visibility stays as the
            // reused row left it. toLowerCase makes the status match ignore case, so "Invoiced
            // (Not Paid)" also counts.
            if (invoice != null && invoice.getJob()!=null) {
                if (invoice.getJob().getJobStatus().toLowerCase().equals("invoiced (not paid)")) {
                    invoiceHolder.imgRedDot.setVisibility(View.VISIBLE);
                } else {
                    invoiceHolder.imgRedDot.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof QuotationViewHolder) {
            QuotationViewHolder quotationHolder = (QuotationViewHolder) holder;
            QuotationResponse quotation = quotations.get(position);
            // Every ".pdf" in the file name is removed before it is shown as the quotation number.
            quotationHolder.txtQuotationNumber.setText(quotation.getFileName().replace(".pdf", ""));
            quotationHolder.txtDate.setText(HelperUtils.getFormattedDate(quotation.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));
            // The status is upper-cased before each comparison, so "sent" and "SENT" choose the
            // same icon. A status outside these five leaves whatever icon the reused row already
            // had.
            if (quotation.getStatus().toUpperCase().equals("PENDING")) {
                quotationHolder.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.accepted_quotations_issues));
            } else if (quotation.getStatus().toUpperCase().equals("ACCEPT")) {
                quotationHolder.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.quotation_icon_orange));
            } else if (quotation.getStatus().toUpperCase().equals("SENT")) {
                quotationHolder.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.quotation_icon_orange));
            }
            else if (quotation.getStatus().toUpperCase().equals("REJECT")) {
                quotationHolder.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.pending_quotation));
            }
            else if (quotation.getStatus().toUpperCase().equals("EXPIRED")) {
                quotationHolder.imgQuotation.setImageDrawable(adapterContext.getDrawable(R.drawable.expired_quotations_issues));
            }
            if (quotation != null) {
                // The dot shows only when the job awaits quotation approval and this quotation is
                // SENT or PENDING. INVISIBLE keeps the dot's space in the layout, unlike the GONE
                // used for invoice rows.
                if (quotation.getJob().getJobStatus().toLowerCase().equals("awaiting quotation approval")) {
                    if (quotation.getStatus().toUpperCase().equals("SENT") || quotation.getStatus().toUpperCase().equals("PENDING")) {
                        quotationHolder.imgRedDot.setVisibility(View.VISIBLE);
                    } else {
                        quotationHolder.imgRedDot.setVisibility(View.INVISIBLE);
                    }
                } else {
                    quotationHolder.imgRedDot.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {

        // The count follows the same flag that chose the layout, so it always matches the list
        // that onBindViewHolder indexes.
        if (isInvoice)
            return invoices.size();
        else
            return quotations.size();
    }

    public List<QuotationResponse> getQuotations() {
        return quotations;
    }

    public List<InvoiceResponse> getInvoices() {
        return invoices;
    }

    /**
     * Replaces only the quotation list. In invoice mode the row count stays the same, but invoice
     * clicks will then search the new quotations.
     */
    public void addAll(List<QuotationResponse> quotationResponseList) {
        quotations.clear();
        quotations.addAll(quotationResponseList);
        notifyDataSetChanged();
    }

    /**
     * A null report list skips both updates. An empty report list keeps the old invoices but still
     * lets the quotations be replaced, and in that case quotationMainResponse must not be null.
     * The redraw runs in every case.
     */
    public void addServiceCompletionData(List<InvoiceResponse> serviceCompletionReports,QuotationMainResponse quotationMainResponse) {
        if(serviceCompletionReports!=null){
            if(serviceCompletionReports.size()>0){
                invoices.clear();
                invoices.addAll(serviceCompletionReports);
            }
            if(quotationMainResponse.getQuotation()!=null && quotationMainResponse.getQuotation().size()>0){
                quotations.clear();
                quotations.addAll(quotationMainResponse.getQuotation());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each list is replaced only when the response carries a non-empty one, so a missing or empty
     * list keeps the previous contents instead of clearing them.
     */
    public void addInvoiceWithQuotation(QuotationMainResponse quotationResponse) {
        if (quotationResponse.getInvoice() != null && quotationResponse.getInvoice().size() > 0) {
            invoices.clear();
            invoices.addAll(quotationResponse.getInvoice());
        }
        if (quotationResponse.getQuotation() != null && quotationResponse.getQuotation().size() > 0) {
            quotations.clear();
            quotations.addAll(quotationResponse.getQuotation());
        }
        notifyDataSetChanged();
    }


    /**
     * This also replaces the forwarding listener set up by the first constructor.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The owner implements these to receive row clicks when it is passed to the first constructor.
     */
    public interface IQuotationAdapter {
        void onInvoiceItemClick(InvoiceResponse invoice, QuotationResponse quote);

        void onQuotationItemItemClick(QuotationResponse quote);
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
        @BindView(R.id.llInvoiceContainer)
        protected LinearLayout llInvoiceContainer;


        public InvoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no quotations to search, the invoice is delivered with a null quote.
            if (quotations == null) {
                itemClickListener.onInvoiceItemClick(invoices.get(getLayoutPosition()), null);
            } else if (quotations.size() == 0) {
                itemClickListener.onInvoiceItemClick(invoices.get(getLayoutPosition()), null);
            } else {
                boolean isQuoted = false;
                // Every quotation whose id equals the invoice's quotation id triggers its own
                // callback. For example, quotes with ids A, B, A and an invoice pointing to A give
                // two calls.
                for (QuotationResponse quote : quotations) {
                    if (quote.getId().equals(invoices.get(getLayoutPosition()).getQuotationId())) {
                        isQuoted = true;
                        itemClickListener.onInvoiceItemClick(invoices.get(getLayoutPosition()), quote);
                    }
                }
                // When nothing matches, exactly one call is made with a null quote.
                if (!isQuoted) {
                    itemClickListener.onInvoiceItemClick(invoices.get(getLayoutPosition()), null);
                }
            }
        }
    }

    public class QuotationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtQuotationNumber)
        protected TextView txtQuotationNumber;
        @BindView(R.id.txtDate)
        protected TextView txtDate;
        @BindView(R.id.imgQuotation)
        protected ImageView imgQuotation;
        @BindView(R.id.imgRedDot)
        protected ImageView imgRedDot;

        public QuotationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition indexes the quotation list at the moment of the click, so the tap
            // reports the quote currently drawn in that row.
            itemClickListener.onQuotationItemItemClick(quotations.get(getLayoutPosition()));
        }
    }

    /**
     * Has the same view fields and click handling as QuotationViewHolder and reports taps as
     * quotation clicks.
     */
    public class CompletionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtQuotationNumber)
        protected TextView txtQuotationNumber;
        @BindView(R.id.txtDate)
        protected TextView txtDate;
        @BindView(R.id.imgQuotation)
        protected ImageView imgQuotation;
        @BindView(R.id.imgRedDot)
        protected ImageView imgRedDot;

        public CompletionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onQuotationItemItemClick(quotations.get(getLayoutPosition()));
        }
    }

    /**
     * quote is null when the quotation list is missing or empty, or when no quotation id matches
     * the invoice.
     */
    public interface ItemClickListener {
        void onInvoiceItemClick(InvoiceResponse invoice, QuotationResponse quote);

        void onQuotationItemItemClick(QuotationResponse quotationResponse);
    }
}
