/*
 * Binds activity_re_charge into one object holding the title bar, the etMoney field, the llWeichat
 * and llAlipay rows with their ImageViews, and btnRecharge. Here the lookups happen in the static
 * inflate, and the public constructor only stores the views it is given, so it can also be called
 * with views found elsewhere. inflate checks every view before the object exists, so an instance
 * built by inflate never holds null.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.hjq.bar.TitleBar;

/**
 * Binds activity_re_charge: the amount, the WeChat and Alipay rows with their check icons, and the recharge button.
 */
public final class ActivityReChargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final LinearLayout llWeichat;

  @NonNull
  public final ImageView ivWeichat;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ButtonView btnRecharge;

  public ActivityReChargeBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull EditText etMoney, @NonNull LinearLayout llWeichat, @NonNull ImageView ivWeichat,
      @NonNull LinearLayout llAlipay, @NonNull ImageView ivAlipay, @NonNull ButtonView btnRecharge) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etMoney = etMoney;
    this.llWeichat = llWeichat;
    this.ivWeichat = ivWeichat;
    this.llAlipay = llAlipay;
    this.ivAlipay = ivAlipay;
    this.btnRecharge = btnRecharge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and stays detached, so the caller attaches getRoot()
    // itself.
    View rootView = inflater.inflate(R.layout.activity_re_charge, null, false);
    int id;
    // Each step stores its id in id before searching. break missingId jumps past the return with
    // id still naming the view that was not found, so the single throw below serves all seven
    // checks.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.ll_weichat;
      LinearLayout llWeichat = rootView.findViewById(id);
      if (llWeichat == null) {
        break missingId;
      }

      id = R.id.iv_weichat;
      ImageView ivWeichat = rootView.findViewById(id);
      if (ivWeichat == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      // findViewById casts to the declared type, so a view of another class at this id throws
      // ClassCastException instead of breaking out.
      id = R.id.btn_recharge;
      ButtonView btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      return new ActivityReChargeBinding((LinearLayout) rootView, titleBar, etMoney, llWeichat,
          ivWeichat, llAlipay, ivAlipay, btnRecharge);
    }
    // Example: if et_money is absent, the first lookup succeeds, the second breaks out, id holds
    // R.id.et_money, and the message names the resource entry et_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
