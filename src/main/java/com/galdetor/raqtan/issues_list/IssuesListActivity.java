/*
 * Hosts IssuesListFragment, passing the issue type and title from the launching intent as fragment
 * arguments. The fragment is added only when the container is empty, so a fragment restored after
 * recreation is reused. Pressing back returns the type and title with RESULT_OK and closes the
 * screen. While the fragment's loading overlay is visible, back does nothing. Any exception falls
 * back to normal back handling.
 */
package com.galdetor.raqtan.issues_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.R;

public class IssuesListActivity extends BaseActivity  {

    /**
     * These keys serve both as intent extra names and as fragment argument names.
     */
    public static final String ISSUE_TYPE = "com.galdetor.customer.issues_list.ISSUE_TYPE";
    public static final String ISSUE_TYPE_TITLE = "com.galdetor.customer.issues_list.ISSUE_TYPE_TITLE";

    private String issueType;
    private String issueTypeTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_issues_list);

        issueType = getIntent().getStringExtra(ISSUE_TYPE);
        issueTypeTitle = getIntent().getStringExtra(ISSUE_TYPE_TITLE);

        addFragment(issueType, issueTypeTitle);
    }


    private void addFragment(String serviceType,String serviceTitle) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // A new fragment is created only when the container has none. After recreation the
        // restored fragment keeps its original arguments.
        if (fragment == null) {

            Bundle args = new Bundle();
            args.putString(ISSUE_TYPE,serviceType);
            args.putString(ISSUE_TYPE_TITLE,serviceTitle);
            fragment = new IssuesListFragment();
            fragment.setArguments(args);

        }

        // Guards against adding the same fragment instance twice.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, fragment).commit();
        }
    }



    @Override
    public void onBackPressed() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // Back is ignored while the loading overlay is visible
            if (fragment instanceof IssuesListFragment && ((IssuesListFragment) fragment).frameAvLoading.getVisibility()!=View.VISIBLE) {

                Intent data = new Intent();
                // The result uses different extra keys from the incoming ISSUE_TYPE keys, so
                // callers must read these names.
                data.putExtra("com.galdetor.customer..KEY_SERVICES_TYPE",
                        issueType);
                data.putExtra("com.galdetor.customer..KEY_SERVICES_TYPE_TITLE",
                        issueTypeTitle);
                setResult(RESULT_OK, data);

                super.onBackPressed();
            }
        } catch (Exception e) {
            // If the fragment lookup or the visibility check throws, the default back behaviour
            // still runs.
            super.onBackPressed();
            e.printStackTrace();
        }
    }


}
