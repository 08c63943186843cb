/*
 * Concrete binding for fragment_member_get_started with no variables, no included layouts and no
 * observed fields. mapBindings fills a 10-slot array, with the root ConstraintLayout in slot 0 and
 * the id-mapped views in slots 1 to 9, which the constructor hands to the parent in its parameter
 * order. Binding passes only reset a dirty-flag word, so the flags serve just to report pending
 * work through hasPendingBindings.
 */
package com.galdetor.raqtan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMemberGetStartedBindingImpl extends FragmentMemberGetStartedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings handles no included layouts here.
        sIncludes = null;
        // Id-to-slot table; slot 0, the root, is not listed and is found through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvName, 1);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvDisplayPicHeading, 2);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvInstructions, 3);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlImage, 4);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.ivOwner, 5);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvOwnerName, 6);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvOwnerRest, 7);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.llButton, 8);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvText, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 10 is the slot count: the root plus the nine ids in the table.
     */
    public FragmentMemberGetStartedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMemberGetStartedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.galdetor.raqtan.utils.RoundedImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once it has been found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 and schedules a binding pass; executeBindings then only clears
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores its arguments and reports any variable as set, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
