/*
 * Binds the activity_city_manage layout. bind finds seven views by id, from first_button to
 * viewPager, and on success returns an object whose public final fields give typed access to two
 * ButtonViews, the indicator, the title bar, two TextViews and the view pager under the root
 * LinearLayout. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, and then hand off to bind, which throws when any of the ids is absent.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.hjq.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCityManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView firstButton;

  @NonNull
  public final ButtonView secondButton;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ViewPager viewPager;

  public ActivityCityManageBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView firstButton, @NonNull ButtonView secondButton,
      @NonNull MagicIndicator indicator, @NonNull TitleBar titleBar, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always gets the layout's own root and not the parent;
    // attaching, if requested, happens afterwards.
    View root = inflater.inflate(R.layout.activity_city_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_button;
      ButtonView firstButton = (ButtonView) rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      // secondButton is looked up under R.id.button, not under a second_button id, so changing
      // that id in the layout breaks this lookup.
      id = R.id.button;
      ButtonView secondButton = (ButtonView) rootView.findViewById(id);
      if (secondButton == null) {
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

      id = R.id.first_text;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is read from R.id.tv_select_city; the field name and the layout id differ, so
      // search by id when tracing this view.
      id = R.id.tv_select_city;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded, so every field of the new binding is
      // non-null, as annotated.
      return new ActivityCityManageBinding((LinearLayout) rootView, firstButton, secondButton,
          indicator, titleBar, firstText, secondText, viewPager);
    }
    // For example, the message reads "Missing required view with ID:
    // com.ralrilin.auction:id/first_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
