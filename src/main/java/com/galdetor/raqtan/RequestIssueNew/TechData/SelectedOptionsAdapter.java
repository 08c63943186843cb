/*
 * Lists the chosen options as rows, each with a title in Arabic or English and a close icon.
 * addAll replaces the whole list; the close icon removes its row at once and then reports the old
 * position and the item to the SelectedProductOptionsListener, if one is set. getAllData and
 * getAll both return the backing list itself rather than a copy.
 */
package com.galdetor.raqtan.RequestIssueNew.TechData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedOptionsAdapter extends RecyclerView.Adapter<SelectedOptionsAdapter.ViewHolder> {
    private Context context;
    private List<OptionsChildItem> list;
    private String lang;
    private SelectedProductOptionsListener mListener;

    public SelectedOptionsAdapter(Context context, String lang) {
        this.context = context;
        this.lang = lang;
        this.list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_selected_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        OptionsChildItem optionsChildItem = list.get(position);

        // Any lang equal to "ar", ignoring case, shows Arabic; every other value shows English.
        if (lang.equalsIgnoreCase("ar")) {
            holder.tvTitle.setText(optionsChildItem.getTitleAr());
        } else {
            holder.tvTitle.setText(optionsChildItem.getTitleEn());
        }

        // The position is read when the close icon is tapped. The item leaves the list before the
        // listener is told, and the listener gets the position it had.
        holder.ivClose.setOnClickListener((view -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the holder no longer has a place in the adapter, such as a row
            // already being removed, so the tap is ignored.
            if (pos == RecyclerView.NO_POSITION)
                return;
            // Taken before removal, since the list no longer holds the item afterwards.
            OptionsChildItem tappedItem = list.get(pos);
            removeItem(pos);
            if (mListener != null)
                mListener.onSelectedProductOptionsListener(pos, tappedItem);
        }));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Changes made through the returned list skip the notify calls, so the RecyclerView is not
     * told about them.
     */
    public List<OptionsChildItem> getAllData() {
        return list;
    }

    public void addAll(List<OptionsChildItem> tempList) {
        list.clear();
        list.addAll(tempList);
        notifyDataSetChanged();
    }

    public void setProductOptionsListener(SelectedProductOptionsListener productOptionsListener) {
        this.mListener = productOptionsListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivClose;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivClose = itemView.findViewById(R.id.ivClose);
        }
    }

    public List<OptionsChildItem> getAll() {
        return list;
    }

    public void removeItem(int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds rows from pos on so their click handlers read fresh positions. Example: in a
        // list of three, removing pos 1 leaves two items, notifies removal at 1 and a change from
        // 1 over two rows.
        notifyItemRangeChanged(pos, list.size());
    }

    public interface SelectedProductOptionsListener {
        void onSelectedProductOptionsListener(int position, OptionsChildItem optionsChildItem);
    }
}
