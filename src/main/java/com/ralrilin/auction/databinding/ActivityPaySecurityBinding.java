/*
 * Collects the views of activity_pay_security into one object: a title bar, three LinearLayout
 * rows (rlPhone, rlPayPwd, rlLoginPwd) and the TextViews tvPayPwd and tvLoginPwd. inflate loads
 * the layout and hands the root to bind. The private constructor then fills every field from the
 * tree or throws, so callers can read the fields without null checks.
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
 * Binding for activity_pay_security: the root LinearLayout and one field per view id.
 */
public final class ActivityPaySecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout rlPhone;

  @NonNull
  public final LinearLayout rlPayPwd;

  @NonNull
  public final TextView tvPayPwd;

  @NonNull
  public final LinearLayout rlLoginPwd;

  @NonNull
  public final TextView tvLoginPwd;

  /**
   * Rows and TextViews are found separately by id; a TextView nested inside a row still resolves,
   * because findViewById searches the whole subtree from rootView.
   */
  private ActivityPaySecurityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = (TitleBar) find(rootView, R.id.title_bar);
    rlPhone = (LinearLayout) find(rootView, R.id.rl_phone);
    rlPayPwd = (LinearLayout) find(rootView, R.id.rl_pay_pwd);
    tvPayPwd = (TextView) find(rootView, R.id.tv_pay_pwd);
    rlLoginPwd = (LinearLayout) find(rootView, R.id.rl_login_pwd);
    tvLoginPwd = (TextView) find(rootView, R.id.tv_login_pwd);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySecurityBinding bind(@NonNull View rootView) {
    return new ActivityPaySecurityBinding((LinearLayout) rootView);
  }

  private static View find(View rootView, int id) {
    // findViewById also matches rootView itself, and when an id occurs twice in the tree it
    // returns the first match in depth-first order.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
