/*
 * Connects ServiceEquipmentFragment's bound view fields and its retry click handler to the views
 * under a given root. ButterKnife.bind(fragment, view) instantiates it and returns it as the
 * Unbinder the fragment keeps. The constructor resolves each required id, failing on a missing or
 * mistyped view, and attaches the retry click listener. unbind clears those fields and the
 * listener and may be called only once.
 */
package com.galdetor.raqtan.Equipment.ServiceEquipment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ServiceEquipmentFragment_ViewBinding implements Unbinder {
    private ServiceEquipmentFragment target;

    /**
     * Held so that unbind can detach the retry listener.
     */
    private View errorBtnRetry;

    public ServiceEquipmentFragment_ViewBinding(final ServiceEquipmentFragment target, View source) {
        this.target = target;

        // The description string names the field in the exception raised if the id is not found.
        target.equipmentList = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'equipmentList'", RecyclerView.class);
        target.no_equipment_box = Utils.findRequiredViewAsType(source, R.id.no_equipment_box, "field 'no_equipment_box'", RelativeLayout.class);
        target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
        target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
        View view;
        view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'retry'");
        errorBtnRetry = view;
        // Debouncing turns a burst of rapid taps into one retry call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceEquipmentFragment target = this.target;
        // Throws on a repeat unbind, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.equipmentList = null;
        target.no_equipment_box = null;
        target.err_layout = null;
        target.error_layout = null;

        // Detaching the listener releases its reference to the fragment.
        errorBtnRetry.setOnClickListener(null);
        errorBtnRetry = null;
    }
}
