/*
 * Concrete binding for activity_add_restaurant, in which a static table places every identified
 * view and the included toolbar at a fixed slot. The constructor has mapBindings fill a 13-slot
 * array from the view tree and passes those slots to the parent's fields, and a dirty-flag word
 * then drives rebinding. This layout binds no expressions of its own, so invalidation, pending
 * checks, the lifecycle owner and execution all pass through to the toolbar binding.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class ActivityAddRestaurantBindingImpl extends ActivityAddRestaurantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: slot 0 is the root, slot 1 the included white_top_toolbar_gone, and
        // slots 2 to 12 the views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"white_top_toolbar_gone"},
            new int[] {1},
            new int[] {R.layout.white_top_toolbar_gone});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_View, 2);
        sViewsWithIds.put(R.id.errMsgName, 3);
        sViewsWithIds.put(R.id.rlName, 4);
        sViewsWithIds.put(R.id.etName, 5);
        sViewsWithIds.put(R.id.llUploadLogo, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.rlRestPhoto, 8);
        sViewsWithIds.put(R.id.ivRestLogo, 9);
        sViewsWithIds.put(R.id.tvUploadAgain, 10);
        sViewsWithIds.put(R.id.llButton, 11);
        sViewsWithIds.put(R.id.tvText, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddRestaurantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the array indexed by the slot
        // numbers from the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddRestaurantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // must pick the slot the table gives that view; 1 is the count of observed local fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the slot-0 root view; setRootTag below then attaches this binding to
        // root.
        this.mboundView0.setTag(null);
        // Marks the toolbar as a contained binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; it narrows the word to
        // flag 1 (0x2) and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A pending rebind in the nested toolbar also counts, so the answer is true if either this
        // binding or the toolbar has dirty state.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding, matching flag bit 0x1; any other id falls
            // through to false.
            case 0 :
                return onChangeToolbar((com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding Toolbar, int fieldId) {
        // Only a change reported for BR._all marks the toolbar dirty, and any other field id
        // returns false with no rebind. Example: with flags at 0x2, a BR._all change gives 0x2 |
        // 0x1 = 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts, so a change arriving during the
            // toolbar pass sets a fresh bit and is not lost.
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
