/*
 * Binds the fragment_dashboard1 layout, which has no includes, variables or expressions. The
 * static table places each ID's view in a slot of the bindings array, and the constructor hands
 * those slots to the parent fields. No fields are observed, so a bind pass only clears the one
 * dirty bit set by invalidateAll. mDirtyFlags is accessed only under synchronized(this).
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public class FragmentDashboard1BindingImpl extends FragmentDashboard1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // An ID with underscores such as user_img goes to slot 1 and reaches the parent field
        // userImg; slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.user_img, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.welcome_heading, 3);
        sViewsWithIds.put(R.id.llOpenJob, 4);
        sViewsWithIds.put(R.id.ivOpenJob, 5);
        sViewsWithIds.put(R.id.tvOpenJobCount, 6);
        sViewsWithIds.put(R.id.llClosedJob, 7);
        sViewsWithIds.put(R.id.ivCloseJob, 8);
        sViewsWithIds.put(R.id.tvCloseJobCount, 9);
        sViewsWithIds.put(R.id.llRequestIssue, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDashboard1BindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 slots means the root at 0 plus ten IDs, which covers the highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDashboard1BindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Parent argument order differs from slot order: ivCloseJob is the first argument but
        // comes from slot 8, and the count passed is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.galdetor.raqtan.utils.AutoResizeTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that a first bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (0x1) is the only flag and means a full rebind.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the bit is all a pass does;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
