/*
 * Gives typed access to the views of the category bottom-sheet layout: a search row, a refreshable
 * list and an empty-state text. Static factories either inflate
 * R.layout.fragment_bottom_sheet_cats or bind a tree that already exists, and both return an
 * instance whose final fields the subclass fills through the protected constructor. There is no
 * included layout, so every field is a plain view.
 */
package com.galdetor.raqtan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdetor.raqtan.R;

public abstract class FragmentBottomSheetCatsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final RelativeLayout relativeBox;

  /**
   * This is the layout's root view itself, not a child of it.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSearchBox;

  @NonNull
  public final RecyclerView rvCats;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View sep;

  /**
   * Declared as a SwipeRefreshLayout even though its id is smoothRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout smoothRefreshLayout;

  @NonNull
  public final TextView tvNoCat;

  /**
   * Takes views by position; the order must match the subclass's super call, where rlContainer
   * comes from slot 0.
   */
  protected FragmentBottomSheetCatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cancelIcon, RelativeLayout relativeBox,
      RelativeLayout rlContainer, RelativeLayout rlSearchBox, RecyclerView rvCats, EditText search,
      ImageView searchIcon, View sep, SwipeRefreshLayout smoothRefreshLayout, TextView tvNoCat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIcon = cancelIcon;
    this.relativeBox = relativeBox;
    this.rlContainer = rlContainer;
    this.rlSearchBox = rlSearchBox;
    this.rvCats = rvCats;
    this.search = search;
    this.searchIcon = searchIcon;
    this.sep = sep;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.tvNoCat = tvNoCat;
  }

  @NonNull
  public static FragmentBottomSheetCatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetCatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_bottom_sheet_cats; with attachToRoot false, the caller adds the returned
    // root to a parent.
    return ViewDataBinding.<FragmentBottomSheetCatsBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_cats, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetCatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetCatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view tree is created detached and without a
    // container's layout params.
    return ViewDataBinding.<FragmentBottomSheetCatsBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_cats, null, false, component);
  }

  public static FragmentBottomSheetCatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetCatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding finds or creates for view; the view must have been
    // inflated from fragment_bottom_sheet_cats.
    return (FragmentBottomSheetCatsBinding)bind(component, view, R.layout.fragment_bottom_sheet_cats);
  }
}
