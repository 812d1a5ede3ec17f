/*
 * Binds the activity_exhibition_detail layout. bind requires btn_confirm, recyclerView and
 * title_bar under a LinearLayout root and returns a holder with those three views as public final
 * fields. The inflate overloads create the view tree, add it to a parent only when asked, and hand
 * it to bind.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.hjq.bar.TitleBar;

public final class ActivityExhibitionDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityExhibitionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView button, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExhibitionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExhibitionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs both
    // to search from and to cast.
    View root = inflater.inflate(R.layout.activity_exhibition_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExhibitionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button field is read from R.id.btn_confirm, unlike the other bindings here that use
      // R.id.button, so btn_confirm is the layout id to look for.
      id = R.id.btn_confirm;
      ButtonView button = (ButtonView) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reaching this line means all three lookups found their views, so no field of the binding
      // is null.
      return new ActivityExhibitionDetailBinding((LinearLayout) rootView, button, recyclerView,
          titleBar);
    }
    // The thrown message names the id in full form, such as com.ralrilin.auction:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
