/*
 * Wraps the add-bank success screen's view tree. inflate builds the layout, checks that the done
 * button, status image and title text are all present, and returns them with the LinearLayout
 * root. If any of the three is absent, inflate throws a NullPointerException naming it instead of
 * returning a partly filled binding.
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
import com.ralrilin.auction.view.ButtonView;

public final class ActivityAddBankSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ButtonView btnDone;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor only stores the references it is given and checks nothing, so the presence
   * checks happen only when the binding comes from inflate.
   */
  public ActivityAddBankSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnDone, @NonNull ImageView ivStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivStatus = ivStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBankSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing here attaches the root, so the view comes back detached from
    // any window or container.
    View rootView = inflater.inflate(R.layout.activity_add_bank_success, null, false);
    int id;
    // Each step sets id before its lookup, so after a break the code below names the first view
    // not found, in lookup order. If both iv_status and tv_title are absent, only iv_status is
    // reported.
    missingId: {
      id = R.id.btn_done;
      ButtonView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAddBankSuccessBinding((LinearLayout) rootView, btnDone, ivStatus,
          tvTitle);
    }
    // A missing btn_done gives "Missing required view with ID: com.ralrilin.auction:id/btn_done".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
