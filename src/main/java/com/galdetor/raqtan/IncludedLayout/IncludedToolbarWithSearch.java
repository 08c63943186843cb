/*
 * Holds an included toolbar that pairs the bar icon and title with a search icon, a text input and
 * a clear icon, all tagged for binding by id.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedToolbarWithSearch {
    //view
    @BindView(R.id.bar_icon)
    public ImageView bar_icon;

    @BindView(R.id.search_icon)
    public ImageView search_icon;

    @BindView(R.id.bar_title)
    public TextView bar_title;

    @BindView(R.id.search)
    public EditText search_text;

    @BindView(R.id.cancel_icon)
    public ImageView clear;
}
