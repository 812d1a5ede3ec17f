/*
 * Gives typed access to the fragment_city layout: a Banner, two ButtonViews, an XImageView, five
 * LinearLayouts, a MagicIndicator, a RecyclerView and a ViewPager. inflate creates the tree
 * without attaching it, adds it to the parent when asked, and hands the root to bind. bind
 * requires all twelve looked-up children and throws, naming the first absent id. The binding keeps
 * eleven of those children in fields next to the root.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.ralrilin.auction.view.XImageView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ButtonView firstButton;

  @NonNull
  public final ButtonView secondButton;

  @NonNull
  public final XImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  // The fourth layout is required by bind() but not kept.
  public FragmentCityBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ButtonView firstButton, @NonNull ButtonView secondButton,
      @NonNull XImageView imageView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fifthLayout = fifthLayout;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which is what bind
    // expects. Attaching is done separately by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, so a missing banner is
      // reported before any button, image or layout.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.first_button;
      // findViewById is generic, so a view with this id that is not a ButtonView throws
      // ClassCastException at this assignment. That failure does not take the missing-view path
      // and produces no named-id message.
      ButtonView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ButtonView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      XImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // fourth_layout is still required here. Removing it from the layout makes bind() throw even
      // though no field holds it.
      id = R.id.first_layout;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      LinearLayout fourthLayout = rootView.findViewById(id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifth_layout;
      LinearLayout fifthLayout = rootView.findViewById(id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The field named recyclerView is filled from the id cityRecyclerView, not from
      // recyclerView. A view that carries only the id recyclerView in this layout does not satisfy
      // this check.
      id = R.id.cityRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // viewPager is the last check, so reaching the return below means all twelve lookups found a
      // view.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown here.
      return new FragmentCityBinding((LinearLayout) rootView, banner, firstButton, secondButton,
          imageView, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
          magicIndicator, recyclerView, viewPager);
    }
    // Every break lands here, with id still set to the lookup that failed. For example, a missing
    // second_button leaves id at R.id.second_button, because banner and first_button were found
    // before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
