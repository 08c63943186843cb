package com.galdetor.raqtan.Adapters.quotation;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.JobIssue.QuotationDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Table of quotation or invoice lines: item, quantity, gross price and taxable amount. The host puts
 * a heading row first (a line with a null item type whose fields hold the column titles), which is
 * drawn bold. Old quotations carry no taxable amount, so that column is hidden for them.
 */
public class SparePartsAdapter extends RecyclerView.Adapter<SparePartsAdapter.ViewHolder> {

    private final List<QuotationDetailResponse> list;
    private final boolean isOldQuotation;

    public SparePartsAdapter(List<QuotationDetailResponse> list, boolean isOldQuotation) {
        this.list = list == null ? new ArrayList<>() : list;
        this.isOldQuotation = isOldQuotation;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_part, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuotationDetailResponse item = list.get(position);
        boolean isHeading = item.getItemType() == null;
        holder.txtItem.setText(item.getParts() != null ? item.getParts().getItemNumber() : "");
        holder.txtQuantity.setText(item.getQuantity());
        holder.txtAmount.setText(item.getAmount());
        holder.txtVat.setText(item.getVat());
        holder.txtVat.setVisibility(isOldQuotation ? View.GONE : View.VISIBLE);

        int style = isHeading ? Typeface.BOLD : Typeface.NORMAL;
        holder.txtItem.setTypeface(null, style);
        holder.txtQuantity.setTypeface(null, style);
        holder.txtAmount.setTypeface(null, style);
        holder.txtVat.setTypeface(null, style);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtItem, txtQuantity, txtAmount, txtVat;

        ViewHolder(View itemView) {
            super(itemView);
            txtItem = itemView.findViewById(R.id.txtItem);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtVat = itemView.findViewById(R.id.txtVat);
        }
    }
}
