/*
 * Holds the input field and the clear icon of an included search bar, filled by its binding.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedSearchBar {

    //view
    @BindView(R.id.search)
    public EditText search_text;
    @BindView(R.id.cancel_icon)
    public ImageView clear;
}
