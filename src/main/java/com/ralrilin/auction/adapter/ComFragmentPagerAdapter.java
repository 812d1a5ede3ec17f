/*
 * Pages a list of fragments, and each page takes its title from the string at the same index in a
 * parallel list of titles.
 */
package com.ralrilin.auction.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrilin.auction.base.BaseFragment;

import java.util.List;

public class ComFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;
    public List<String> titles;

    public ComFragmentPagerAdapter(List<BaseFragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // titles must have at least as many entries as fragments, or a title lookup throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
