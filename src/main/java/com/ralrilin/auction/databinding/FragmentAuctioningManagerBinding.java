/*
 * Gives typed access to the fragment_auctioning_manager layout: four count labels, a filter row, a
 * list inside a SmartRefreshLayout, and an empty-state label. inflate creates the view tree,
 * attaches it on request and passes the root to bind. bind checks the eight required children in
 * order and stops at the first one that is missing, so a binding is only built when all eight
 * lookups returned a view.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come from inflate or bind, or from direct construction. The constructor stores the
 * views as given and does no lookup, so a direct caller must pass the right views itself.
 */
public final class FragmentAuctioningManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allCountText;

  @NonNull
  public final TextView pendingCountText;

  @NonNull
  public final TextView soldCountText;

  @NonNull
  public final TextView endedCountText;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  public FragmentAuctioningManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allCountText, @NonNull TextView pendingCountText,
      @NonNull TextView soldCountText, @NonNull TextView endedCountText,
      @NonNull LinearLayout filterLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.allCountText = allCountText;
    this.pendingCountText = pendingCountText;
    this.soldCountText = soldCountText;
    this.endedCountText = endedCountText;
    this.filterLayout = filterLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctioningManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps the inflater from attaching, so the root returned is the
    // layout's own and not the parent. When attachToParent is true, addView then attaches it
    // before bind runs.
    View root = inflater.inflate(R.layout.fragment_auctioning_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctioningManagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The labeled block acts as a single exit. Each failed lookup breaks out with id still holding
    // that view's resource id, and only a full pass reaches the return. findViewById searches the
    // whole subtree under rootView, so a matching id nested at any depth satisfies a check.
    missingId: {
      id = R.id.allCountText;
      TextView allCountText = rootView.findViewById(id);
      if (allCountText == null) {
        break missingId;
      }

      id = R.id.pendingCountText;
      TextView pendingCountText = rootView.findViewById(id);
      if (pendingCountText == null) {
        break missingId;
      }

      id = R.id.soldCountText;
      TextView soldCountText = rootView.findViewById(id);
      if (soldCountText == null) {
        break missingId;
      }

      id = R.id.endedCountText;
      TextView endedCountText = rootView.findViewById(id);
      if (endedCountText == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // emptyText is checked last, so when it and an earlier view are both absent the message
      // names the earlier one. For example, a layout missing soldCountText and emptyText reports
      // soldCountText.
      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, or it throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAuctioningManagerBinding((LinearLayout) rootView, allCountText,
          pendingCountText, soldCountText, endedCountText, filterLayout, recyclerView, refreshLayout,
          emptyText);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "com.ralrilin.auction:id/emptyText", so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
