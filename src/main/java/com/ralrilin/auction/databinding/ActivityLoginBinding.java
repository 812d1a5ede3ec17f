/*
 * Binds activity_login's thirteen views plus its LinearLayout root. Here the lookups happen in the
 * static inflate before construction: each id is found in turn inside a labeled block, and only
 * when all are present is the constructor called with the views. A missing view breaks out of the
 * block, and the id still held is turned into a resource name for a NullPointerException. The
 * constructor itself checks nothing and simply stores the views it receives.
 */
package com.ralrilin.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrilin.auction.R;

/**
 * Holds the views of activity_login. Every field is non-null once built through inflate, because a missing view
 * throws instead.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginText;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvRegister;

  public ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetCode,
      @NonNull Button btnLogin,
      @NonNull Button btnLoginText,
      @NonNull EditText etCode,
      @NonNull EditText etNick,
      @NonNull EditText etPassword,
      @NonNull EditText etPhone,
      @NonNull ImageView ivChat,
      @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llCode,
      @NonNull TextView tvCode,
      @NonNull TextView tvForget,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnLoginText = btnLoginText;
    this.etCode = etCode;
    this.etNick = etNick;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivChat = ivChat;
    this.llAccount = llAccount;
    this.llCode = llCode;
    this.tvCode = tvCode;
    this.tvForget = tvForget;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The only way to build from a layout: it takes no parent and inflates without attaching, so
    // the caller adds the root itself.
    View rootView = inflater.inflate(R.layout.activity_login, null, false);
    // Declared outside the labeled block so it stays readable after a break.
    int id;
    // id is set before each lookup, so a break reports the first view that was not found.
    missingId: {
      id = R.id.btn_get_code;
      // Lookups run in the constructor's parameter order, e.g. if both btn_login and tv_register
      // are absent, the error names btn_login.
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_text;
      Button btnLoginText = rootView.findViewById(id);
      if (btnLoginText == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; casting a root of another type throws
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnGetCode, btnLogin, btnLoginText, etCode, etNick, etPassword, etPhone, ivChat, llAccount, llCode, tvCode, tvForget, tvRegister);
    }
    // Resolved only on the failure path, so a successful inflate never reads resource names.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name, so the message ends in, e.g., id/et_nick.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
