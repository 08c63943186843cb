/*
 * Fills the title, preventive-type and image fields of a ServiceTypeAdapter row holder by resource
 * ID, and unbind sets them back to null.
 */
package com.galdetor.raqtan.Adapters.ServiceType;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ServiceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ServiceTypeAdapter.ViewHolder target;


    @UiThread
    public ServiceTypeAdapter$ViewHolder_ViewBinding(ServiceTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from item_service_type or the view has another
        // type.
        target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
        target.typePreventive = Utils.findRequiredViewAsType(source, R.id.typePreventive, "field 'typePreventive'", TextView.class);
        target.imageServiceType = Utils.findRequiredViewAsType(source, R.id.image_service_type, "field 'imageServiceType'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServiceTypeAdapter.ViewHolder target = this.target;
        // Each binding can be cleared once. A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtServiceType = null;
        target.typePreventive = null;
        target.imageServiceType = null;
    }
}
