/*
 * Holds the image detail screen's LinearLayout root, its TitleBar and a TextView, exactly as
 * passed to the constructor, with no checks. getRoot returns the root for the ViewBinding
 * contract.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView textView;

  public ActivityImageDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
