/*
 * Binds the contact list layout and its included toolbar. The static tables tell mapBindings which
 * slot of the bindings array each view lands in, and the constructor passes those slots to the
 * parent's fields. The layout has no variables or expressions of its own, so a bind pass only
 * resets the dirty bits and then runs the toolbar's pending bindings. mDirtyFlags is read and
 * written only inside synchronized(this) blocks. Bit 0 marks a toolbar change and bit 1 marks a
 * full rebind.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class FragmentContactListBindingImpl extends FragmentContactListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the count passed to mapBindings: slot 0 is the root, slot 1 the
        // included toolbar, and slots 2 to 9 the views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the view in slot 0 holds one include of white_top_toolbar_with_text, whose
        // binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"white_top_toolbar_with_text"},
            new int[] {1},
            new int[] {com.galdetor.raqtan.R.layout.white_top_toolbar_with_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSearch, 2);
        sViewsWithIds.put(R.id.edtSearch, 3);
        sViewsWithIds.put(R.id.imgClearSearchText, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.tvNoContacts, 6);
        sViewsWithIds.put(R.id.tvSkip, 7);
        sViewsWithIds.put(R.id.llButton, 8);
        sViewsWithIds.put(R.id.tvText, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentContactListBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the tree under root once and returns an array indexed by sIncludes and
        // sViewsWithIds; for example, edtSearch comes back at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentContactListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which onFieldChange maps to the
        // toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.galdetor.raqtan.databinding.WhiteTopToolbarWithTextBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's changes report
        // to this parent.
        setContainedBinding(this.toolbar);
        // Stores this binding on root, so a later bind or DataBindingUtil lookup on that view
        // returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone (0x2) forces a full pass; the toolbar is invalidated separately
                // because its flags live in its own binding.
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
        // Checked outside the lock: pending work in the included layout also counts as pending for
        // this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar binding follows the same lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galdetor.raqtan.databinding.WhiteTopToolbarWithTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.WhiteTopToolbarWithTextBinding Toolbar, int fieldId) {
        // Only a change to the whole toolbar binding (BR._all) sets bit 0 and returns true to
        // request a rebind; any other field ID is ignored.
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
            // Reset under the same lock the setters use, so a change that arrives during the pass
            // sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
