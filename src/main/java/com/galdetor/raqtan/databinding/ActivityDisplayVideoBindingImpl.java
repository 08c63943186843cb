/*
 * Fills ActivityDisplayVideoBinding from an inflated activity_display_video tree and passes
 * binding work on to the included toolbar. mapBindings fills three slots: the root LinearLayout at
 * 0, the toolbar binding at 1 and the player view at 2. A flag word guarded by this tracks pending
 * work. invalidateAll sets bit 1 and toolbar changes set bit 0. executeBindings clears the word
 * and runs the toolbar's bindings, since this layout has no expressions of its own.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.galdetor.raqtan.R;

public class ActivityDisplayVideoBindingImpl extends ActivityDisplayVideoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0: included toolbar changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    static {
        // Size 3 equals the slot count. The root at index 0 includes top_toolbar, and its binding
        // goes into slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"top_toolbar"}, new int[]{1}, new int[]{R.layout.top_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Only the player view needs an id-based slot; the include supplies the toolbar's slot.
        sViewsWithIds.put(R.id.youtube_player_view, 2);
    }

    public ActivityDisplayVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDisplayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the toolbar, watched as field 0.
        super(bindingComponent, root, 1
                , (com.galdetor.raqtan.databinding.TopToolbarBinding) bindings[1]
                , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[2]
        );
        // The root LinearLayout has no public field, so it is kept privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.topToolbar);
        setRootTag(root);
        // Narrows the initial -1 flags to 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment rather than an OR, so an earlier toolbar bit merges into the full
            // rebind.
            mDirtyFlags = 0x2L;
        }
        topToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when the toolbar has work, even if the flags here are zero.
        if (topToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar receives the same owner as this binding.
        topToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopToolbar((com.galdetor.raqtan.databinding.TopToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopToolbar(com.galdetor.raqtan.databinding.TopToolbarBinding TopToolbar, int fieldId) {
        // Only field id 0 marks bit 0, so flags 0 become 0x1. Other ids return false.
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
            // Clearing before delegating leaves a fresh bit for any change raised during the
            // toolbar's pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is answered with true and nothing is kept.
        return true;
    }
}
