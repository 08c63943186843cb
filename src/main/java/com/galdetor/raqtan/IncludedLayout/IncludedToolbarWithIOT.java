/*
 * Holds an included toolbar's bar icon and title plus two image views, ivIOT and ivBluetooth, all
 * tagged for binding by id.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedToolbarWithIOT {
    //view
    @BindView(R.id.bar_icon)
    public ImageView bar_icon;

    @BindView(R.id.ivIOT)
    public ImageView ivIOT;

    @BindView(R.id.ivBluetooth)
    public ImageView ivBluetooth;

    @BindView(R.id.bar_title)
    public TextView bar_title;

}
