/*
 * Binds a dashboard layout that has no includes, variables or expressions. The constructor locates
 * twenty views by ID and passes them to the parent's fields. With a local field count of 0 nothing
 * is observed, so only invalidateAll can mark the binding dirty, and a bind pass just clears the
 * single dirty bit. mDirtyFlags is read and written only inside synchronized(this) blocks.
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

public class FragmentDashbaordBindingImpl extends FragmentDashbaordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so mapBindings receives null for includes.
        sIncludes = null;
        // Each ID maps to its slot in the bindings array; slot 0 is reserved for the root, so the
        // twenty IDs fill slots 1 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRestViewAll, 1);
        sViewsWithIds.put(R.id.rlRestBranch, 2);
        sViewsWithIds.put(R.id.llMyTeam, 3);
        sViewsWithIds.put(R.id.teamArea, 4);
        sViewsWithIds.put(R.id.ivOwner, 5);
        sViewsWithIds.put(R.id.llOwner, 6);
        sViewsWithIds.put(R.id.tvOwnerName, 7);
        sViewsWithIds.put(R.id.tvCompanyName, 8);
        sViewsWithIds.put(R.id.rlTeam, 9);
        sViewsWithIds.put(R.id.llButton, 10);
        sViewsWithIds.put(R.id.tvText, 11);
        sViewsWithIds.put(R.id.llAssets, 12);
        sViewsWithIds.put(R.id.tvViewAll, 13);
        sViewsWithIds.put(R.id.rlEquipment, 14);
        sViewsWithIds.put(R.id.bannerContainer, 15);
        sViewsWithIds.put(R.id.ivBanner, 16);
        sViewsWithIds.put(R.id.mainHeading, 17);
        sViewsWithIds.put(R.id.tvGetStart, 18);
        sViewsWithIds.put(R.id.rlVideos, 19);
        sViewsWithIds.put(R.id.llRequestIssue, 20);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDashbaordBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 21 slots means the root at 0 plus the twenty IDs; the size has to cover the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDashbaordBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases; each cast matches the
        // view type expected at that slot, for example slot 5 is read as RoundedImageView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.galdetor.raqtan.utils.RoundedImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind or DataBindingUtil lookup on that view
        // returns it.
        setRootTag(root);
        // Marks the binding dirty so that a bind pass is scheduled once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (0x1) is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because invalidateAll and executeBindings may change the flags
            // from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored and no rebind is requested.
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
            // Clearing the bit is the whole pass: hasPendingBindings reports false afterwards
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
