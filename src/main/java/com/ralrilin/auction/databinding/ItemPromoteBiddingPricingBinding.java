/*
 * Keeps six views of one layout, a LinearLayout root with a SmoothCheckBox, an EditText, a
 * SmoothRadioGroup and two SmoothRadioButtons, all set once through the public constructor;
 * getRoot returns the root as a plain View.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;
import com.dalnoria.smoothcompoundbutton.SmoothRadioButton;
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup;

/**
 * Holds a promotion row that is either fixed-price or bid (item_promote_bidding_pricing).
 * BiddingPricingItemBinder looks the views up and calls the constructor.
 */
public final class ItemPromoteBiddingPricingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmoothCheckBox ckChannel;

  @NonNull
  public final EditText etBidding;

  @NonNull
  public final SmoothRadioButton rbtnBidding;

  @NonNull
  public final SmoothRadioGroup rbtnGroup;

  @NonNull
  public final SmoothRadioButton rbtnPricing;

  /**
   * Takes the six views as given, with no lookup or check; rbtnBidding and rbtnPricing share a
   * type, so swapping them at a call site still compiles but binds each field to the other button.
   */
  public ItemPromoteBiddingPricingBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox ckChannel, @NonNull EditText etBidding,
      @NonNull SmoothRadioButton rbtnBidding, @NonNull SmoothRadioGroup rbtnGroup,
      @NonNull SmoothRadioButton rbtnPricing) {
    this.rootView = rootView;
    this.ckChannel = ckChannel;
    this.etBidding = etBidding;
    this.rbtnBidding = rbtnBidding;
    this.rbtnGroup = rbtnGroup;
    this.rbtnPricing = rbtnPricing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
