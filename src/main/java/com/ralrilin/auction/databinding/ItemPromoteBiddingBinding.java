/*
 * Keeps four views of one layout, a LinearLayout root with a SmoothCheckBox, an EditText and a
 * TextView, set once through the public constructor; getRoot returns the root as a View.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;

/**
 * Holds a bidding promotion row (item_promote_bidding). BiddingItemBinder looks the views up and
 * calls the constructor.
 */
public final class ItemPromoteBiddingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmoothCheckBox ckChannel;

  @NonNull
  public final EditText etBidding;

  @NonNull
  public final TextView tvPrice;

  /**
   * Stores the views as given and performs no lookup or check, so the fields hold exactly what the
   * caller passes.
   */
  public ItemPromoteBiddingBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox ckChannel, @NonNull EditText etBidding, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ckChannel = ckChannel;
    this.etBidding = etBidding;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
