/*
 * Binds activity_about's views. inflate inflates the layout without attaching it, adds it to a
 * parent when asked, and passes the root to bind. bind casts the root to LinearLayout and
 * constructs the binding, whose constructor looks up each view by id through find. find throws
 * NullPointerException naming the resource when an id is absent, so a binding that was built has
 * every field set.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Binding for activity_about: the root LinearLayout and one field per view id.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout rlUpdate;

  @NonNull
  public final LinearLayout rlProtocol;

  @NonNull
  public final LinearLayout rlPrivacy;

  /**
   * Views are looked up in field order, and the first missing id stops construction.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = (TitleBar) find(rootView, R.id.title_bar);
    tvVersion = (TextView) find(rootView, R.id.tv_version);
    rlUpdate = (LinearLayout) find(rootView, R.id.rl_update);
    rlProtocol = (LinearLayout) find(rootView, R.id.rl_protocol);
    rlPrivacy = (LinearLayout) find(rootView, R.id.rl_privacy);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToParent false, so the returned view is the layout's own root and
    // bind sees the LinearLayout rather than the parent; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityAboutBinding((LinearLayout) rootView);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName gives the id's package:type/name form, e.g. ending in id/rl_update.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
