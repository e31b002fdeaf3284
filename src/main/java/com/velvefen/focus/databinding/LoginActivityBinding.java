/*
 * Gives typed access to the views of the login_activity layout under a LinearLayout root: three
 * MaterialButtons, two TextInputEditText fields and an ImageView. inflate builds the tree and
 * hands it to bind, which resolves the six ids one by one and throws on the first one that is
 * absent. No constructed instance therefore has a null field. The constructor is private, so every
 * instance comes from bind.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.focus.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFindPwd;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final ImageView ivIcon;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnFindPwd,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnSignUp,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etTel,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.btnFindPwd = btnFindPwd;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.etPassword = etPassword;
    this.etTel = etTel;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller must add getRoot() to a
    // window or container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only for layout params. Attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks fixes which id is reported. If both et_password and iv_icon are
    // missing, only et_password is named, since the block is left at the first miss.
    missingId: {
      id = R.id.btn_find_pwd;
      MaterialButton btnFindPwd = rootView.findViewById(id);
      if (btnFindPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      MaterialButton btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // Because of this cast, bind accepts only a view whose root is a LinearLayout.
      return new LoginActivityBinding((LinearLayout) rootView, btnFindPwd, btnLogin, btnSignUp,
          etPassword, etTel, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
