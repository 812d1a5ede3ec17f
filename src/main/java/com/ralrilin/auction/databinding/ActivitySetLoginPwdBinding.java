/*
 * Binds activity_set_login_pwd and exposes its title bar, the etPassword and etConfirm fields, and
 * the btnConfirm button as final fields. inflate produces the tree and calls bind, which passes
 * the root to the private constructor. That constructor resolves all four ids, so a finished
 * instance holds no null view.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.hjq.bar.TitleBar;
import com.ralrilin.auction.view.ButtonView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Binding for activity_set_login_pwd: the root LinearLayout and one field per view id.
 */
public final class ActivitySetLoginPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final ButtonView btnConfirm;

  /**
   * Each search starts from rootView. find rejects a missing id with NullPointerException, and the
   * cast rejects a wrong view class with ClassCastException.
   */
  private ActivitySetLoginPwdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = (TitleBar) find(rootView, R.id.title_bar);
    etPassword = (EditText) find(rootView, R.id.et_password);
    etConfirm = (EditText) find(rootView, R.id.et_confirm);
    btnConfirm = (ButtonView) find(rootView, R.id.btn_confirm);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Getting the layout's root back rather than the parent depends on false here; addView then
    // attaches the root when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_set_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding bind(@NonNull View rootView) {
    return new ActivitySetLoginPwdBinding((LinearLayout) rootView);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
