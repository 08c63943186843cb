/*
 * Builds the product-add binding by mapping the inflated tree into a 35-slot array: slot 0 is the
 * root RelativeLayout, slot 1 the included toolbar, and slots 2 to 34 the views listed by id. The
 * private constructor casts each slot and passes them to the base in field order. It keeps the
 * root separately in mboundView0 because the base declares no field for it. A single dirty-flag
 * word, guarded by the instance lock, tracks whether a rebind is due. Every invalidate, pending
 * check, lifecycle owner and execute step is also forwarded to the toolbar binding, the only
 * observed object.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class FragmentEquipProductAddBindingImpl extends FragmentEquipProductAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 35 slots equal the root, the toolbar include and the 33 id entries below. The include is
        // registered under the root at index 0 and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_binding_barcode"},
            new int[] {1},
            new int[] {R.layout.toolbar_binding_barcode});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order in which the ids are put here. For example,
        // R.id.etPurchaseDate maps to 25, and the constructor casts bindings[25] to EditText for
        // etPurchaseDate.
        sViewsWithIds.put(R.id.tvBrand, 2);
        sViewsWithIds.put(R.id.err_msg_brand, 3);
        sViewsWithIds.put(R.id.tvBrancdVal, 4);
        sViewsWithIds.put(R.id.tvModel, 5);
        sViewsWithIds.put(R.id.err_msg_model, 6);
        sViewsWithIds.put(R.id.etModel, 7);
        sViewsWithIds.put(R.id.tvCat, 8);
        sViewsWithIds.put(R.id.err_msg_cat, 9);
        sViewsWithIds.put(R.id.tvCatVal, 10);
        sViewsWithIds.put(R.id.add_image_text, 11);
        sViewsWithIds.put(R.id.llImage, 12);
        sViewsWithIds.put(R.id.btnImage, 13);
        sViewsWithIds.put(R.id.rlImage, 14);
        sViewsWithIds.put(R.id.imageProgressBar, 15);
        sViewsWithIds.put(R.id.ivImage, 16);
        sViewsWithIds.put(R.id.tvSeller, 17);
        sViewsWithIds.put(R.id.err_msg_seller, 18);
        sViewsWithIds.put(R.id.tvSellerVal, 19);
        sViewsWithIds.put(R.id.tvSerial, 20);
        sViewsWithIds.put(R.id.err_msg_serial, 21);
        sViewsWithIds.put(R.id.etSerial, 22);
        sViewsWithIds.put(R.id.tvPurchaseDate, 23);
        sViewsWithIds.put(R.id.err_msg_purchase_date, 24);
        sViewsWithIds.put(R.id.etPurchaseDate, 25);
        sViewsWithIds.put(R.id.add_invoice_text, 26);
        sViewsWithIds.put(R.id.llInvoiceImage, 27);
        sViewsWithIds.put(R.id.btnInvoice, 28);
        sViewsWithIds.put(R.id.rlInvoice, 29);
        sViewsWithIds.put(R.id.invoiceProgressBar, 30);
        sViewsWithIds.put(R.id.ivInvoice, 31);
        sViewsWithIds.put(R.id.ivInvoicePdf, 32);
        sViewsWithIds.put(R.id.confirm, 33);
        sViewsWithIds.put(R.id.next, 34);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentEquipProductAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count passed here must equal the size given to the include table, or a view or
        // the toolbar would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentEquipProductAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument after the count is bindings[11], the add_image_text view, because the
        // base constructor lists fields alphabetically. Each cast must match the view type in the
        // layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.galdetor.raqtan.databinding.ToolbarBindingBarcodeBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping. setRootTag then stores this binding
        // on the root for later lookups.
        this.mboundView0.setTag(null);
        // Registering the toolbar as a contained binding lets its rebinds run as part of this
        // binding's execution.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. The assignment discards earlier bits, because a
                // full rebind covers them.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending too, so flushing this
        // object flushes the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included toolbar observing under the same lifecycle owner as this
        // binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, the one slot reserved by the count of 1 passed to the
        // base. Any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galdetor.raqtan.databinding.ToolbarBindingBarcodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.ToolbarBindingBarcodeBinding Toolbar, int fieldId) {
        // Only an all-fields change sets bit 0x1 and asks for a rebind. Other field ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so any id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar runs, so changes arriving during
            // that run are recorded afresh rather than lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
