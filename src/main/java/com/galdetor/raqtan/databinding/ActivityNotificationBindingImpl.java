/*
 * Binds the activity_notification tree. mapBindings fills nine slots, and the private constructor
 * passes the refresh layout, notification list, empty box, error views and included toolbar
 * binding to ActivityNotificationBinding. No layout variables exist, so rebinding only reaches the
 * toolbar: invalidateAll marks this binding and the toolbar dirty, hasPendingBindings reports
 * either one's pending work, and executeBindings clears mDirtyFlags before running the toolbar's
 * bindings. mDirtyFlags is the only mutable state here, and the methods change it while holding
 * this object's lock.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout is a child of the root, slot 0, and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"white_top_toolbar"},
            new int[] {1},
            new int[] {R.layout.white_top_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The views found by id take slots 2 to 8 in this order, and each slot is cast to its
        // field type in the private constructor.
        sViewsWithIds.put(R.id.smoothRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerViewNotification, 3);
        sViewsWithIds.put(R.id.no_notification_box, 4);
        sViewsWithIds.put(R.id.err_layout, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
        sViewsWithIds.put(R.id.error_txt_cause, 7);
        sViewsWithIds.put(R.id.error_btn_retry, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the include at 1, and the views with ids after them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the alphabetical superclass parameters, not the slots. For example,
        // errLayout is slot 5 and comes first, errorBtnRetry is slot 8 and comes second, and
        // toolbar is slot 1 and comes last. The 1 is the single observed local field, the toolbar
        // at id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.galdetor.raqtan.databinding.WhiteTopToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // This must come before invalidateAll, which calls toolbar.invalidateAll.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // This leaves flag 1 set, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone overwrites the previous value, including the all-ones starting
                // value.
                mDirtyFlags = 0x2L;
        }
        // The toolbar has separate flags, so it is invalidated here too. The single pass from
        // requestRebind reaches it through executeBindingsOn.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, only once this binding's own flags are zero.
        if (toolbar.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.galdetor.raqtan.databinding.WhiteTopToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.galdetor.raqtan.databinding.WhiteTopToolbarBinding Toolbar, int fieldId) {
        // Only a BR._all change sets flag 0 and returns true to request a rebind. A single-field
        // change returns false.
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
            // sets them again and is not dropped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
