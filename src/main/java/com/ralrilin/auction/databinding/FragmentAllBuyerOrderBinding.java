/*
 * Binds a fragment layout of a RecyclerView inside a SmartRefreshLayout under a FrameLayout root.
 * inflate builds the tree, optionally adds it to the given parent, then looks up both children in
 * order. It returns them in one binding or throws a NullPointerException naming the first id
 * missing.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAllBuyerOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentAllBuyerOrderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllBuyerOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes resolve into LayoutParams of that
    // parent's type. attachToRoot is false, so adding the view is left to the step below.
    View rootView = inflater.inflate(R.layout.fragment_all_buyer_order, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws. The root is added
    // before the id checks, so it is already in parent when a missing view triggers the exception.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The lookup order recyclerview, then refreshLayout, decides the reported id: if both are
      // absent, recyclerview is named.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentAllBuyerOrderBinding((FrameLayout) rootView, recyclerview, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
