/*
 * Serves a fixed list of fragments to a view pager, one page per fragment, with optional titles.
 */
package com.gartevex.administration.exam.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartevex.administration.exam.base.BaseFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private ArrayList<BaseFragment> fragments;

  private ArrayList<String> titles;

  public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
    super(fm);
    this.fragments = fragments;
    // A null list becomes an empty one, so getCount returns 0 rather than failing.
    if (fragments == null) this.fragments = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are used only when present and matching the fragment count one to one; otherwise the
    // superclass's default title is returned.
    if (titles != null && titles.size() == fragments.size()) {
      return titles.get(position);
    } else {
      return super.getPageTitle(position);
    }
  }
}
