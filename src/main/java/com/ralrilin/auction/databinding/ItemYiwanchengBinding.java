/*
 * Holds the views of a completed-order row: twelve final references, each set once by the
 * constructor, with getRoot returning the outer LinearLayout. There is no inflate or bind here, so
 * whoever calls the constructor must look up every view itself and pass a non-null one for each
 * parameter.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.view.ButtonView;

/**
 * Binds item_yiwancheng (a completed order); BuyerYiWanChengBinder builds it, passing the root as container too.
 */
public final class ItemYiwanchengBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * btnReceive is the custom ButtonView, so its look is changed through setNormalColor,
   * setPressedColor or its GradientDrawable rather than by replacing the background.
   */
  @NonNull
  public final ButtonView btnReceive;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivHeader;

  /**
   * container has the same LinearLayout type as rootView, so one view can fill both slots, and
   * changes made through either field then act on the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvDistr;

  @NonNull
  public final TextView tvDistrMoney;

  @NonNull
  public final TextView tvGoodsMoney;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSellerName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  public ItemYiwanchengBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnReceive, @NonNull ImageView ivGoods, @NonNull ImageView ivHeader, @NonNull LinearLayout container, @NonNull TextView tvDistr, @NonNull TextView tvDistrMoney, @NonNull TextView tvGoodsMoney, @NonNull TextView tvGoodsName, @NonNull TextView tvSellerName, @NonNull TextView tvStatus, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.ivGoods = ivGoods;
    this.ivHeader = ivHeader;
    this.container = container;
    this.tvDistr = tvDistr;
    this.tvDistrMoney = tvDistrMoney;
    this.tvGoodsMoney = tvGoodsMoney;
    this.tvGoodsName = tvGoodsName;
    this.tvSellerName = tvSellerName;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
