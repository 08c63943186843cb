/*
 * Builds ActivityEditAssetBinding from an inflated activity_edit_asset tree. mapBindings fills 24
 * slots: the root RelativeLayout at 0, the top toolbar binding at 1, and 22 views found by id at 2
 * through 23. The private constructor casts each slot into the superclass's parameter order and
 * keeps the root privately. A flag word guarded by this records pending work: invalidateAll sets
 * bit 1 and a toolbar change sets bit 0. executeBindings clears the word and only runs the
 * toolbar's bindings, so the 22 plain views are never written here.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.galdetor.raqtan.R;

public class ActivityEditAssetBindingImpl extends ActivityEditAssetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // bit 0: included toolbar changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    static {
        // Slot count 24 is the root, the include and the 22 id entries below. The root includes
        // top_toolbar into slot 1.
        sIncludes = new IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"top_toolbar"}, new int[]{1}, new int[]{R.layout.top_toolbar});
        // Each id is fixed to one slot, and the private constructor reads those same indices.
        // Adding or moving a view means changing the map, the size 24 and the casts together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_View, 2);
        sViewsWithIds.put(R.id.enter_serial_number_heading, 3);
        sViewsWithIds.put(R.id.brand_image, 4);
        sViewsWithIds.put(R.id.equipment_image_box, 5);
        sViewsWithIds.put(R.id.equipment_image, 6);
        sViewsWithIds.put(R.id.brand_title, 7);
        sViewsWithIds.put(R.id.equipment_title, 8);
        sViewsWithIds.put(R.id.txtSelectSupplier, 9);
        sViewsWithIds.put(R.id.err_msg_supplier, 10);
        sViewsWithIds.put(R.id.supplier, 11);
        sViewsWithIds.put(R.id.enter_serial_number_txt, 12);
        sViewsWithIds.put(R.id.serial_number, 13);
        sViewsWithIds.put(R.id.purchase_date_text, 14);
        sViewsWithIds.put(R.id.purchase_date, 15);
        sViewsWithIds.put(R.id.add_image_text, 16);
        sViewsWithIds.put(R.id.llImage, 17);
        sViewsWithIds.put(R.id.btnImage, 18);
        sViewsWithIds.put(R.id.rlInvoice, 19);
        sViewsWithIds.put(R.id.ivInvoice, 20);
        sViewsWithIds.put(R.id.ivPdf, 21);
        sViewsWithIds.put(R.id.bottom_btn_container, 22);
        sViewsWithIds.put(R.id.btn_txt, 23);
    }

    public ActivityEditAssetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the root fills the array that the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityEditAssetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // addImageText comes first from slot 16 and bottomBtnContainer from slot 22.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[16]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.EditText) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.EditText) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (com.galdetor.raqtan.databinding.TopToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[9]
        );
        // Slot 0 is the root, which the superclass does not expose.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.topToolbar);
        setRootTag(root);
        // Turns the initial -1 flags into 0x2 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, so a pending 0x1 becomes 0x2 and is covered by the full rebind.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, or its bindings would not rerun.
        topToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending toolbar work keeps this binding pending too.
        if (topToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar and this binding share it.
        topToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed. Other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeTopToolbar((com.galdetor.raqtan.databinding.TopToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopToolbar(com.galdetor.raqtan.databinding.TopToolbarBinding TopToolbar, int fieldId) {
        // Field id 0 ORs bit 0 into the flags, so 0x2 becomes 0x3. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before delegating, so a change signalled during the toolbar pass stays
            // recorded.
            mDirtyFlags = 0;
        }
        // The only binding work: the toolbar runs its own pending bindings.
        executeBindingsOn(topToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since the layout has no variables.
        return true;
    }
}
