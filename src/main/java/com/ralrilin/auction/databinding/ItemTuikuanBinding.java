/*
 * Gives typed access to the views of the item_tuikuan layout. inflate inflates the layout and
 * optionally adds it to a parent. It then finds each required child in a fixed order and builds
 * the binding from them. The first absent child ends the lookups and turns into a
 * NullPointerException with that id's resource name. getRoot returns the outer LinearLayout, which
 * is also held as llOther.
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

public final class ItemTuikuanBinding implements ViewBinding {
  /**
   * Root view for getRoot; inflate puts the same instance into llOther.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView btnReceive;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Not looked up by id: inflate casts the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llOther;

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

  public ItemTuikuanBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnReceive,
      @NonNull ImageView ivGoods, @NonNull ImageView ivHeader, @NonNull LinearLayout llOther,
      @NonNull TextView tvDistr, @NonNull TextView tvDistrMoney, @NonNull TextView tvGoodsMoney,
      @NonNull TextView tvGoodsName, @NonNull TextView tvSellerName, @NonNull TextView tvStatus,
      @NonNull TextView tvTotal) {
    // Plain assignment with no checks; the @NonNull annotations do not stop a direct caller from
    // passing null.
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.ivGoods = ivGoods;
    this.ivHeader = ivHeader;
    this.llOther = llOther;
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
  public static ItemTuikuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; attaching,
    // if requested, follows by hand.
    View root = inflater.inflate(R.layout.item_tuikuan, parent, false);
    // parent must be non-null here whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Tracks the id of the current lookup, so a break leaves it pointing at the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_receive;
      ButtonView btnReceive = (ButtonView) root.findViewById(id);
      if (btnReceive == null) {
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

      // The root is used directly with no null check and no update to id; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout llOther = (LinearLayout) root;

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

      // llOther is passed twice, filling both rootView and llOther.
      return new ItemTuikuanBinding(llOther, btnReceive, ivGoods, ivHeader, llOther,
          tvDistr, tvDistrMoney, tvGoodsMoney, tvGoodsName, tvSellerName, tvStatus, tvTotal);
    }
    // This runs only after a break, and possibly after the root was added to parent. The message
    // ends with a name such as "com.ralrilin.auction:id/iv_goods".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
