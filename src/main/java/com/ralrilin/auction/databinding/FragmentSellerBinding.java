/*
 * Wraps a layout whose ScrollView root holds 23 required child views, each exposed as a final
 * field. inflate builds the layout from R.layout.fragment_seller, optionally adds it to parent and
 * passes the root to bind. bind looks each child up by R.id in a fixed order, stops at the first
 * absent one and throws with its resource name; only when all 23 are found does it cast the root
 * and call the private constructor. The shape matches FragmentBuyerBinding, with llAuction,
 * llBooth and llYifahuo in place of llDaishouhuo and llFocus, and stvSellerOrder in place of
 * stvBuyOrder.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Binds fragment_seller, the seller centre: profile, counts, entries, order states and recommendations.
 */
public final class FragmentSellerBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * This LinearLayout and the twelve after it, through llYiwancheng, are filled in bind in the
   * same order they are declared.
   */
  @NonNull
  public final LinearLayout llAuction;

  @NonNull
  public final LinearLayout llBooth;

  @NonNull
  public final LinearLayout llDaifahuo;

  @NonNull
  public final LinearLayout llDaifukuan;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llFavorites;

  @NonNull
  public final LinearLayout llMargin;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final LinearLayout llShouhou;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llYifahuo;

  @NonNull
  public final LinearLayout llYiwancheng;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * Declared as TextView, so any TextView subclass placed under R.id.stv_seller_order passes the
   * lookup.
   */
  @NonNull
  public final TextView stvSellerOrder;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFavorate;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeller;

  /**
   * Private: bind is the only caller, and it passes only views that have already passed a null
   * check.
   */
  private FragmentSellerBinding(@NonNull ScrollView rootView, @NonNull ImageView ivHeader, @NonNull LinearLayout llAuction, @NonNull LinearLayout llBooth, @NonNull LinearLayout llDaifahuo, @NonNull LinearLayout llDaifukuan, @NonNull LinearLayout llDeposit, @NonNull LinearLayout llFavorites, @NonNull LinearLayout llMargin, @NonNull LinearLayout llRealName, @NonNull LinearLayout llShouhou, @NonNull LinearLayout llTeam, @NonNull LinearLayout llWallet, @NonNull LinearLayout llYifahuo, @NonNull LinearLayout llYiwancheng, @NonNull RelativeLayout rlInfo, @NonNull RecyclerView rvRecommend, @NonNull TextView stvSellerOrder, @NonNull TextView tvCode, @NonNull TextView tvFavorate, @NonNull TextView tvFocus, @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvSeller) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.llAuction = llAuction;
    this.llBooth = llBooth;
    this.llDaifahuo = llDaifahuo;
    this.llDaifukuan = llDaifukuan;
    this.llDeposit = llDeposit;
    this.llFavorites = llFavorites;
    this.llMargin = llMargin;
    this.llRealName = llRealName;
    this.llShouhou = llShouhou;
    this.llTeam = llTeam;
    this.llWallet = llWallet;
    this.llYifahuo = llYifahuo;
    this.llYiwancheng = llYiwancheng;
    this.rlInfo = rlInfo;
    this.rvRecommend = rvRecommend;
    this.stvSellerOrder = stvSellerOrder;
    this.tvCode = tvCode;
    this.tvFavorate = tvFavorate;
    this.tvFocus = tvFocus;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSeller = tvSeller;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply LayoutParams for the root without
    // adding it; with a null parent the root gets no LayoutParams derived from a parent.
    View root = inflater.inflate(R.layout.fragment_seller, parent, false);
    // Attaching happens here, apart from inflation, and only when asked; the returned binding is
    // the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    // A break anywhere skips the return at the block's end and lands on the throw below, so that
    // throw runs only when a required view is absent.
    missingId: {
      // Lookups run in declaration order, so if several views are absent, the one earliest in this
      // list is the one reported.
      id = R.id.iv_header;
      // The generic findViewById casts on assignment; a view under this id with an unrelated class
      // throws ClassCastException rather than counting as missing.
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_auction;
      LinearLayout llAuction = rootView.findViewById(id);
      if (llAuction == null) {
        break missingId;
      }

      id = R.id.ll_booth;
      LinearLayout llBooth = rootView.findViewById(id);
      if (llBooth == null) {
        break missingId;
      }

      id = R.id.ll_daifahuo;
      LinearLayout llDaifahuo = rootView.findViewById(id);
      if (llDaifahuo == null) {
        break missingId;
      }

      id = R.id.ll_daifukuan;
      LinearLayout llDaifukuan = rootView.findViewById(id);
      if (llDaifukuan == null) {
        break missingId;
      }

      id = R.id.ll_deposit;
      LinearLayout llDeposit = rootView.findViewById(id);
      if (llDeposit == null) {
        break missingId;
      }

      id = R.id.ll_favorites;
      LinearLayout llFavorites = rootView.findViewById(id);
      if (llFavorites == null) {
        break missingId;
      }

      id = R.id.ll_margin;
      LinearLayout llMargin = rootView.findViewById(id);
      if (llMargin == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = rootView.findViewById(id);
      if (llRealName == null) {
        break missingId;
      }

      id = R.id.ll_shouhou;
      LinearLayout llShouhou = rootView.findViewById(id);
      if (llShouhou == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayout llTeam = rootView.findViewById(id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.ll_yifahuo;
      LinearLayout llYifahuo = rootView.findViewById(id);
      if (llYifahuo == null) {
        break missingId;
      }

      id = R.id.ll_yiwancheng;
      LinearLayout llYiwancheng = rootView.findViewById(id);
      if (llYiwancheng == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      // Only found here; adapter and layout manager are left for the caller.
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.stv_seller_order;
      TextView stvSellerOrder = rootView.findViewById(id);
      if (stvSellerOrder == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_favorate;
      TextView tvFavorate = rootView.findViewById(id);
      if (tvFavorate == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_seller;
      TextView tvSeller = rootView.findViewById(id);
      if (tvSeller == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all 23 children are found, so a missing child is
      // reported ahead of a wrong root class.
      return new FragmentSellerBinding((ScrollView) rootView, ivHeader, llAuction, llBooth, llDaifahuo, llDaifukuan, llDeposit, llFavorites, llMargin, llRealName, llShouhou, llTeam, llWallet, llYifahuo, llYiwancheng, rlInfo, rvRecommend, stvSellerOrder, tvCode, tvFavorate, tvFocus, tvLocation, tvName, tvSeller);
    }
    // getResourceName turns the int into a name of the form package:id/entry, e.g. one ending in
    // id/tv_seller when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
