/*
 * Fills DrawerBinding's fields from the drawer layout's views. The static table maps each view id
 * to a slot, mapBindings walks the root and fills a 17-slot array with slot 0 holding the root,
 * and the private constructor passes the slots to the superclass in its parameter order. No layout
 * variables or observed fields exist, so the dirty flags only record whether a rebind is still
 * pending: invalidateAll sets them, hasPendingBindings reads them and executeBindings clears them,
 * each under the instance lock.
 */
package com.galdetor.raqtan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public class DrawerBindingImpl extends DrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the drawer layout includes no other bound layouts.
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slots 1 to 16 are used, and
        // slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTop, 1);
        sViewsWithIds.put(R.id.user_image, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.rlBottom, 4);
        sViewsWithIds.put(R.id.logoutIcon, 5);
        sViewsWithIds.put(R.id.txtVersion, 6);
        sViewsWithIds.put(R.id.llService, 7);
        sViewsWithIds.put(R.id.llNotification, 8);
        sViewsWithIds.put(R.id.llRequestService, 9);
        sViewsWithIds.put(R.id.llImportAsset, 10);
        sViewsWithIds.put(R.id.llMyAssets, 11);
        sViewsWithIds.put(R.id.llMyRestaurants, 12);
        sViewsWithIds.put(R.id.llDocs, 13);
        sViewsWithIds.put(R.id.llVideos, 14);
        sViewsWithIds.put(R.id.llSettings, 15);
        sViewsWithIds.put(R.id.llChant, 16);
    }
    /**
     * The root ConstraintLayout from slot 0, which has no field in DrawerBinding.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the 16 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by DrawerBinding's parameter order, not slot order: R.id.llChant maps
        // to slot 16, and bindings[16] comes first because llChant is the first view parameter.
        // The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view once mapBindings has walked the tree.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup from that view can return it.
        setRootTag(root);
        // Leaves a rebind pending; the field initializer's all-ones value is replaced here by 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; executeBindings takes the same lock to
                // reset it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is stored; the method returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no observable fields are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so executing bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
