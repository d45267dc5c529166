/*
 * Hosts the three main pages in a ViewPager and keeps the bottom tab labels in step with it. Tab
 * taps move the pager without animation. The page-change listener recolors the labels, so swiping
 * and tapping share one path. The first label is colored by hand at start.
 */
package com.gartevex.administration.exam.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartevex.administration.exam.R;
import com.gartevex.administration.exam.adapter.TabPagerAdapter;
import com.gartevex.administration.exam.base.BaseActivity;
import com.gartevex.administration.exam.base.BaseFragment;
import com.gartevex.administration.exam.fragment.HomeFragment;
import com.gartevex.administration.exam.fragment.MineFragment;
import com.gartevex.administration.exam.fragment.NewsFragment;

import java.util.ArrayList;

/**
 * The main screen: the Home, News and Mine tabs in a ViewPager, switched by the bottom tab row.
 */
public final class LauncherActivity extends BaseActivity {

    /**
     * tabs[i] belongs to page i, the same order as the fragments list, so one index serves both.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new NewsFragment());
        fragments.add(new MineFragment());
        final ViewPager pager = findViewById(R.id.view_pager);
        // All three pages stay alive, so switching tabs does not rebuild them
        pager.setOffscreenPageLimit(fragments.size() - 1);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_news), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            // The copy gives each lambda its own effectively final page number instead of the
            // changing loop variable.
            final int page = i;
            tabs[i].setOnClickListener(v -> pager.setCurrentItem(page, false));
        }
        // Page changes from both swipes and tab taps arrive here, so the colors follow the pager
        // whichever way it moved.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Adding the listener does not report the page already shown, so tab 0 is colored here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets colorPrimary and every other tab black. For example, position
            // 1 colors only the News label.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.black));
        }
    }
}
