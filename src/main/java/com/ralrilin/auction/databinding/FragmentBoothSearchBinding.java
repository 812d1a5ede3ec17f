/*
 * Holds one layout's views, a LinearLayout root over a text field, a RecyclerView, a
 * RelativeLayout and a TextView, which bind finds by id or a caller hands straight to the public
 * constructor; getRoot returns the root as a plain View.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import com.ralrilin.auction.R;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.view.XEditText;

/**
 * Binds fragment_booth_search. AuctionSearchFragment looks the views up itself and calls the
 * constructor.
 */
public final class FragmentBoothSearchBinding implements ViewBinding {
  /**
   * Typed as LinearLayout here, though getRoot exposes it only as View, so callers that need
   * LinearLayout methods read this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XEditText etKey;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvCancel;

  public FragmentBoothSearchBinding(@NonNull LinearLayout rootView, @NonNull XEditText etKey,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.recyclerview = recyclerview;
    this.rlBack = rlBack;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoothSearchBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a root of any other class throws ClassCastException;
    // each child is found by its R.id anywhere beneath that root.
    return new FragmentBoothSearchBinding((LinearLayout) rootView, rootView.findViewById(R.id.et_key),
        rootView.findViewById(R.id.recyclerview), rootView.findViewById(R.id.rl_back),
        rootView.findViewById(R.id.tv_cancel));
  }
}
