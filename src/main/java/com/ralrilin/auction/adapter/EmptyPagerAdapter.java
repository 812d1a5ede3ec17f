/*
 * Supplies one blank TextView page per title, so a pager can have a page count and page titles
 * (for example for tab labels) without real content.
 */
package com.ralrilin.auction.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 空适配器
 */
public class EmptyPagerAdapter extends PagerAdapter {

    public List<String> titles;

    public EmptyPagerAdapter(List<String> ts) {
        titles = ts;
    }

    @Override
    public int getCount() {
        // A null title list counts as zero pages.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only valid for positions below getCount, so it is never reached when titles is null.
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }
}
