/*
 * Shows a four-page swipeable tutorial with a tab indicator and a Next button. Both swiping and
 * the button go through handleText, which moves the pager and sets the button label. On the last
 * page the label becomes the finish text; tapping it then calls popStack and opens
 * SelectItemActivity.
 */
package com.galdetor.raqtan.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.google.android.material.tabs.TabLayout;
import com.galdetor.raqtan.Asset.iOT.tutorial.TutorialAdapter;
import com.galdetor.raqtan.Asset.iOT.tutorial.TutorialModel;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.SelectItem.SelectItemActivity;

import java.util.ArrayList;
import java.util.List;

public class DashboardTutorialFragment extends BaseFragment {

    TabLayout indicator;
    TextView tvNext;
    RtlViewPager viewPager;
    List<TutorialModel> dataList;

    /**
     * Set in onCreate, which runs before onCreateView, so it is ready when initializeViews builds
     * the adapter.
     */
    protected FragmentActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_asset_tutorial, container, false);
        initializeViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    private void initializeViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        indicator = view.findViewById(R.id.indicator);
        tvNext = view.findViewById(R.id.tvNext);

        // The pages are built in order, and their positions 0 to 3 must match the cases in
        // handleText.
        dataList = new ArrayList<>();

        TutorialModel tutorialModel = new TutorialModel();
        tutorialModel.setTitle(getString(R.string.select_your_equipment));
        tutorialModel.setDesc(getString(R.string.searh_for_equipment_you_want_to_request_a_service));
        tutorialModel.setImage(R.drawable.tutorial_job1);
        dataList.add(tutorialModel);


        TutorialModel tutorialModel1 = new TutorialModel();
        tutorialModel1.setTitle(getString(R.string.select_the_service));
        tutorialModel1.setDesc(getString(R.string.based_on_service_you_will_find_related_service));
        tutorialModel1.setImage(R.drawable.tutorial_job2);
        dataList.add(tutorialModel1);


        TutorialModel tutorialModel2 = new TutorialModel();
        tutorialModel2.setTitle(getString(R.string.share_detail_of_your_problem));
        tutorialModel2.setDesc(getString(R.string.enter_the_problem_you_are_experience));
        tutorialModel2.setImage(R.drawable.tutorial_job3);
        dataList.add(tutorialModel2);


        TutorialModel tutorialModel3 = new TutorialModel();
        tutorialModel3.setTitle(getString(R.string.selec_time_slot));
        tutorialModel3.setDesc(getString(R.string.from_the_list_of_time_slots));
        tutorialModel3.setImage(R.drawable.tutorial_job4);
        dataList.add(tutorialModel3);

        TutorialAdapter tutorialAdapter = new TutorialAdapter(context, dataList);
        viewPager.setAdapter(tutorialAdapter);
        // The true argument makes the indicator refresh its tabs when the adapter's data changes.
        indicator.setupWithViewPager(viewPager, true);

        viewPager.setCurrentItem(0, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                handleText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tvNext.setOnClickListener(view1 -> {
            // The button label is the only state: it matches the finish text, ignoring case, only
            // after handleText has shown page 3.
            if (tvNext.getText().toString().equalsIgnoreCase(getString(R.string.finish))) {
                popStack();
                startActivity(new Intent(context, SelectItemActivity.class));
            } else {
                // Advances from the current page, for example from 1 to 2. At the last page the
                // label is already the finish text, so this branch is not reached there.
                handleText(viewPager.getCurrentItem() + 1);
            }

        });


    }

    /**
     * Positions outside 0 to 3 match no case and change nothing. When called from onPageSelected,
     * setCurrentItem targets the page already shown, so only the label changes.
     */
    private void handleText(int position) {
        switch (position) {
            case 0:
                viewPager.setCurrentItem(0, true);
                tvNext.setText(getString(R.string.next));
                break;
            case 1:
                viewPager.setCurrentItem(1, true);
                tvNext.setText(getString(R.string.next));
                break;

            case 2:
                viewPager.setCurrentItem(2, true);
                tvNext.setText(getString(R.string.next));
                break;


            case 3:
                viewPager.setCurrentItem(3, true);
                tvNext.setText(getString(R.string.finish));
                break;

        }
    }


}
