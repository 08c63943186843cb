/*
 * Binds the activity_new_upload_media tree. mapBindings fills six slots from the inflated views,
 * and the private constructor hands the media list, camera row, gallery box, request row and
 * included toolbar binding to ActivityNewUploadMediaBinding. With no layout variables, every
 * rebind only forwards to rlActionBar: invalidateAll marks both bindings dirty, hasPendingBindings
 * asks both, and executeBindings clears mDirtyFlags and runs the toolbar's bindings. Each method
 * touches mDirtyFlags inside a lock on this object.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class ActivityNewUploadMediaBindingImpl extends ActivityNewUploadMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout is a child of the root, slot 0, and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_toolbar"},
            new int[] {1},
            new int[] {R.layout.top_toolbar});
        sViewsWithIds = new SparseIntArray();
        // rvMedia is slot 2, llCamera slot 3, rlGallery slot 4 and llRequestIssue slot 5.
        sViewsWithIds.put(R.id.rvMedia, 2);
        sViewsWithIds.put(R.id.llCamera, 3);
        sViewsWithIds.put(R.id.rlGallery, 4);
        sViewsWithIds.put(R.id.llRequestIssue, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewUploadMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the include at 1, and the views with ids after them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNewUploadMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of casts matches the superclass parameters: llCamera is slot 3 and comes
        // first, and rvMedia is slot 2 and comes last. The 1 counts the one observed local field,
        // rlActionBar at id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.galdetor.raqtan.databinding.TopToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // This must precede invalidateAll, which calls rlActionBar.invalidateAll.
        setContainedBinding(this.rlActionBar);
        setRootTag(root);
        // This leaves flag 1 set, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone replaces the earlier value, including the all-ones value from the
                // field initializer.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it is invalidated on its own. requestRebind then
        // schedules a pass that reaches it through executeBindingsOn.
        rlActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is asked outside the lock, after this binding's own flags have been read as
        // zero.
        if (rlActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables: nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRlActionBar((com.galdetor.raqtan.databinding.TopToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlActionBar(com.galdetor.raqtan.databinding.TopToolbarBinding RlActionBar, int fieldId) {
        // A BR._all change sets flag 0 and returns true, which asks for a rebind. Any narrower
        // field id returns false and changes nothing.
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
            // The flags are cleared before the toolbar runs, so a change raised during that run
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rlActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlActionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
