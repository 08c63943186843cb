/*
 * Binds a list of IOTHealthResponseData readings to tiles showing a title and a value. addAll
 * swaps in the whole set and redraws everything, and each tile's click looks up the reading at its
 * current adapter position and passes it to the ItemClickListener, if one was set.
 */
package com.galdetor.raqtan.Adapters.iOT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.IOT.IOTHealth.IOTHealthResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * One tile per IoT health reading of an asset: its title and current value. A tap reports the
 * reading, whose type opens the matching statistics list.
 */
public class IOTHealthAdapter extends RecyclerView.Adapter<IOTHealthAdapter.ViewHolder> {

    private final Context context;
    private final List<IOTHealthResponseData> list = new ArrayList<>();
    /**
     * Null until setItemClickListener is called; taps are ignored until then.
     */
    private ItemClickListener itemClickListener;

    public IOTHealthAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_iot_health, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IOTHealthResponseData item = list.get(position);
        // Falls back to the type when the reading has no title.
        holder.tvTitle.setText(item.getTitle() != null && !item.getTitle().equals("") ? item.getTitle() : item.getType());
        // A null value shows the localized n_a string; an empty value is shown as is, leaving the
        // tile's value blank.
        holder.tvValue.setText(item.getValue() != null ? item.getValue() : context.getString(R.string.n_a));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the tiles with the latest readings. A null list clears them.
     */
    public void addAll(List<IOTHealthResponseData> data) {
        list.clear();
        if (data != null) list.addAll(data);
        // A full refresh is used because the new set may differ from the old in size and order, so
        // no single range describes the change.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(IOTHealthResponseData item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvValue = itemView.findViewById(R.id.tvValue);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time; NO_POSITION during a pending update, or a
                // missing listener, makes the tap do nothing.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && itemClickListener != null)
                    itemClickListener.onItemClick(list.get(position));
            });
        }
    }
}
