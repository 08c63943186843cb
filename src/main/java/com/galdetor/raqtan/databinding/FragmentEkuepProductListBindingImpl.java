/*
 * Builds the product-list binding by mapping the inflated view tree into a 15-slot array and
 * casting each slot to the matching field. The static tables give index 0 to the root, index 1 to
 * the included toolbar layout, and indices 2 to 14 to views found by id. Its only state is a
 * dirty-flag word, which invalidateAll, onChangeToolbar and executeBindings set and clear under
 * the instance lock. Invalidation, the pending check, the lifecycle owner and execution are each
 * forwarded to the toolbar binding, since executeBindings writes no view values of its own.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class FragmentEkuepProductListBindingImpl extends FragmentEkuepProductListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count of fifteen matches the 15 passed to mapBindings. The toolbar_binding_barcode
        // include sits inside the view at index 0 and is given slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_binding_barcode"},
            new int[] {1},
            new int[] {R.layout.toolbar_binding_barcode});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to a slot. For example, R.id.search goes to slot 6, which the
        // private constructor casts to EditText for the search field.
        sViewsWithIds.put(R.id.search_box, 2);
        sViewsWithIds.put(R.id.relative_box, 3);
        sViewsWithIds.put(R.id.search_icon, 4);
        sViewsWithIds.put(R.id.cancel_icon, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.smoothRefreshLayout, 7);
        sViewsWithIds.put(R.id.ekuep_product_list, 8);
        sViewsWithIds.put(R.id.txtSearchEquipment, 9);
        sViewsWithIds.put(R.id.llBottomBar, 10);
        sViewsWithIds.put(R.id.brand_name, 11);
        sViewsWithIds.put(R.id.llButton, 12);
        sViewsWithIds.put(R.id.tvText, 13);
        sViewsWithIds.put(R.id.viewShadow, 14);
    }

    public FragmentEkuepProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the array that the private constructor
        // reads. It runs before this object is constructed, so it uses only static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentEkuepProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the toolbar binding, which
        // onFieldChange matches by that index.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.galdetor.raqtan.databinding.ToolbarBindingBarcodeBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            );
        // The root's tag was used while mapping to locate it and is cleared here. setRootTag then
        // records this binding on the root so that a later bind on the same view can find it.
        this.rlContainer.setTag(null);
        // Registers the toolbar as a child binding so that its rebinds run as part of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Starts from a full invalidation so the first frame performs a complete bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag. Assigning it replaces any earlier bits, and the
                // toolbar is invalidated separately below.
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
        // Pending work in the included toolbar counts as pending here, so executing pending
        // bindings on this object also flushes the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included layout observing under the same lifecycle as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galdetor.raqtan.databinding.ToolbarBindingBarcodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.ToolbarBindingBarcodeBinding Toolbar, int fieldId) {
        // Only a change reported for all fields sets bit 0x1 and returns true. A change to a
        // single field id returns false and schedules nothing here.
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
        // No variable fields exist, so the id and value are ignored and true is returned for any
        // input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change arriving during that run sets
            // a new bit instead of being wiped.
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
