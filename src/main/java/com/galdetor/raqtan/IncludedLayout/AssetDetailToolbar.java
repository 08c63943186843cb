/*
 * Holds the icon and title views of an included toolbar layout; AssetDetailToolbar_ViewBinding
 * fills both fields.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class AssetDetailToolbar {
    //view
    @BindView(R.id.bar_icon)
    public ImageView bar_icon;

    @BindView(R.id.bar_title)
    public TextView bar_title;
}
