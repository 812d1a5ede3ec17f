/*
 * Holds the LinearLayout root of the layout together with a TitleBar and a NoScrollViewPager,
 * stored unchecked by the constructor. getRoot returns that root for the ViewBinding contract.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.view.NoScrollViewPager;
import com.hjq.bar.TitleBar;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  public ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
