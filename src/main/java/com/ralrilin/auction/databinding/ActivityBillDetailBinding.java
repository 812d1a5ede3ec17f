/*
 * Binds the bill detail layout. inflate builds the tree from its LinearLayout root and fetches a
 * status image, a TitleBar and five TextViews for money, status, time, title and trade, stopping
 * at the first one not found. The views it finds go to the constructor in lookup order and are
 * exposed as public final fields. A missing view raises a NullPointerException naming its
 * resource.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.hjq.bar.TitleBar;

public final class ActivityBillDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrade;

  /**
   * The constructor only assigns the references and checks none of them; the guarantee that all
   * are present comes from inflate.
   */
  public ActivityBillDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull TitleBar titleBar, @NonNull TextView tvMoney, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTrade) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.titleBar = titleBar;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTrade = tvTrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    View rootView = inflater.inflate(R.layout.activity_bill_detail, null, false);
    int id;
    missingId: {
      // Each lookup records its id first so the throw path can name it. Because lookups run in the
      // order iv_status, title_bar, tv_money, tv_status, tv_time, tv_title, tv_trade, a layout
      // lacking both tv_money and tv_time reports only tv_money.
      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = rootView.findViewById(id);
      if (tvTrade == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBillDetailBinding((LinearLayout) rootView, ivStatus, titleBar, tvMoney,
          tvStatus, tvTime, tvTitle, tvTrade);
    }
    // A missing tv_trade gives "Missing required view with ID: com.ralrilin.auction:id/tv_trade".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
