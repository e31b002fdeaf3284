/*
 * Binds the change-password screen: a back ImageButton and three TextInputEditText fields for the
 * old password, the new one and its repeat. bind looks them up as back button, new, new repeat,
 * old, and either returns all four together or throws naming the first one not found.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velvefen.focus.R;

public final class ChangePasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Only the field reference is held; the typed text is read from it by whoever uses the binding,
   * and nothing here compares the new and repeated values.
   */
  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etNewPasswordRepeat;

  @NonNull
  public final TextInputEditText etOldPassword;

  private ChangePasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etNewPasswordRepeat, @NonNull TextInputEditText etOldPassword) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordRepeat = etNewPasswordRepeat;
    this.etOldPassword = etOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater creates layout params suited to it; with null, as from the
    // one-argument inflate, the root's layout attributes have no parent to apply to.
    View root = inflater.inflate(R.layout.change_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = rootView.findViewById(R.id.et_new_password);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password_repeat;
      TextInputEditText etNewPasswordRepeat = rootView.findViewById(R.id.et_new_password_repeat);
      if (etNewPasswordRepeat == null) {
        break missingId;
      }

      // Looked up last, so if this field and et_new_password are both missing, the error names
      // et_new_password.
      id = R.id.et_old_password;
      TextInputEditText etOldPassword = rootView.findViewById(R.id.et_old_password);
      if (etOldPassword == null) {
        break missingId;
      }

      // The binding keeps references only; adding the tree to a window or parent is left to the
      // caller.
      return new ChangePasswordActivityBinding((LinearLayout) rootView, btnBack, etNewPassword,
          etNewPasswordRepeat, etOldPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
