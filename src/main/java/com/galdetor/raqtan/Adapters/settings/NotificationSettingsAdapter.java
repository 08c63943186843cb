package com.galdetor.raqtan.Adapters.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.notification_settings.NotificationSettingDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification settings, one row per setting with an on/off switch (value 1 means on). While a
 * setting is on, its row also offers "all branches" and "select branches". Every action is
 * reported as onItemClick(item, row, action, isEnabled) with action 1 = all branches, 2 = select
 * branches, 3 = toggle; isEnabled is the state before the tap. The switch is not flipped here:
 * the host posts the change and reloads the list through addAll.
 */
public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.ViewHolder> {

    public static final int ACTION_ALL_BRANCHES = 1;
    public static final int ACTION_SELECT_BRANCHES = 2;
    public static final int ACTION_TOGGLE = 3;

    private final Context context;
    private final List<NotificationSettingDataItem> list = new ArrayList<>();
    private ItemClickListener mClickListener;

    public NotificationSettingsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationSettingDataItem item = list.get(position);
        boolean enabled = isEnabled(item);
        holder.tvTitle.setText(item.getTitle());
        holder.switchNotification.setChecked(enabled);
        holder.llBranchOptions.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private boolean isEnabled(NotificationSettingDataItem item) {
        return item.getValue() == 1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the settings, so a reload after a change never duplicates rows.
     */
    public void addAll(List<NotificationSettingDataItem> data) {
        list.clear();
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(NotificationSettingDataItem item, int pos, int action, boolean isEnabled);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvAllBranches, tvSelectBranches;
        private final SwitchCompat switchNotification;
        private final View llBranchOptions;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            switchNotification = itemView.findViewById(R.id.switchNotification);
            llBranchOptions = itemView.findViewById(R.id.llBranchOptions);
            tvAllBranches = itemView.findViewById(R.id.tvAllBranches);
            tvSelectBranches = itemView.findViewById(R.id.tvSelectBranches);
            tvAllBranches.setText(context.getString(R.string.all_branches));
            tvSelectBranches.setText(context.getString(R.string.select_branches));

            switchNotification.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                NotificationSettingDataItem item = list.get(pos);
                boolean enabled = isEnabled(item);
                // The switch shows the stored value until the host reloads it.
                switchNotification.setChecked(enabled);
                if (mClickListener != null) mClickListener.onItemClick(item, pos, ACTION_TOGGLE, enabled);
            });
            tvAllBranches.setOnClickListener(v -> report(ACTION_ALL_BRANCHES));
            tvSelectBranches.setOnClickListener(v -> report(ACTION_SELECT_BRANCHES));
        }

        private void report(int action) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || mClickListener == null) return;
            NotificationSettingDataItem item = list.get(pos);
            mClickListener.onItemClick(item, pos, action, isEnabled(item));
        }
    }
}
