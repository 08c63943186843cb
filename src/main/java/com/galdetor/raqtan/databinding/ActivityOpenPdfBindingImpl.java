/*
 * Binds the activity_open_pdf tree, whose root is a RelativeLayout. mapBindings fills four slots,
 * and the private constructor passes the progress bar, the web view and the included toolbar
 * binding to ActivityOpenPdfBinding. With no layout variables, rebinding only forwards to
 * topToolbar: invalidateAll marks both bindings dirty, hasPendingBindings reports work in either,
 * and executeBindings clears mDirtyFlags and then runs the toolbar. The methods touch mDirtyFlags
 * only while holding this object's lock.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class ActivityOpenPdfBindingImpl extends ActivityOpenPdfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout is a child of the root, slot 0, and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_toolbar"},
            new int[] {1},
            new int[] {R.layout.top_toolbar});
        sViewsWithIds = new SparseIntArray();
        // webView takes slot 2 and progressbar slot 3. The private constructor casts them to
        // WebView and ProgressBar.
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOpenPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the include at 1, and the views with ids after them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOpenPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameters in name order: progressbar from slot 3,
        // topToolbar from slot 1, then webView from slot 2. The 1 is the number of observed local
        // fields, the toolbar at id 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (com.galdetor.raqtan.databinding.TopToolbarBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // This has to come before invalidateAll, which calls topToolbar.invalidateAll.
        setContainedBinding(this.topToolbar);
        setRootTag(root);
        // This leaves flag 1 set, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone overwrites the earlier value, including the all-ones starting
                // value.
                mDirtyFlags = 0x2L;
        }
        // topToolbar has its own flags and is invalidated separately. The one pass from
        // requestRebind reaches it through executeBindingsOn.
        topToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is asked outside the lock, only after this binding's own flags are found to
        // be zero.
        if (topToolbar.hasPendingBindings()) {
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
        topToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopToolbar((com.galdetor.raqtan.databinding.TopToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopToolbar(com.galdetor.raqtan.databinding.TopToolbarBinding TopToolbar, int fieldId) {
        // Only BR._all sets flag 0 and returns true to request a rebind. Any single field id
        // returns false.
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
            // The flags are cleared first, so a change raised while the toolbar runs sets them
            // again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
