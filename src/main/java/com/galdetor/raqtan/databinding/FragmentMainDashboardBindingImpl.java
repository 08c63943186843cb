/*
 * Concrete binding for fragment_main_dashboard. A static table gives each of the 38 view ids a
 * slot index, and mapBindings walks the inflated tree to fill a slot array. The private
 * constructor passes those slots to the base class as typed view fields, and keeps the root slot
 * in a private field of its own. A single dirty flag marks when a rebind is pending. The binding
 * declares no variables or observed fields, so a binding pass only clears that flag.
 */
package com.galdetor.raqtan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetor.raqtan.R;

public class FragmentMainDashboardBindingImpl extends FragmentMainDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table with slots 1 through 38, since slot 0 is kept for the root. Ids written
        // with underscores, such as menu_icon, still reach the camel-case field, here menuIcon
        // through slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlActionBar, 1);
        sViewsWithIds.put(R.id.menu_icon, 2);
        sViewsWithIds.put(R.id.dashboard_txt, 3);
        sViewsWithIds.put(R.id.btnNotification, 4);
        sViewsWithIds.put(R.id.btnNotificationCount, 5);
        sViewsWithIds.put(R.id.txtNotificationCount, 6);
        sViewsWithIds.put(R.id.refreshBtn, 7);
        sViewsWithIds.put(R.id.rlBanner, 8);
        sViewsWithIds.put(R.id.pbBanner, 9);
        sViewsWithIds.put(R.id.ivSliderBanner, 10);
        sViewsWithIds.put(R.id.llMainLayout, 11);
        sViewsWithIds.put(R.id.rlBrandHeading, 12);
        sViewsWithIds.put(R.id.tvMyBrand, 13);
        sViewsWithIds.put(R.id.tvRestViewAll, 14);
        sViewsWithIds.put(R.id.rlBrands, 15);
        sViewsWithIds.put(R.id.avloadingIndicatorView, 16);
        sViewsWithIds.put(R.id.rlRestBranch, 17);
        sViewsWithIds.put(R.id.llJobCountContainer, 18);
        sViewsWithIds.put(R.id.llJobParentView, 19);
        sViewsWithIds.put(R.id.llMyTeam, 20);
        sViewsWithIds.put(R.id.tvMyTeam, 21);
        sViewsWithIds.put(R.id.teamArea, 22);
        sViewsWithIds.put(R.id.ivOwner, 23);
        sViewsWithIds.put(R.id.llOwner, 24);
        sViewsWithIds.put(R.id.tvOwnerName, 25);
        sViewsWithIds.put(R.id.tvCompanyName, 26);
        sViewsWithIds.put(R.id.rlTeam, 27);
        sViewsWithIds.put(R.id.llButton, 28);
        sViewsWithIds.put(R.id.tvText, 29);
        sViewsWithIds.put(R.id.llAssets, 30);
        sViewsWithIds.put(R.id.tvViewAll, 31);
        sViewsWithIds.put(R.id.rlEquipment, 32);
        sViewsWithIds.put(R.id.bannerContainer, 33);
        sViewsWithIds.put(R.id.ivBanner, 34);
        sViewsWithIds.put(R.id.mainHeading, 35);
        sViewsWithIds.put(R.id.tvGetStart, 36);
        sViewsWithIds.put(R.id.rlVideos, 37);
        sViewsWithIds.put(R.id.llRequestIssue, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMainDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 39 is the 38 id slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentMainDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its parameter. For example, R.id.txtNotificationCount
        // maps to 6 in the table, so txtNotificationCount receives bindings[6], the last argument.
        // A cast throws ClassCastException if the layout's view type differs.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[16]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[34]
            , (com.galdetor.raqtan.utils.RoundedImageView) bindings[23]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.HorizontalScrollView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is always the root view that mapBindings started from.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that it no longer holds layout markers.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the library can find the binding from the view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start with all bits set, so this reports true from construction until the
            // first pass clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so nothing is stored, and every id is reported as
            // handled.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions in the layout, a pass only resets the flag to zero, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
