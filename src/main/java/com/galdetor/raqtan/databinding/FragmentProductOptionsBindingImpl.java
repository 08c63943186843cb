/*
 * Maps an inflated fragment_product_options hierarchy into the parent class's fields and embeds
 * the binding of an included top_toolbar layout. The static tables tell mapBindings where each
 * view lands: slot 0 is the root, slot 1 the included toolbar and slots 2 to 14 the views with
 * ids. Construction resolves the views, registers the toolbar as a contained binding, then calls
 * invalidateAll so a first pass is scheduled. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings also act on the toolbar binding, keeping both in step.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdetor.raqtan.BR;
import com.galdetor.raqtan.R;

public class FragmentProductOptionsBindingImpl extends FragmentProductOptionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 15 is the slot count; setIncludes(0, ...) says the include lives inside the root and its
    // binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"top_toolbar"},
        new int[] {1},
        new int[] {R.layout.top_toolbar});
    // Each slot number must match a cast in the private constructor; for example R.id.rvQuestions
    // maps to 9 and is read back as bindings[9].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llProgress, 2);
    sViewsWithIds.put(R.id.tvDiagnosis, 3);
    sViewsWithIds.put(R.id.progress2, 4);
    sViewsWithIds.put(R.id.llTextContainer, 5);
    sViewsWithIds.put(R.id.tvHeading, 6);
    sViewsWithIds.put(R.id.tvSubHeading, 7);
    sViewsWithIds.put(R.id.tvParentTitle, 8);
    sViewsWithIds.put(R.id.rvQuestions, 9);
    sViewsWithIds.put(R.id.iView, 10);
    sViewsWithIds.put(R.id.llBottom, 11);
    sViewsWithIds.put(R.id.rvSelected, 12);
    sViewsWithIds.put(R.id.llRequestIssue, 13);
    sViewsWithIds.put(R.id.view, 14);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentProductOptionsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentProductOptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves id 0 for observing the toolbar binding, the case
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[4]
        , (com.galdetor.raqtan.databinding.TopToolbarBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[14]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the root carried from inflation before setRootTag records this binding on it.
    this.rootLayout.setTag(null);
    // Makes the toolbar a child binding, so its rebind requests go through this one.
    setContainedBinding(this.rlActionBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means everything is dirty; bit 0x1 is set only by onChangeRlActionBar. After
        // construction the value is 2, so hasPendingBindings returns true until executeBindings
        // clears it.
        mDirtyFlags = 2L;
    }
    // The toolbar is invalidated too, so the next pass redoes both bindings.
    rlActionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here.
    if (rlActionBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No layout variables exist; any id returns true and the value is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    rlActionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeRlActionBar((com.galdetor.raqtan.databinding.TopToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRlActionBar(TopToolbarBinding RlActionBar, int fieldId) {
    // Only a whole-object change marks the toolbar dirty; a change to a single property returns
    // false and schedules nothing.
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
      // Flags are cleared before running the toolbar's bindings, so a change arriving during that
      // pass stays recorded for the next one.
      mDirtyFlags = 0;
    }
    executeBindingsOn(rlActionBar);
  }
}
