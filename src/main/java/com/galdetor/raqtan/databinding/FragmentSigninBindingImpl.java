/*
 * Fills the sign-in binding's fields from an inflated fragment_signin hierarchy that has no
 * included layouts and no layout variables. mapBindings fills 17 slots, slot 0 being the root,
 * which is exposed as mainView, and slots 1 to 16 the id'd views. Dirty tracking uses a single
 * bit: invalidateAll sets it and executeBindings only clears it, so hasPendingBindings reports
 * true from construction until the first pass.
 */
package com.galdetor.raqtan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetor.raqtan.R;

public class FragmentSigninBindingImpl extends FragmentSigninBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings receives null for them.
    sIncludes = null;
    // Slot numbers must agree with the constructor's casts; for example R.id.email maps to 9 and
    // is read as bindings[9] for email.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topView, 1);
    sViewsWithIds.put(R.id.bottomView, 2);
    sViewsWithIds.put(R.id.tvForgot, 3);
    sViewsWithIds.put(R.id.tvDoNotHaveAccount, 4);
    sViewsWithIds.put(R.id.rlSignUp, 5);
    sViewsWithIds.put(R.id.tvSignUp, 6);
    sViewsWithIds.put(R.id.arrow, 7);
    sViewsWithIds.put(R.id.errMsgEmail, 8);
    sViewsWithIds.put(R.id.email, 9);
    sViewsWithIds.put(R.id.userIco, 10);
    sViewsWithIds.put(R.id.errMsgPassword, 11);
    sViewsWithIds.put(R.id.password, 12);
    sViewsWithIds.put(R.id.pwdIco, 13);
    sViewsWithIds.put(R.id.llButton, 14);
    sViewsWithIds.put(R.id.tvText, 15);
    sViewsWithIds.put(R.id.tvSignInWithPhone, 16);
  }
  // dirty flag
  private long mDirtyFlags = -1L;

  public FragmentSigninBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots, one for the root plus sixteen for the id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentSigninBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why the switch in onFieldChange
    // has no cases.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.EditText) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[10]
        );
    // The root doubles as mainView; its inflation tag is cleared before setRootTag stores this
    // binding on it.
    this.mainView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only dirty bit this binding uses.
        mDirtyFlags = 1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables declared, any id returns true and the value is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, since the layout holds no expressions.
      mDirtyFlags = 0;
    }
  }
}
