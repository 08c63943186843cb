package com.galdetor.raqtan.documents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.galdetor.raqtan.Adapters.Equipment.ViewPagerAdapter;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Dashboard.DashboardActivity.DashboardActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.utils.LanguagePref;

/**
 * Dashboard "Documents" section: the customer's quotations and invoices in two tabs. Each tab is
 * its own child fragment (QuotationsFragment, InvoicesFragment) with its own paging and refresh.
 */
public class DocumentsFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    Unbinder unbinder;
    IncludedToolbar includedToolbar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_documents, container, false);
        unbinder = ButterKnife.bind(this, view);
        initializeToolbar();
        initializeTabs();
        return view;
    }

    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.search_icon.setVisibility(View.GONE);
        includedToolbar.bar_title.setText(getString(R.string.documents));
        // For Arabic, the icon is mirrored about the Y axis.
        if (LanguagePref.getInstance(context).getLanguage().equals("ar")) {
            includedToolbar.bar_icon.setRotationY(180);
        }
    }

    /**
     * The child fragment manager keeps both tabs alive as children of this fragment, so they are
     * destroyed with it when the dashboard pops the section.
     */
    private void initializeTabs() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new QuotationsFragment(), getString(R.string.quotations));
        adapter.addFragment(new InvoicesFragment(), getString(R.string.invoices));
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void openDrawer() {
        if (context instanceof DashboardActivity) {
            ((DashboardActivity) context).openDrawer();
        } else {
            popStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
