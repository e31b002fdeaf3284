/*
 * Gives typed access to the eleven required views of the sign_up_activity layout, which has a
 * LinearLayout root. inflate builds the layout, and bind resolves each ID in turn, stopping with a
 * NullPointerException at the first one the tree lacks. Only a complete set reaches the private
 * constructor, so every public field is non-null.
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

public final class SignUpActivityBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final TextInputEditText etImageCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordRepeat;

  @NonNull
  public final TextInputEditText etPromotionCode;

  @NonNull
  public final TextInputEditText etTel;

  @NonNull
  public final TextInputEditText etTelCode;

  @NonNull
  public final ImageView ivVerifyImage;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Only bind calls this, after each of its eleven lookups has returned a view.
   */
  private SignUpActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSignUp, @NonNull TextInputEditText etImageCode,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPasswordRepeat,
      @NonNull TextInputEditText etPromotionCode, @NonNull TextInputEditText etTel,
      @NonNull TextInputEditText etTelCode, @NonNull ImageView ivVerifyImage,
      @NonNull TextView tvAgreement, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSignUp = btnSignUp;
    this.etImageCode = etImageCode;
    this.etPassword = etPassword;
    this.etPasswordRepeat = etPasswordRepeat;
    this.etPromotionCode = etPromotionCode;
    this.etTel = etTel;
    this.etTelCode = etTelCode;
    this.ivVerifyImage = ivVerifyImage;
    this.tvAgreement = tvAgreement;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller decides where the detached root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only provides layout params; addView
    // below does the actual attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_up_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break leaves it naming the missing view.
    int id;
    // A break anywhere inside skips the return and lands on the throw after the block.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      MaterialButton btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      // Six fields share the TextInputEditText type; each of their IDs must map to that class or a
      // subclass, or the implicit cast on assignment throws ClassCastException.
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

      id = R.id.et_promotion_code;
      TextInputEditText etPromotionCode = rootView.findViewById(id);
      if (etPromotionCode == null) {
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

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every view was found.
      return new SignUpActivityBinding((LinearLayout) rootView, btnBack, btnSignUp, etImageCode,
          etPassword, etPasswordRepeat, etPromotionCode, etTel, etTelCode, ivVerifyImage,
          tvAgreement, tvSendCode);
    }
    // Example: if et_password_repeat is missing, btn_back through et_password resolve, id stays at
    // R.id.et_password_repeat, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
