/*
 * Wraps the order_log_bottom_dialog layout, whose root LinearLayout is the only view it keeps.
 * Both inflate overloads end in bind, and getRoot returns that root.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

public final class OrderLogBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrderLogBottomDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLogBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLogBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_log_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLogBottomDialogBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no child views to look up. A null root fails with
    // the message rootView rather than a missing-id report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new OrderLogBottomDialogBinding((LinearLayout) rootView);
  }
}
