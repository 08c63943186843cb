/*
 * Holds three views of an included toolbar, the bar icon, the ivScan image and the title, each
 * tagged for ButterKnife binding by id.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedToolbarWithBarCode {
    //view
    @BindView(R.id.bar_icon)
    public ImageView bar_icon;

    @BindView(R.id.ivScan)
    public ImageView ivScan;


    @BindView(R.id.bar_title)
    public TextView bar_title;

}
