/*
 * Exposes the views of activity_personal_setting as final fields: a title bar, six LinearLayout
 * rows (rlHeader, rlNickname, rlSex, rlLocation, rlAddress, rlAbout), the ImageView ivHeader and
 * the TextViews tvNickname, tvSex and tvLocation. The first four rows each have a paired view
 * field; rlAddress and rlAbout have none. inflate produces the tree and calls bind, and the
 * private constructor resolves every id or throws, so no field is left null.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Binding for activity_personal_setting: the root LinearLayout and one field per view id.
 */
public final class ActivityPersonalSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout rlHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout rlNickname;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final LinearLayout rlSex;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final LinearLayout rlLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final LinearLayout rlAddress;

  @NonNull
  public final LinearLayout rlAbout;

  /**
   * Eleven lookups run here, one per field, each walking the tree from the root. After
   * construction, reading a field costs no search.
   */
  private ActivityPersonalSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = (TitleBar) find(rootView, R.id.title_bar);
    rlHeader = (LinearLayout) find(rootView, R.id.rl_header);
    ivHeader = (ImageView) find(rootView, R.id.iv_header);
    rlNickname = (LinearLayout) find(rootView, R.id.rl_nickname);
    tvNickname = (TextView) find(rootView, R.id.tv_nickname);
    rlSex = (LinearLayout) find(rootView, R.id.rl_sex);
    tvSex = (TextView) find(rootView, R.id.tv_sex);
    rlLocation = (LinearLayout) find(rootView, R.id.rl_location);
    tvLocation = (TextView) find(rootView, R.id.tv_location);
    rlAddress = (LinearLayout) find(rootView, R.id.rl_address);
    rlAbout = (LinearLayout) find(rootView, R.id.rl_about);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and attaching by hand returns the LinearLayout root itself. When
    // attachToParent is true, parent has to be non-null for addView to run.
    View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSettingBinding bind(@NonNull View rootView) {
    return new ActivityPersonalSettingBinding((LinearLayout) rootView);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
