/*
 * Holds typed references to the views of R.layout.find_password_activity: a back button, a submit
 * button, five text inputs, an image view and a send-code text. Both inflate overloads end in
 * bind, which looks up each required ID under the given root in a fixed order and builds the
 * object only when all nine are found. The first lookup that returns null stops the search and
 * becomes a NullPointerException naming that ID. Callers therefore get either a fully populated
 * binding or an exception.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.focus.R;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind,
 * and the views they hold do not change after construction.
 */
public final class FindPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnFindPwd;

  @NonNull
  public final TextInputEditText etImageCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordRepeat;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final TextInputEditText etTelCode;

  @NonNull
  public final ImageView ivVerifyImage;

  @NonNull
  public final TextView tvSendCode;

  private FindPasswordActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnFindPwd, @NonNull TextInputEditText etImageCode,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPasswordRepeat,
      @NonNull TextInputEditText etTel, @NonNull TextInputEditText etTelCode,
      @NonNull ImageView ivVerifyImage, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFindPwd = btnFindPwd;
    this.etImageCode = etImageCode;
    this.etPassword = etPassword;
    this.etPasswordRepeat = etPasswordRepeat;
    this.etTel = etTel;
    this.etTelCode = etTelCode;
    this.ivVerifyImage = ivVerifyImage;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here; attaching happens below through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.find_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being checked, so after a break it names the first missing view. For
    // example, if et_tel is absent, the five earlier lookups succeed and the message ends with
    // id/et_tel.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_find_pwd;
      MaterialButton btnFindPwd = rootView.findViewById(id);
      if (btnFindPwd == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      TextInputEditText etImageCode = rootView.findViewById(id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_repeat;
      TextInputEditText etPasswordRepeat = rootView.findViewById(id);
      if (etPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextInputEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.et_tel_code;
      TextInputEditText etTelCode = rootView.findViewById(id);
      if (etTelCode == null) {
        break missingId;
      }

      id = R.id.iv_verify_image;
      ImageView ivVerifyImage = rootView.findViewById(id);
      if (ivVerifyImage == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-ID error.
      return new FindPasswordActivityBinding((LinearLayout) rootView, btnBack, btnFindPwd,
          etImageCode, etPassword, etPasswordRepeat, etTel, etTelCode, ivVerifyImage, tvSendCode);
    }
    // getResourceName gives the full package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
