/*
 * Wraps the views of the item_daifukuan layout in final, typed fields so an adapter or screen can
 * fill them directly. inflate builds the view tree, optionally attaches it to a parent, and
 * resolves the children one by one in a set order before calling the constructor. The first child
 * not found ends the lookups and leads to a NullPointerException carrying that view's resource
 * name. getRoot gives back the outer LinearLayout, which is also stored as linearLayout.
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

public final class ItemDaifukuanBinding implements ViewBinding {
  /**
   * Returned by getRoot and set to the same instance as linearLayout whenever the binding comes
   * from inflate.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView btnCancel;

  @NonNull
  public final ButtonView btnPay;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Not found by id: inflate casts the inflated root to this type, so it is the same view as
   * rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llDaifukuan;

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

  public ItemDaifukuanBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnCancel,
      @NonNull ButtonView btnPay, @NonNull ImageView ivGoods, @NonNull ImageView ivHeader,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llDaifukuan,
      @NonNull TextView tvDistr, @NonNull TextView tvDistrMoney,
      @NonNull TextView tvGoodsMoney, @NonNull TextView tvGoodsName, @NonNull TextView tvSellerName,
      @NonNull TextView tvStatus, @NonNull TextView tvTotal) {
    // Fields are assigned as given with no checks; @NonNull here is only an annotation, so a
    // direct caller can still store null.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.ivGoods = ivGoods;
    this.ivHeader = ivHeader;
    this.linearLayout = linearLayout;
    this.llDaifukuan = llDaifukuan;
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
  public static ItemDaifukuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the root take layout params suited to parent without
    // being added yet; the add happens next, only on request.
    View root = inflater.inflate(R.layout.item_daifukuan, parent, false);
    // A null parent together with attachToParent true fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Updated before every lookup, so when a break leaves the block it holds the id of the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The cast is checked only after a view is found; a view of another type under this id
      // raises ClassCastException instead of reaching the break.
      ButtonView btnCancel = (ButtonView) root.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      ButtonView btnPay = (ButtonView) root.findViewById(id);
      if (btnPay == null) {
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

      // Uses the root itself and skips the null check; id keeps the previous value, and a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout linearLayout = (LinearLayout) root;

      id = R.id.ll_daifukuan;
      LinearLayout llDaifukuan = (LinearLayout) root.findViewById(id);
      if (llDaifukuan == null) {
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

      // linearLayout fills both the rootView and linearLayout parameters.
      return new ItemDaifukuanBinding(linearLayout, btnCancel, btnPay, ivGoods, ivHeader,
          linearLayout, llDaifukuan, tvDistr, tvDistrMoney, tvGoodsMoney, tvGoodsName, tvSellerName,
          tvStatus, tvTotal);
    }
    // This runs only after a break, and the root may already have been added to parent. The
    // message ends with a name such as "com.ralrilin.auction:id/btn_pay".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
