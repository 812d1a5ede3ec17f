/*
 * Holds the share screen's LinearLayout root, an ImageView and a TitleBar, exactly as given to the
 * constructor, with no checks. getRoot returns that root for the ViewBinding contract.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
