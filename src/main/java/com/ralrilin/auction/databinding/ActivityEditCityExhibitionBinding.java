/*
 * Binds the activity_edit_city_exhibition layout. bind checks for button, no_data, recyclerView
 * and title_bar under the root and exposes the button, the recycler view and the title bar as
 * public final fields. inflate builds the view tree without attaching, adds it to the parent when
 * asked, and then runs bind, which returns the binding or throws for the first id that is absent.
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
import com.ralrilin.auction.view.ButtonView;
import com.hjq.bar.TitleBar;

public final class ActivityEditCityExhibitionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityEditCityExhibitionBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView button, @NonNull TextView noData,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityEditCityExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCityExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the parent is non-null, this step uses it only to create layout params for the root;
    // addView below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_edit_city_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCityExhibitionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ButtonView lookup uses R.id.button; if the view at that id is not a ButtonView, the
      // cast throws ClassCastException before the null check runs.
      id = R.id.button;
      ButtonView button = (ButtonView) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = (TextView) rootView.findViewById(id);
      if (noData == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityEditCityExhibitionBinding((LinearLayout) rootView, button, noData,
          recyclerView, titleBar);
    }
    // The message holds the full resource name, e.g. com.ralrilin.auction:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
