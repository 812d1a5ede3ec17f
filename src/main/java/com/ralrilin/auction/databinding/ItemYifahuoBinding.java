/*
 * Binds a layout whose LinearLayout root holds seven required children: an ImageView, a
 * LinearLayout and five TextViews. inflate builds it from R.layout.item_yifahuo, optionally adds
 * it to parent and hands the root to bind. bind looks each child up by R.id in a fixed order and
 * throws, naming the first absent one. The public constructor is a second route that skips those
 * checks.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Binds item_yifahuo (a shipped order, seller side).
 */
public final class ItemYifahuoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDistrMoney;

  @NonNull
  public final TextView tvGoodsMoney;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Stores the views as passed; unlike bind it looks nothing up, so the caller must supply views
   * matching the layout.
   */
  public ItemYifahuoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoods, @NonNull LinearLayout llItem, @NonNull TextView tvDistrMoney, @NonNull TextView tvGoodsMoney, @NonNull TextView tvGoodsName, @NonNull TextView tvStatus, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.llItem = llItem;
    this.tvDistrMoney = tvDistrMoney;
    this.tvGoodsMoney = tvGoodsMoney;
    this.tvGoodsName = tvGoodsName;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYifahuoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent, if any, only supplies LayoutParams; adding happens in the
    // next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_yifahuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYifahuoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id whose view was null.
    int id;
    // Breaking out of this block skips the return and reaches the throw; e.g. a layout lacking
    // tv_status breaks at that check with id equal to R.id.tv_status.
    missingId: {
      id = R.id.iv_goods;
      ImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_distr_money;
      TextView tvDistrMoney = rootView.findViewById(id);
      if (tvDistrMoney == null) {
        break missingId;
      }

      id = R.id.tv_goods_money;
      TextView tvGoodsMoney = rootView.findViewById(id);
      if (tvGoodsMoney == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast to LinearLayout last.
      return new ItemYifahuoBinding((LinearLayout) rootView, ivGoods, llItem, tvDistrMoney, tvGoodsMoney, tvGoodsName, tvStatus, tvTotal);
    }
    // getResourceName turns the id into its package:id/entry name, so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
