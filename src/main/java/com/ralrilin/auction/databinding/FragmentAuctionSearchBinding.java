/*
 * Holds a root LinearLayout, the XEditText etKey, a RecyclerView, the RelativeLayout rlBack and
 * the TextView tvCancel. There is no inflate or bind; the public constructor only stores the views
 * it is handed, with no lookup of its own.
 */
package com.ralrilin.auction.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.view.XEditText;

/**
 * Binds fragment_auction_search. AuctionSearchFragment looks the views up itself and calls the
 * constructor.
 */
public final class FragmentAuctionSearchBinding implements ViewBinding {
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

  public FragmentAuctionSearchBinding(@NonNull LinearLayout rootView, @NonNull XEditText etKey,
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
}
