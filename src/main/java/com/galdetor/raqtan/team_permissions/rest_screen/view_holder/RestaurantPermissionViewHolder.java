/*
 * Binds a restaurant-level permission group row, a title and a checkbox. A click toggles the
 * group's selection only when the adapter's restaurant DTO has an id; otherwise it shows a toast
 * asking the user to select a restaurant. After a toggle it rebinds the enclosing restaurant row,
 * which redraws the checkbox from the model in bind.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.view_holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.RestaurantPermissionAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionGroupResponse;

public class RestaurantPermissionViewHolder
        extends GenericViewHolder<RestaurantPermissionAdapter> {
    private final TextView tvTitle;
    private final LinearLayout llRestPermissionContainer;
    private final CheckBox llRestPermissionCbCheck;

    public RestaurantPermissionViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        llRestPermissionContainer = itemView.findViewById(R.id.llRestPermissionContainer);
        llRestPermissionCbCheck = itemView.findViewById(R.id.llRestPermissionCbCheck);
    }

    @Override
    public void bind(RestaurantPermissionAdapter adapter, int position) {
        PerPermissionGroupResponse permission = adapter.getItem(position);
        tvTitle.setText(permission.getName());
        llRestPermissionCbCheck.setChecked(permission.isSelected());
        handleRestaurantPermissionClickListener(adapter, position, permission);
    }

    private void handleRestaurantPermissionClickListener(
            RestaurantPermissionAdapter adapter,
            int position,
            PerPermissionGroupResponse permissionGroup) {
        llRestPermissionContainer.setOnClickListener(
                view -> {
                    // Example: a newly added restaurant with no id chosen yet shows the toast and
                    // leaves the selection unchanged.
                    if (adapter.getRestaurantDTO().getId() == null) {
                        Context context = adapter.getRestaurantAdapter().getContext();
                        Toast.makeText(context, context.getString(R.string.please_select_restaurant), Toast.LENGTH_SHORT).show();
                    } else {
                        permissionGroup.setSelected(!permissionGroup.isSelected());
                        // Notifies the restaurant adapter, not this permission adapter, so the
                        // whole restaurant card is rebound and this checkbox is reset from the
                        // toggled model.
                        adapter.getRestaurantAdapter().notifyItemChanged(adapter.getRestaurantPosition());
                    }
                });
    }
}
