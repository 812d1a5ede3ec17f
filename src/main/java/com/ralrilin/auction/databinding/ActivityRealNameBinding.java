/*
 * Wraps activity_real_name and keeps typed references to its title bar, the tvZheng/ivZhengContent
 * and tvFan/ivFanContent pairs, tvAmount, and the btnUpload and btnPay buttons. Both inflate
 * overloads lead through bind to the private constructor. It looks each id up in the given tree
 * and throws on the first one it cannot find, so every field is non-null once the object exists.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hjq.bar.TitleBar;
import com.ralrilin.auction.view.ButtonView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Binding for activity_real_name: the root LinearLayout and one field per view id.
 */
public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvZheng;

  @NonNull
  public final ImageView ivZhengContent;

  @NonNull
  public final TextView tvFan;

  @NonNull
  public final ImageView ivFanContent;

  @NonNull
  public final ButtonView btnUpload;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final ButtonView btnPay;

  /**
   * Each view is cast straight after its lookup, so a view of another class where ButtonView,
   * TextView or ImageView is declared throws ClassCastException.
   */
  private ActivityRealNameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = (TitleBar) find(rootView, R.id.title_bar);
    tvZheng = (TextView) find(rootView, R.id.tv_zheng);
    ivZhengContent = (ImageView) find(rootView, R.id.iv_zheng_content);
    tvFan = (TextView) find(rootView, R.id.tv_fan);
    ivFanContent = (ImageView) find(rootView, R.id.iv_fan_content);
    btnUpload = (ButtonView) find(rootView, R.id.btn_upload);
    tvAmount = (TextView) find(rootView, R.id.tv_amount);
    btnPay = (ButtonView) find(rootView, R.id.btn_pay);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // bind accepts any view whose subtree holds these ids, not only one from inflate, but the view
    // itself must be a LinearLayout.
    return new ActivityRealNameBinding((LinearLayout) rootView);
  }

  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
