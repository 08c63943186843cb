/*
 * Fills the five view fields of a PDMServiceTypeAdapter row holder by resource ID when the holder
 * is bound, and sets them back to null in unbind.
 */
package com.galdetor.raqtan.Adapters.ServiceType;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class PDMServiceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {

    private PDMServiceTypeAdapter.ViewHolder target;

    @UiThread
    public PDMServiceTypeAdapter$ViewHolder_ViewBinding(PDMServiceTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the row layout or the view has
        // another type. The quoted field name appears in that error.
        target.tvRestaurant = Utils.findRequiredViewAsType(source, R.id.tvRestaurant, "field 'tvRestaurant'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvModal = Utils.findRequiredViewAsType(source, R.id.tvModal, "field 'tvModal'", TextView.class);
        target.image_asset_type = Utils.findRequiredViewAsType(source, R.id.image_asset_type, "field 'image_asset_type'", ImageView.class);
        target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    }

    @Override
    public void unbind() {
        PDMServiceTypeAdapter.ViewHolder target = this.target;
        // Each binding can be cleared once. A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRestaurant = null;
        target.tvLocation = null;
        target.tvModal = null;
        target.image_asset_type = null;
        target.tvSerialNo = null;
    }
}
