/*
 * Holds the text view of an included add button, bound from id btn_txt.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedAddButton {
    //view
    @BindView(R.id.btn_txt)
    public TextView add_btn_txt;
}
