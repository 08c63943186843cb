/*
 * Shows a three-page swipeable tutorial on connecting equipment, then hands off to the asset
 * detail screen. initializeViews builds the list of TutorialModel pages, gives it to
 * TutorialAdapter on the ViewPager and ties the TabLayout dots to the pager. The Next button label
 * is kept in step by two paths: the page-change listener calls handleText after each page change,
 * and the click handler sets the label directly when it moves pages. The activity captured in
 * onCreate is used later by the delayed back-stack pop.
 */
package com.galdetor.raqtan.Asset.iOT.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdetor.raqtan.Asset.AssetDetailActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class AssetAddTutorialFragment extends Fragment {

    ViewPager viewPager;
    TabLayout indicator;
    TextView tvNext;
    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView, so it is available
     * by the time the Next button can be clicked.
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

    /**
     * Pages shown by the pager, in display order; the click handler and handleText assume exactly
     * three, with index 2 as the last.
     */
    List<TutorialModel> dataList;

    private void initializeViews(View view) {
        viewPager=view.findViewById(R.id.viewPager);
        indicator=view.findViewById(R.id.indicator);
        tvNext=view.findViewById(R.id.tvNext);


        dataList = new ArrayList<>();

        TutorialModel firstImage = new TutorialModel();
        firstImage.setTitle(getString(R.string.performance_efficiency_your_fingertips));
        firstImage.setDesc(getString(R.string.here_some_steps_help_connect_machine_spherey));
        firstImage.setImage(R.drawable.asset_tutorial_screen1);
        dataList.add(firstImage);

        TutorialModel secondImage = new TutorialModel();
        secondImage.setTitle(getString(R.string.activate_phones_bluetooth_pair));
        secondImage.setDesc(getString(R.string.activate_phone_bluetooth_pair_select_equipment_serial_number_from_list_of_available_bluetooth));
        secondImage.setImage(R.drawable.asset_tutorial_screen2);
        dataList.add(secondImage);


        TutorialModel thirdImage = new TutorialModel();
        thirdImage.setTitle(getString(R.string.select_enter_credentials_your_wifi));
        thirdImage.setDesc(getString(R.string.select_wifi_connection_enter_password_connect_equipment_internet));
        thirdImage.setImage(R.drawable.asset_tutorial_screen3);
        dataList.add(thirdImage);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(new TutorialAdapter(getActivity(), dataList));
        // Passing true lets the indicator rebuild its dots whenever the adapter's data changes.
        indicator.setupWithViewPager(viewPager, true);
        viewPager.setCurrentItem(0, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Fires after swipes as well as after programmatic setCurrentItem calls, so the label
            // also follows a swipe backward from the last page.
            @Override
            public void onPageSelected(int position) {
                handleText(position);
            }
        });


        // Advances one page per tap; on the last page it instead launches the detail screen and
        // removes this fragment. For example, on page 1 a tap moves to page 2 and shows the finish
        // label.
        tvNext.setOnClickListener(view1 -> {
            int currentPage = viewPager.getCurrentItem();
            switch (currentPage) {
                case 0:
                    viewPager.setCurrentItem(1, true);
                    tvNext.setText((getString(R.string.next)));
                    break;
                case 1:
                    viewPager.setCurrentItem(2, true);
                    tvNext.setText(getString(R.string.finish));
                    break;
                case 2:
                    tvNext.setText((getString(R.string.next)));
                    // The restaurant, branch and asset values plus the equipment id and position
                    // are copied from this fragment's arguments as they are; without arguments no
                    // activity starts, but the fragment is still popped below.
                    Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
                    if(getArguments() != null) {
                        intent.putExtra(getString(R.string.restaurant_data), getArguments().getString(getString(R.string.restaurant_data)));
                        intent.putExtra(getString(R.string.branch_data), getArguments().getString(getString(R.string.branch_data)));
                        intent.putExtra(getString(R.string.asset_data), getArguments().getString(getString(R.string.asset_data)));
                        intent.putExtra("asset_equipment_id", getArguments().getString("asset_equipment_id"));
                        intent.putExtra("assetPosition", getArguments().getInt("assetPosition"));
                        startActivity(intent);
                    }
                    // The pop is posted to the main looper to run 500 ms later rather than inline,
                    // so it happens after this click handler and the startActivity call have
                    // returned.
                    new Handler(context.getMainLooper()).postDelayed(() -> context.getSupportFragmentManager().popBackStack(), 500);
                    break;
            }

        });
    }

    /**
     * Shows the finish label only on the last page (index 2) and the next label on every other
     * page.
     */
    private void handleText(int pos) {
        if (pos == 2) {
            tvNext.setText(getString(R.string.finish));
        } else {
            tvNext.setText(getString(R.string.next));
        }
    }



}
