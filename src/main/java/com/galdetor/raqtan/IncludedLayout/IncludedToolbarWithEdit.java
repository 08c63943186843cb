/*
 * Holds an included toolbar's bar icon, title and editBtn, which is a TextView, each tagged for
 * binding by id.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedToolbarWithEdit {
    //view
    @BindView(R.id.bar_icon)
    public ImageView bar_icon;

    @BindView(R.id.editBtn)
    public TextView editBtn;


    @BindView(R.id.bar_title)
    public TextView bar_title;

}
