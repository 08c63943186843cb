/*
 * Concrete binding for activity_asset_detail, in which a static table gives each identified view
 * and each of the two included layouts a fixed slot. The public constructor has mapBindings fill a
 * 27-slot array from the view tree, and the private constructor casts those slots into the
 * parent's fields. The layout binds no expressions itself, so the dirty-flag word tracks only the
 * toolbar, the confirm button binding and a full invalidation. Every rebind, pending check and
 * lifecycle owner change is forwarded to both nested bindings.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class ActivityAssetDetailBindingImpl extends ActivityAssetDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-seven slots: slot 0 is the root, slot 1 toolbar_iot, slot 2 bottom_button_text,
        // and slots 3 to 26 the identified views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_iot", "bottom_button_text"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_iot, R.layout.bottom_button_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llError, 3);
        sViewsWithIds.put(R.id.tvError, 4);
        sViewsWithIds.put(R.id.brand_image, 5);
        sViewsWithIds.put(R.id.equipment_image_box, 6);
        sViewsWithIds.put(R.id.equipment_image, 7);
        sViewsWithIds.put(R.id.warrantyBackground, 8);
        sViewsWithIds.put(R.id.warrantyText, 9);
        sViewsWithIds.put(R.id.brand_title, 10);
        sViewsWithIds.put(R.id.equipment_title, 11);
        sViewsWithIds.put(R.id.serial_no_text, 12);
        sViewsWithIds.put(R.id.serial_no, 13);
        sViewsWithIds.put(R.id.purchase_date_text, 14);
        sViewsWithIds.put(R.id.purchase_date, 15);
        sViewsWithIds.put(R.id.restaurant_info_text, 16);
        sViewsWithIds.put(R.id.restaurant_line, 17);
        sViewsWithIds.put(R.id.restaurant_name, 18);
        sViewsWithIds.put(R.id.rlOwnerName, 19);
        sViewsWithIds.put(R.id.owner_name, 20);
        sViewsWithIds.put(R.id.owner_phone, 21);
        sViewsWithIds.put(R.id.owner_email, 22);
        sViewsWithIds.put(R.id.branch_info_text, 23);
        sViewsWithIds.put(R.id.branch_line, 24);
        sViewsWithIds.put(R.id.branch_city, 25);
        sViewsWithIds.put(R.id.branch_location, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAssetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the tree under root once and returns the slot array described by
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAssetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, one each for toolbar and confirmAssetBtn. The
        // casts follow the parent's parameter order rather than slot order, so for example
        // branchCity, listed first, comes from slot 25.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.galdetor.raqtan.databinding.BottomButtonTextBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.galdetor.raqtan.databinding.ToolbarIotBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Registers confirmAssetBtn, and toolbar a few lines below, as contained bindings of this
        // one.
        setContainedBinding(this.confirmAssetBtn);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the slot-0 root view before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // The field initializer has set mDirtyFlags to all ones; this call narrows it to flag 2
        // and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, a full invalidation; the nested bindings are invalidated
                // separately on the next lines.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        confirmAssetBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in a nested binding also counts, so the answer is true if any of the three
        // has dirty state.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (confirmAssetBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout; the call stores nothing and reports true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings receive the same owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
        confirmAssetBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to the nested bindings: 0 to toolbar with bit 0x1 and 1 to
        // confirmAssetBtn with bit 0x2. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galdetor.raqtan.databinding.ToolbarIotBinding) object, fieldId);
            case 1 :
                return onChangeConfirmAssetBtn((com.galdetor.raqtan.databinding.BottomButtonTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.ToolbarIotBinding Toolbar, int fieldId) {
        // Only BR._all marks the toolbar dirty; a change to any single field of it returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmAssetBtn(com.galdetor.raqtan.databinding.BottomButtonTextBinding ConfirmAssetBtn, int fieldId) {
        // Only BR._all marks the button dirty. Example: after invalidateAll leaves 0x4, a toolbar
        // change and then a button change give 0x4 | 0x1 | 0x2 = 0x7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested passes run, so a change raised
            // during them sets a fresh bit for a later pass.
            mDirtyFlags = 0;
        }
        // Each nested binding is asked to run its own pending bindings, the toolbar first and then
        // the confirm button.
        executeBindingsOn(toolbar);
        executeBindingsOn(confirmAssetBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): confirmAssetBtn
        flag 2 (0x4L): null
    flag mapping end*/
}
