/*
 * Connects the dashboard layout's views to the fields of ActivityDashboardBinding and keeps the
 * included drawer binding in step with this one. The public constructor maps the view tree into a
 * five-slot array. The private one passes the typed slots up, links the drawer as a contained
 * binding and schedules the first rebind. One flag word, guarded by synchronizing on this, records
 * pending work. invalidateAll sets it, a drawer change adds to it, and executeBindings clears it
 * before letting the drawer bind.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.galdetor.raqtan.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0: included drawer changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    static {
        // The size 5 matches the slot count. Slot 1, the RelativeLayout later stored as
        // drawerLayoutBox, holds one include tagged "drawer", inflated from R.layout.drawer; its
        // binding lands in slot 2.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"drawer"}, new int[]{2}, new int[]{R.layout.drawer});
        // main_View takes slot 3 and container takes slot 4. The private constructor reads these
        // same indices, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_View, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public ActivityDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills all five slots. Slot 0 is later cast to the
        // DrawerLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 covers the drawer binding, which onFieldChange observes as local field 0.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.galdetor.raqtan.databinding.DrawerBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
        );
        // Clears the marker tags that mapBindings used to find these two views.
        this.drawerLayout.setTag(null);
        this.drawerLayoutBox.setTag(null);
        setContainedBinding(this.drawerMenu);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so a pending bit 0 folds into the full
            // rebind: 0x1 becomes 0x2.
            mDirtyFlags = 0x2L;
        }
        // Without this the drawer's own bindings would not rerun on a full invalidate.
        drawerMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so pending drawer work counts even when the flags here are 0.
        if (drawerMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        drawerMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the drawer, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeDrawerMenu((com.galdetor.raqtan.databinding.DrawerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDrawerMenu(com.galdetor.raqtan.databinding.DrawerBinding DrawerMenu, int fieldId) {
        // Only field id 0 sets bit 0, so flags 0x2 become 0x3. Other ids return false and request
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the drawer pass, so a change raised during that pass
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(drawerMenu);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
