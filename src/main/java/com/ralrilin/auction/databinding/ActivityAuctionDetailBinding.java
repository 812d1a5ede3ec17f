/*
 * Binds the auction detail layout. inflate builds the tree from its LinearLayout root and looks up
 * eight children in a fixed order: four ButtonViews, two ImageViews, a RecyclerView and a
 * TitleBar. The first child not found stops the lookups and is reported through a
 * NullPointerException that carries its resource name. On success, one object gives typed access
 * to all eight through public final fields.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.hjq.bar.TitleBar;

public final class ActivityAuctionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView btnAddCount;

  @NonNull
  public final ButtonView btnEvery;

  @NonNull
  public final ButtonView btnOffer;

  @NonNull
  public final ButtonView btnPrice;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor stores the references without null checks, so a binding built directly skips
   * the presence checks that inflate makes.
   */
  public ActivityAuctionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnAddCount, @NonNull ButtonView btnEvery, @NonNull ButtonView btnOffer,
      @NonNull ButtonView btnPrice, @NonNull ImageView ivPlus, @NonNull ImageView ivSub,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnAddCount = btnAddCount;
    this.btnEvery = btnEvery;
    this.btnOffer = btnOffer;
    this.btnPrice = btnPrice;
    this.ivPlus = ivPlus;
    this.ivSub = ivSub;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the root is returned detached, and nothing here adds it to a
    // container.
    View rootView = inflater.inflate(R.layout.activity_auction_detail, null, false);
    int id;
    missingId: {
      // The lookup order is btn_add_count, btn_every, btn_offer, btn_price, iv_plus, iv_sub,
      // recyclerview, title_bar. This order decides which id is named when several are missing:
      // with btn_offer and title_bar both absent, the message names btn_offer only.
      id = R.id.btn_add_count;
      ButtonView btnAddCount = rootView.findViewById(id);
      if (btnAddCount == null) {
        break missingId;
      }

      id = R.id.btn_every;
      ButtonView btnEvery = rootView.findViewById(id);
      if (btnEvery == null) {
        break missingId;
      }

      id = R.id.btn_offer;
      ButtonView btnOffer = rootView.findViewById(id);
      if (btnOffer == null) {
        break missingId;
      }

      id = R.id.btn_price;
      ButtonView btnPrice = rootView.findViewById(id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = rootView.findViewById(id);
      if (ivSub == null) {
        break missingId;
      }

      // The field recyclerView is filled from the id recyclerview, written in lower case, so the
      // layout must use that exact spelling.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAuctionDetailBinding((LinearLayout) rootView, btnAddCount, btnEvery,
          btnOffer, btnPrice, ivPlus, ivSub, recyclerView, titleBar);
    }
    // getResourceName returns the form package:type/entry. A missing iv_sub therefore gives
    // "Missing required view with ID: com.ralrilin.auction:id/iv_sub".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
