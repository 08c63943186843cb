/*
 * Holds the text view of an included bottom button, read from id btn_txt.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedBottomButton {
    //view
    @BindView(R.id.btn_txt)
    public TextView bottom_btn_txt;
}
