/*
 * Holds a LinearLayout root with a SmoothCheckBox and a TextView, all supplied through the
 * constructor; getRoot returns that root.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.smoothcompoundbutton.SmoothCheckBox;

public final class ItemPromotePricingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final TextView textView;

  /**
   * Stores the three views as given, with no lookup or null check.
   */
  public ItemPromotePricingBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothCheckBox checkBox, @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
