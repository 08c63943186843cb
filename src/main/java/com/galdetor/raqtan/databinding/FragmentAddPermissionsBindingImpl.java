/*
 * Concrete binding for the add-permissions layout, with no variables and one observed child, the
 * included toolbar binding. Construction maps the tree once into a 17-slot array, passes the slots
 * to the parent constructor, then marks everything dirty and requests a rebind. Later,
 * invalidateAll or a toolbar change sets a bit in mDirtyFlags. executeBindings then clears the
 * bits and forwards the pass to the toolbar, because this class updates no views of its own. Each
 * read or write of mDirtyFlags happens inside synchronized(this), so the update paths and the
 * rebind pass see a consistent value.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public class FragmentAddPermissionsBindingImpl extends FragmentAddPermissionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. Slot 1 is reserved for the included white_top_toolbar, whose binding
        // object, not a plain view, is placed in bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"white_top_toolbar"},
            new int[] {1},
            new int[] {R.layout.white_top_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Maps each id to its slot. For example, R.id.addBranchBtn maps to 13, and bindings[13]
        // becomes the addBranchBtn field. Slot numbers must match the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.llPermissions, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.llAllPermission, 4);
        sViewsWithIds.put(R.id.vCheckedAll, 5);
        sViewsWithIds.put(R.id.tvAll, 6);
        sViewsWithIds.put(R.id.llCustomPermission, 7);
        sViewsWithIds.put(R.id.vCustomPermission, 8);
        sViewsWithIds.put(R.id.tvCustomPermission, 9);
        sViewsWithIds.put(R.id.llAgree, 10);
        sViewsWithIds.put(R.id.cbCheck, 11);
        sViewsWithIds.put(R.id.rvRestaurants, 12);
        sViewsWithIds.put(R.id.addBranchBtn, 13);
        sViewsWithIds.put(R.id.add_icon, 14);
        sViewsWithIds.put(R.id.bottomBar, 15);
        sViewsWithIds.put(R.id.tvButtonTitle, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAddPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 17 entries, one for each slot from 0
        // to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAddPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the toolbar, the only observed object, which has local
        // field id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.galdetor.raqtan.databinding.WhiteTopToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view while mapping.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests run through this binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Ends construction with a full invalidation, which sets the dirty flags and requests the
        // first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. It replaces any earlier bits instead of being
                // OR-ed with them.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, because executeBindings here only delegates to it.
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
        // Pending work inside the toolbar counts as pending here, even when no local bit is set.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to the included toolbar binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the toolbar; any other id reports no change.
                return onChangeToolbar((com.galdetor.raqtan.databinding.WhiteTopToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.WhiteTopToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 sets the toolbar bit 0x1. Any other fieldId returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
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
            // Flags are reset before the toolbar pass, so a change that arrives during the pass
            // sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, as part of this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
