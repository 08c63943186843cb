/*
 * Concrete binding for fragment_member_add_branch: it locates each view in a 49-slot array, hands
 * the slots to the parent constructor and keeps a dirty-flag word that drives rebinding. The
 * static tables tell mapBindings where views go: the root is slot 0, the container in slot 1 holds
 * the included toolbar in slot 2, and views with ids fill slots 3 to 48. No variables are bound,
 * so the only live work is the nested toolbar binding: invalidation, lifecycle owner, pending
 * checks and execution are forwarded to it, and its changes arrive as local field 0. After
 * construction mDirtyFlags is read and written only inside synchronized(this).
 */
package com.galdetor.raqtan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetor.raqtan.BR;

public class FragmentMemberAddBranchBindingImpl extends FragmentMemberAddBranchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size must equal the 49 slots passed to mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(49);
        // Under the view in slot 1, the include tagged white_top_toolbar_gone is bound with that
        // layout and its binding stored in slot 2, which the constructor casts to
        // WhiteTopToolbarGoneBinding.
        sIncludes.setIncludes(1, 
            new String[] {"white_top_toolbar_gone"},
            new int[] {2},
            new int[] {com.galdetor.raqtan.R.layout.white_top_toolbar_gone});
        // Maps each view id to its slot; slots 0 and 1 have no entry here and are found through
        // their binding tags, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvHeading, 3);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvDetail, 4);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlNameTag, 5);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvTagLabel, 6);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errNameTag, 7);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.nameTag, 8);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.home, 9);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.work, 10);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.other, 11);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etOtherValue, 12);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlName, 13);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvBranchName, 14);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgName, 15);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.name, 16);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlCr, 17);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvCrNumber, 18);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgCr, 19);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etCr, 20);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlCountry, 21);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvCountry, 22);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgCountry, 23);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etCountry, 24);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvCity, 25);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgCity, 26);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etCity, 27);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlContactContainer, 28);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvContactNumber, 29);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgContact, 30);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlContact, 31);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.cpp, 32);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etPhone, 33);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlEmail, 34);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvEmail, 35);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgEmail, 36);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etEmail, 37);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvAddress, 38);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgAddress, 39);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etAddress, 40);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlAdditionalDetail, 41);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvAdditionalDetail, 42);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.errMsgAdditionalDetail, 43);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.etAdditionalDetail, 44);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.rlMap, 45);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvLocation, 46);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.llButton, 47);
        sViewsWithIds.put(com.galdetor.raqtan.R.id.tvText, 48);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root with the two static tables and fills the 49-slot array before the
     * private constructor reads it.
     */
    public FragmentMemberAddBranchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentMemberAddBranchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field id 0 for the toolbar binding handled in onFieldChange. Each
        // argument is cast from its slot in the parent's parameter order, e.g. slot 32 becomes cpp
        // and slot 0, the root, becomes nsScroll.
        super(bindingComponent, root, 1
            , (com.hbb20.CountryCodePicker) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[44]
            , (android.widget.EditText) bindings[40]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[33]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.EditText) bindings[16]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.chip.Chip) bindings[11]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding) bindings[2]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[48]
            , (com.google.android.material.chip.Chip) bindings[10]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the binding tags on slot 1 and the root once they have been found.
        this.mboundView1.setTag(null);
        this.nsScroll.setTag(null);
        // Links the toolbar binding to this one as its container, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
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

    /**
     * True if this binding has any dirty bit or the toolbar still has unapplied bindings; before
     * the first executeBindings the initial all-ones value makes it true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing: any variable id and value, including null, is reported as accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Hands the same owner to the toolbar so both bindings observe data under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the toolbar counted by the 1 in the constructor, is handled; any other
     * id returns false and schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galdetor.raqtan.databinding.WhiteTopToolbarGoneBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the BR._all notification sets bit 0x1 and returns true to request a rebind; other field
     * ids are ignored. Example: after invalidateAll the flags are 0x2, a toolbar _all change makes
     * them 0x3, and executeBindings resets them to 0.
     */
    private boolean onChangeToolbar(WhiteTopToolbarGoneBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags under the lock before running the toolbar, so a change arriving during that
     * run sets a fresh bit instead of being wiped; the only work done is the toolbar's pending
     * bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
