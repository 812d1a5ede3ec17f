/*
 * Pages the given fragments in list order, with no titles. The page count follows the list's
 * current size, because the adapter keeps the caller's list instead of copying it.
 */
package com.ralrilin.auction.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrilin.auction.base.BaseFragment;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
