/*
 * Binds the favorites fragment layout: a RecyclerView in a SmartRefreshLayout under a FrameLayout
 * root, plus a batch bar with five TextViews. inflate requires recyclerview, refreshLayout and
 * ll_batch, and throws a NullPointerException naming the first of these that is absent. It then
 * fetches the five batch TextViews without that check, so their absence never stops inflate. All
 * eight views go to the constructor and are exposed as public final fields.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAuctionFavoritesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /** The batch bar (unsold city goods): select all, invert, clear, re-submit and the count. */
  @NonNull
  public final LinearLayout llBatch;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView invertSelection;

  @NonNull
  public final TextView deselectAll;

  @NonNull
  public final TextView resubmit;

  @NonNull
  public final TextView tvCount;

  /**
   * The constructor stores every reference as given, with no null checks.
   */
  public FragmentAuctionFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout llBatch, @NonNull TextView selectAll, @NonNull TextView invertSelection,
      @NonNull TextView deselectAll, @NonNull TextView resubmit, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.llBatch = llBatch;
    this.selectAll = selectAll;
    this.invertSelection = invertSelection;
    this.deselectAll = deselectAll;
    this.resubmit = resubmit;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the type of LayoutParams for the root; the root is attached only by the
    // branch below.
    View rootView = inflater.inflate(R.layout.fragment_auction_favorites, parent, false);
    // attachToParent set to true needs a non-null parent for addView. The root is added before any
    // lookup, so it stays in parent even if a required view then turns out to be missing.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The lower-case id recyclerview fills the field recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // ll_batch is the last checked lookup, so when it alone is missing the message is "Missing
      // required view with ID: com.ralrilin.auction:id/ll_batch".
      id = R.id.ll_batch;
      LinearLayout llBatch = rootView.findViewById(id);
      if (llBatch == null) {
        break missingId;
      }
      // These five lookups skip the id bookkeeping and the break. A missing select_all,
      // invert_selection, deselect_all, resubmit or tv_count therefore raises nothing here, and
      // that field holds whatever findViewById returned.
      TextView selectAll = rootView.findViewById(R.id.select_all);
      TextView invertSelection = rootView.findViewById(R.id.invert_selection);
      TextView deselectAll = rootView.findViewById(R.id.deselect_all);
      TextView resubmit = rootView.findViewById(R.id.resubmit);
      TextView tvCount = rootView.findViewById(R.id.tv_count);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentAuctionFavoritesBinding((FrameLayout) rootView, recyclerView,
          refreshLayout, llBatch, selectAll, invertSelection, deselectAll, resubmit, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
