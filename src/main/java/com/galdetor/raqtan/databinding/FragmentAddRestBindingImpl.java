/*
 * Concrete binding for the add-restaurant layout. Its only observed member is the included
 * toolbar-gone binding, and it sets no view properties itself. The constructor maps 14 slots,
 * hands them to the parent by position, registers the toolbar as a contained binding, and starts
 * with a full invalidation. mDirtyFlags records a toolbar change as 0x1 and a full invalidation as
 * 0x2. executeBindings clears both bits and only runs the toolbar's pending bindings.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public class FragmentAddRestBindingImpl extends FragmentAddRestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 14 slots: 0 for the root, 1 for the included white_top_toolbar_gone binding,
        // and 2 to 13 for the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"white_top_toolbar_gone"},
            new int[] {1},
            new int[] {R.layout.white_top_toolbar_gone});
        sViewsWithIds = new SparseIntArray();
        // Ids map to fixed slots. For example, R.id.main_View maps to 2 and is read back as
        // bindings[2] for the mainView field. A slot changed here needs the same change in the
        // constructor.
        sViewsWithIds.put(R.id.main_View, 2);
        sViewsWithIds.put(R.id.tvHeading, 3);
        sViewsWithIds.put(R.id.errMsgName, 4);
        sViewsWithIds.put(R.id.rlName, 5);
        sViewsWithIds.put(R.id.etName, 6);
        sViewsWithIds.put(R.id.llUploadLogo, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.rlRestPhoto, 9);
        sViewsWithIds.put(R.id.ivRestLogo, 10);
        sViewsWithIds.put(R.id.tvUploadAgain, 11);
        sViewsWithIds.put(R.id.llButton, 12);
        sViewsWithIds.put(R.id.tvText, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAddRestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one entry for each of the 14 slots, found in a single walk of root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAddRestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is for the toolbar. For example, bindings[8] goes to email and
        // bindings[13] goes to tvText.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // The root LinearLayout stays private to this class; only the inner mainView is public.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate the root during mapping.
        this.mboundView0.setTag(null);
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Leaves construction with flags set and a rebind requested, so executeBindings runs once
        // before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation overwrites the flags with 0x2, discarding any earlier
                // toolbar bit.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, because the rebind pass here consists only of the
        // toolbar's pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks local bits first; the toolbar is asked only when none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Keeps the included binding on the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field id 0, the toolbar, is observed; any other id returns false.
                return onChangeToolbar((com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding Toolbar, int fieldId) {
        // fieldId 0 sets bit 0x1 and reports a change. Other fieldIds leave the flags untouched.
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
            // Clears the flags before running the toolbar, so a change during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        // Executes the toolbar's bindings inside this pass rather than on a separate frame.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
