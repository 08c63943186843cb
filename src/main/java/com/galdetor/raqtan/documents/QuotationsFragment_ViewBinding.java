/*
 * Connects the views of QuotationsFragment's layout to its fields and, as the Unbinder the
 * fragment keeps, clears them again. The constructor looks up each id in the inflated view and
 * casts it. If a view is missing or has another type, it throws an exception that names the field.
 * unbind sets the same fields and the stored target to null, so after it runs the fragment must
 * check these fields for null before using them.
 */
package com.galdetor.raqtan.documents;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class QuotationsFragment_ViewBinding implements Unbinder {
    private QuotationsFragment target;

    public QuotationsFragment_ViewBinding(QuotationsFragment target, View source) {
        this.target = target;

        target.recyclerViewQuotations = Utils.findRequiredViewAsType(source, R.id.recyclerViewQuotations, "field 'recyclerViewQuotations'", RecyclerView.class);
        target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
        target.frameAvLoading = Utils.findRequiredViewAsType(source, R.id.frameAvLoading, "field 'frameAvLoading'", FrameLayout.class);
        target.linearIssues = Utils.findRequiredViewAsType(source, R.id.linearIssues, "field 'linearIssues'", LinearLayout.class);
        target.linearNoIssuesFound = Utils.findRequiredViewAsType(source, R.id.linearNoIssuesFound, "field 'linearNoIssuesFound'", LinearLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'editSearch'", EditText.class);
        target.imgClearSearchText = Utils.findRequiredViewAsType(source, R.id.imgClearSearchText, "field 'imgClearSearchText'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuotationsFragment target = this.target;
        // The target is cleared on the first call, so unbind works only once and any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewQuotations = null;
        target.smoothRefreshLayout = null;
        target.frameAvLoading = null;
        target.linearIssues = null;
        target.linearNoIssuesFound = null;
        target.editSearch = null;
        target.imgClearSearchText = null;
    }
}
