/*
 * Binds activity_modify_sex into one object whose final fields are a title bar, the two ImageViews
 * ivMan and ivWoman, and a save button. Callers reach it through inflate, or through bind on an
 * already inflated view. Either path runs the private constructor, which searches the tree once
 * per id and throws on the first miss.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.hjq.bar.TitleBar;
import com.ralrilin.auction.view.ButtonView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Binding for activity_modify_sex: the root LinearLayout and one field per view id.
 */
public final class ActivityModifySexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivWoman;

  @NonNull
  public final ButtonView btnSave;

  private ActivityModifySexBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = (TitleBar) find(rootView, R.id.title_bar);
    ivMan = (ImageView) find(rootView, R.id.iv_man);
    ivWoman = (ImageView) find(rootView, R.id.iv_woman);
    btnSave = (ButtonView) find(rootView, R.id.btn_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifySexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated from a parent and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySexBinding bind(@NonNull View rootView) {
    // The cast assumes the layout's root element is a LinearLayout; any other root class throws
    // ClassCastException here, before any child is looked up.
    return new ActivityModifySexBinding((LinearLayout) rootView);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
