/*
 * Binds the upload-auction layout. inflate builds the LinearLayout tree and requires an upload
 * ButtonView, a TextView with id config_hidden, a RecyclerView and a TitleBar, checked in that
 * order. All four are handed to the constructor and exposed as public final fields. The first one
 * absent ends inflate with a NullPointerException carrying its resource name.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;
import com.ralrilin.auction.view.ButtonView;
import com.hjq.bar.TitleBar;

public final class ActivityUpLoadAuctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView btnUpload;

  @NonNull
  public final TextView configHidden;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor assigns the references without checking them; only inflate verifies that the
   * views exist.
   */
  public ActivityUpLoadAuctionBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnUpload, @NonNull TextView configHidden,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.configHidden = configHidden;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpLoadAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root comes back detached from any container.
    View rootView = inflater.inflate(R.layout.activity_up_load_auction, null, false);
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it holding the failing id. If config_hidden
      // and title_bar are both absent, the message is "Missing required view with ID:
      // com.ralrilin.auction:id/config_hidden".
      id = R.id.btn_upload;
      ButtonView btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.config_hidden;
      TextView configHidden = rootView.findViewById(id);
      if (configHidden == null) {
        break missingId;
      }

      // The field recyclerView is read from the lower-case id recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityUpLoadAuctionBinding((LinearLayout) rootView, btnUpload, configHidden,
          recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
