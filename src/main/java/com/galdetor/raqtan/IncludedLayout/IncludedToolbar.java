/*
 * Holds the bar icon, search icon and title views of an included toolbar, filled by
 * IncludedToolbar_ViewBinding.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedToolbar {
    //view
    @BindView(R.id.bar_icon)
    public ImageView bar_icon;

    @BindView(R.id.search_icon)
    public ImageView search_icon;

    @BindView(R.id.bar_title)
    public TextView bar_title;

}
