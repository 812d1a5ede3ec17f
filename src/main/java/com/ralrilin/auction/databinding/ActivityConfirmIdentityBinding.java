/*
 * Binds activity_confirm_identity's views: a phone field, a code field, a get-code button and a
 * next button under a title bar. inflate inflates the layout detached, adds it to a parent only
 * when attachToParent is true, and passes the root to bind, which casts it to LinearLayout. The
 * constructor fills each field through find, and a missing id throws NullPointerException with the
 * resource name, so no half-filled binding is ever returned.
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
 * Binding for activity_confirm_identity: the root LinearLayout and one field per view id.
 */
public final class ActivityConfirmIdentityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ButtonView btnGetCode;

  @NonNull
  public final ButtonView btnNext;

  /**
   * Each field is looked up in declaration order, and the first absent view aborts.
   */
  private ActivityConfirmIdentityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = (TitleBar) find(rootView, R.id.title_bar);
    etPhone = (EditText) find(rootView, R.id.et_phone);
    etCode = (EditText) find(rootView, R.id.et_code);
    btnGetCode = (ButtonView) find(rootView, R.id.btn_get_code);
    btnNext = (ButtonView) find(rootView, R.id.btn_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the XML are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is the LinearLayout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_confirm_identity, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmIdentityBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout.
    return new ActivityConfirmIdentityBinding((LinearLayout) rootView);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its readable package:type/name form for the
      // message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
