/*
 * Shows contacts with a name, phone number and invite button, and lets the user search them by
 * name through getFilter. Two lists work together: list holds every contact loaded by addAll,
 * while listFiltered holds the rows on screen. Both refer to the same object until a non-empty
 * search swaps in a filtered copy, and an empty search points listFiltered back at list. A tap on
 * Invite goes to the registered listener. updateItem marks a row as invited, which disables its
 * button on the next bind.
 */
package com.galdetor.raqtan.ui.auth.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.ui.auth.models.ContactsModel;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements Filterable {

    /**
     * Full contact set. It is also the lock that addAll and the filter's snapshot share, so a
     * search never copies it halfway through a refill.
     */
    private List<ContactsModel> list;
    /**
     * Rows currently shown. getItemCount, onBindViewHolder, deleteItem and updateItem all index
     * into this list rather than into list.
     */
    private List<ContactsModel> listFiltered;
    private Context context;
    private ItemClickListener itemClickListener;

    public ContactsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        listFiltered = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ContactsModel model = listFiltered.get(position);
        holder.tvTitle.setText(model.getName());
        holder.tvPhone.setText(model.getMobileNumber());

        // Selected means already invited, so the button is dimmed, relabelled and disabled. Both
        // branches set every property because a recycled holder keeps the look of the row it last
        // showed.
        if (model.isSelected()) {
            holder.inviteButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_invited));
            holder.inviteButton.setTextColor(Color.parseColor("#000000"));
            holder.inviteButton.setText(context.getString(R.string.invited));
            holder.inviteButton.setEnabled(false);
            holder.inviteButton.setAlpha(0.5F);
        } else {
            holder.inviteButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_sign_up));
            holder.inviteButton.setTextColor(ContextCompat.getColor(context, R.color.white_color));
            holder.inviteButton.setText(context.getString(R.string.invite));
            holder.inviteButton.setEnabled(true);
            holder.inviteButton.setAlpha(1);

        }

        // Only rows not yet invited get a click handler. The position passed on is the one at bind
        // time. itemClickListener must be set before the first tap, since it is called without a
        // check.
        if (!model.isSelected()) {
            holder.inviteButton.setOnClickListener(new ClickRateLimitedListener(view ->
                    itemClickListener.onItemClick(model, position, false)));
        }

    }

    /**
     * While a search is active, listFiltered is a separate copy, so new data only shows after the
     * next filter run or once the search is empty.
     */
    public void addAll(List<ContactsModel> dataList) {
        synchronized (list) {
            list.clear();
            list.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    /**
     * Removes the row from the shown list. With no active search this is the same object as list,
     * so the contact also leaves the full set.
     */
    public void deleteItem(int pos) {
        listFiltered.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, listFiltered.size());
    }

    /**
     * The model object is shared with list, so marking it selected also marks it in the full set
     * and keeps it invited across later searches.
     */
    public void updateItem(int pos) {
        ContactsModel contactsModel = listFiltered.get(pos);
        contactsModel.setSelected(true);
        listFiltered.set(pos, contactsModel);
        notifyItemChanged(pos, listFiltered.size());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ContactsModel contactsModel, int pos, boolean updatedMobile);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter calls performFiltering on a worker thread and then calls publishResults
                // on the main thread with its result.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.length() == 0) {
                    filterResults.values = list;
                    filterResults.count = list.size();
                    return filterResults;
                } else {
                    List<ContactsModel> contactsList = new ArrayList<>();
                    List<ContactsModel> snapshot;
                    // The copy is taken under the lock that addAll uses, and matching runs outside
                    // it. Matching is a case-insensitive substring test, so the query "AM" keeps
                    // "Sam".
                    synchronized (list) {
                        snapshot = new ArrayList<>(list);
                    }
                    for (ContactsModel l : snapshot) {
                        if (l.getName().toLowerCase().contains(charString.toLowerCase())) {
                            contactsList.add(l);
                        }
                    }
                    filterResults.values = contactsList;
                    filterResults.count = contactsList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because both branches store an ArrayList in values.
                listFiltered = (ArrayList<ContactsModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvPhone;
        private Button inviteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvUserName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            inviteButton = itemView.findViewById(R.id.inviteButton);
        }
    }

}
