/*
 * Looks up each child view of a quotation row by its resource id, stores it in the matching field
 * of a QuotationsAdapter.QuotationViewHolder, and sets those fields back to null on unbind. The
 * constructor fills the holder. unbind may then run once, because it clears its own target first
 * and throws on any later call.
 */
package com.galdetor.raqtan.Adapters.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class QuotationsAdapter$QuotationViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose view fields this binding fills. It becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private QuotationsAdapter.QuotationViewHolder target;

    @UiThread
    public QuotationsAdapter$QuotationViewHolder_ViewBinding(QuotationsAdapter.QuotationViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with an exception,
        // and the quoted field description goes into its message.
        target.txtQuotationNumber = Utils.findRequiredViewAsType(source, R.id.txtQuotationNumber, "field 'txtQuotationNumber'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtSerialNumber = Utils.findRequiredViewAsType(source, R.id.txtSerialNumber, "field 'txtSerialNumber'", TextView.class);
        target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
        target.txtRestaurantBranch = Utils.findRequiredViewAsType(source, R.id.txtRestaurantBranch, "field 'txtRestaurantBranch'", TextView.class);
        target.imgQuotation = Utils.findRequiredViewAsType(source, R.id.imgQuotation, "field 'imgQuotation'", ImageView.class);
        target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuotationsAdapter.QuotationViewHolder target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding counts as released even while
        // the nulling below runs.
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.txtQuotationNumber = null;
        target.txtDate = null;
        target.txtSerialNumber = null;
        target.txtRestaurantName = null;
        target.txtRestaurantBranch = null;
        target.imgQuotation = null;
        target.imgRedDot = null;
    }
}
