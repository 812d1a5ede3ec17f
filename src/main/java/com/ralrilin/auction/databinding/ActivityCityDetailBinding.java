/*
 * Binds the activity_city_detail layout. bind looks up nine views by id in a fixed order, from the
 * banner through the sections, the indicator and the title bar to the view pager, and builds the
 * binding only when all nine are found. The constructor stores the root, the banner, the first to
 * third sections, the indicator, the title bar and the view pager as public final fields for
 * callers to use after inflate or bind. Both inflate forms end in bind, so a layout that lacks any
 * of these ids fails in the same way.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrilin.auction.R;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCityDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityCityDetailBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout sixthSection, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection, @NonNull LinearLayout seventhSection,
      @NonNull LinearLayout thirdSection, @NonNull MagicIndicator indicator,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, which is the top of the inflated hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityCityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only sets the root's layout params at this step; attaching happens
    // in the next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_city_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so when several ids are missing,
      // only the earliest one in this list, starting with banner, is reported.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.sixth_section;
      LinearLayout sixthSection = (LinearLayout) rootView.findViewById(id);
      if (sixthSection == null) {
        break missingId;
      }

      id = R.id.first_section;
      LinearLayout firstSection = (LinearLayout) rootView.findViewById(id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.second_section;
      LinearLayout secondSection = (LinearLayout) rootView.findViewById(id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.seventh_section;
      LinearLayout seventhSection = (LinearLayout) rootView.findViewById(id);
      if (seventhSection == null) {
        break missingId;
      }

      id = R.id.third_section;
      LinearLayout thirdSection = (LinearLayout) rootView.findViewById(id);
      if (thirdSection == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All nine views are non-null at this point; the root must itself be a LinearLayout, or the
      // cast throws.
      return new ActivityCityDetailBinding((LinearLayout) rootView, banner, sixthSection,
          firstSection, secondSection, seventhSection, thirdSection, indicator, titleBar,
          viewPager);
    }
    // The message carries the full name, such as com.ralrilin.auction:id/viewPager, for the first id
    // that failed in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
