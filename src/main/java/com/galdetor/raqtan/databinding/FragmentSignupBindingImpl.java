/*
 * Builds the binding object for the signup layout. The public constructor has mapBindings collect
 * the views under root into a 33-slot array, and the private constructor casts each slot and
 * passes the views to the FragmentSignupBinding constructor. The layout declares no variables and
 * observes no fields, so the only state is mDirtyFlags: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 * Construction ends with invalidateAll, so one binding pass is scheduled for every new instance.
 */
package com.galdetor.raqtan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galdetor.raqtan.R;

public class FragmentSignupBindingImpl extends FragmentSignupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.llBusiness, 2);
        sViewsWithIds.put(R.id.ivBusiness, 3);
        sViewsWithIds.put(R.id.tvBusiness, 4);
        sViewsWithIds.put(R.id.llIndividual, 5);
        sViewsWithIds.put(R.id.ivIndividual, 6);
        sViewsWithIds.put(R.id.tvIndividual, 7);
        sViewsWithIds.put(R.id.llBusinessContainer, 8);
        sViewsWithIds.put(R.id.errMsgCompany, 9);
        sViewsWithIds.put(R.id.rlCompany, 10);
        sViewsWithIds.put(R.id.etCompany, 11);
        sViewsWithIds.put(R.id.errMsgName, 12);
        sViewsWithIds.put(R.id.etName, 13);
        sViewsWithIds.put(R.id.errMsgVat, 14);
        sViewsWithIds.put(R.id.rlVat, 15);
        sViewsWithIds.put(R.id.etVat, 16);
        sViewsWithIds.put(R.id.errMsgCr, 17);
        sViewsWithIds.put(R.id.etCr, 18);
        sViewsWithIds.put(R.id.errMsgPhone, 19);
        sViewsWithIds.put(R.id.cpp, 20);
        sViewsWithIds.put(R.id.etPhone, 21);
        sViewsWithIds.put(R.id.phoneIco, 22);
        sViewsWithIds.put(R.id.errMsgEmail, 23);
        sViewsWithIds.put(R.id.rlEmail, 24);
        sViewsWithIds.put(R.id.etEmail, 25);
        sViewsWithIds.put(R.id.llButton, 26);
        sViewsWithIds.put(R.id.tvText, 27);
        sViewsWithIds.put(R.id.bottomView, 28);
        sViewsWithIds.put(R.id.tvDoNotHaveAccount, 29);
        sViewsWithIds.put(R.id.rlSignIn, 30);
        sViewsWithIds.put(R.id.tvSignIn, 31);
        sViewsWithIds.put(R.id.arrow, 32);
    }

    public FragmentSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 passed to mapBindings is the array length and must be one more than the highest
        // slot in sViewsWithIds (32). A view added to the map with a larger slot would need this
        // raised, or its lookup would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
) {
        // The casts must follow the parameter order of the FragmentSignupBinding constructor, and
        // a slot paired with the wrong view type throws ClassCastException at inflation. The 0 is
        // the number of observed local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (com.hbb20.CountryCodePicker) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the tag on mainView, then setRootTag records this binding on root so that a later
        // lookup from that view can find it.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit in use; with no variables there are no other bits to
                // set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can request a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
