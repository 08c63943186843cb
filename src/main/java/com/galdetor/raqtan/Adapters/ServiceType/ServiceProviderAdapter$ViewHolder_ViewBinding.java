/*
 * Fills the five view fields of a ServiceProviderAdapter row holder by resource ID, and unbind
 * sets them back to null. The logo field imgServiceProvider is looked up under the view ID img, so
 * the field name and layout ID differ.
 */
package com.galdetor.raqtan.Adapters.ServiceType;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ServiceProviderAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ServiceProviderAdapter.ViewHolder target;

    @UiThread
    public ServiceProviderAdapter$ViewHolder_ViewBinding(ServiceProviderAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from item_service_provider or the
        // view has another type. The message names the quoted field.
        target.txtServiceProvider = Utils.findRequiredViewAsType(source, R.id.txtServiceProvider, "field 'txtServiceProvider'", TextView.class);
        target.txtServiceCharges = Utils.findRequiredViewAsType(source, R.id.txtServiceCharges, "field 'txtServiceCharges'", TextView.class);
        target.btnRating = Utils.findRequiredViewAsType(source, R.id.btnRating, "field 'btnRating'", RatingBar.class);
        target.imgServiceProvider = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgServiceProvider'", ImageView.class);
        target.txtNearestDay = Utils.findRequiredViewAsType(source, R.id.txtNearestDay, "field 'txtNearestDay'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceProviderAdapter.ViewHolder target = this.target;
        // Each binding can be cleared once. A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtServiceProvider = null;
        target.txtServiceCharges = null;
        target.btnRating = null;
        target.imgServiceProvider = null;
        target.txtNearestDay = null;
    }
}
