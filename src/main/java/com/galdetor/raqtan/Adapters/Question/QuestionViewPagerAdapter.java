package com.galdetor.raqtan.Adapters.Question;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdetor.raqtan.RequestIssueNew.Question.QuestionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per question, appended as the user answers. State-based so that a new adapter on the
 * same FragmentManager (a restart of the questions) never reuses the old pages.
 */
public class QuestionViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<QuestionFragment> fragments = new ArrayList<>();

    public QuestionViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index > -1 ? index : POSITION_NONE;
    }

    public void addFragment(QuestionFragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }
}
