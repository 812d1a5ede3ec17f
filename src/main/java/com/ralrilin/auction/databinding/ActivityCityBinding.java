/*
 * Binds the activity_city layout to a typed object. inflate turns the layout into views, bind
 * checks that the content and title_bar views exist, and the result exposes only the root
 * LinearLayout. Both inflate forms inflate without attaching, add the root to the parent
 * themselves only when asked, and then run the same bind path.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.hjq.bar.TitleBar;

public final class ActivityCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityCityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent; the parent,
    // when non-null, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = (RelativeLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level view is another type fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivityCityBinding((LinearLayout) rootView, content, titleBar);
    }
    // The full resource name has the package:type/name form, for example
    // com.ralrilin.auction:id/title_bar, which makes the failing view easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
