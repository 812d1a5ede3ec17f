/*
 * Holds typed references to the views of the item_daifahuo layout so callers can reach each one
 * without repeated lookups. The static inflate method inflates the layout and, if asked, adds it
 * to a parent. It then finds each required child by id in a fixed order and hands them all to the
 * constructor, and getRoot returns the outer LinearLayout. If a required child is absent, lookups
 * stop at the first miss and a NullPointerException names that id. Instances hold only these final
 * fields and share no other state.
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
import com.ralrilin.auction.view.ButtonView;

public final class ItemDaifahuoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; inflate passes this same object again as
   * linearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView btnRemind;

  @NonNull
  public final ButtonView btnSend;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Same object as rootView: inflate casts the root itself instead of looking it up by id, so this
   * view is not checked for null.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llDaifahuo;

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

  public ItemDaifahuoBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnRemind,
      @NonNull ButtonView btnSend, @NonNull ImageView ivGoods, @NonNull ImageView ivHeader,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llDaifahuo,
      @NonNull TextView tvDistr, @NonNull TextView tvDistrMoney, @NonNull TextView tvGoodsMoney,
      @NonNull TextView tvGoodsName, @NonNull TextView tvSellerName, @NonNull TextView tvStatus,
      @NonNull TextView tvTotal) {
    // Nothing is checked here; the @NonNull annotations only inform tooling, so non-null fields
    // are guaranteed only when the views come through inflate.
    this.rootView = rootView;
    this.btnRemind = btnRemind;
    this.btnSend = btnSend;
    this.ivGoods = ivGoods;
    this.ivHeader = ivHeader;
    this.linearLayout = linearLayout;
    this.llDaifahuo = llDaifahuo;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaifahuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, while
    // attaching is left false and done by hand below.
    View root = inflater.inflate(R.layout.item_daifahuo, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id of the lookup in progress; after a break it still names the first view not
    // found, since no later lookup runs.
    int id;
    missingId: {
      id = R.id.btn_remind;
      // findViewById searches the root and all its descendants; if the view with this id has
      // another type, the cast throws ClassCastException rather than the missing-view error.
      ButtonView btnRemind = (ButtonView) root.findViewById(id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ButtonView btnSend = (ButtonView) root.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = (ImageView) root.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) root.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not updated here; a root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      LinearLayout linearLayout = (LinearLayout) root;

      id = R.id.ll_daifahuo;
      LinearLayout llDaifahuo = (LinearLayout) root.findViewById(id);
      if (llDaifahuo == null) {
        break missingId;
      }

      id = R.id.tv_distr;
      TextView tvDistr = (TextView) root.findViewById(id);
      if (tvDistr == null) {
        break missingId;
      }

      id = R.id.tv_distr_money;
      TextView tvDistrMoney = (TextView) root.findViewById(id);
      if (tvDistrMoney == null) {
        break missingId;
      }

      id = R.id.tv_goods_money;
      TextView tvGoodsMoney = (TextView) root.findViewById(id);
      if (tvGoodsMoney == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) root.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_seller_name;
      TextView tvSellerName = (TextView) root.findViewById(id);
      if (tvSellerName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) root.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) root.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is passed twice, once for rootView and once for linearLayout.
      return new ItemDaifahuoBinding(linearLayout, btnRemind, btnSend, ivGoods, ivHeader,
          linearLayout, llDaifahuo, tvDistr, tvDistrMoney, tvGoodsMoney, tvGoodsName, tvSellerName,
          tvStatus, tvTotal);
    }
    // This is reached only through a break. If attachToParent was true, the root is already in
    // parent when this throws. The name has the form "com.ralrilin.auction:id/tv_total".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
