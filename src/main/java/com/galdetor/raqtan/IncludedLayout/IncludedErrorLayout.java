/*
 * Holds the cause text and the retry button of an included error layout, filled by
 * IncludedErrorLayout_ViewBinding.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.galdetor.raqtan.R;

public class IncludedErrorLayout {
    //view
    @BindView(R.id.error_txt_cause)
    public TextView err_text_cause;

    @BindView(R.id.error_btn_retry)
    public Button err_btn_retry;
}
