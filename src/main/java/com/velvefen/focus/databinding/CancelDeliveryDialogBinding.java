/*
 * Holds the cancel-delivery dialog's views: an image close button, confirm and select-all
 * MaterialButtons, a MaxHeightRecyclerView for the list and a viewEmpty placeholder. inflate
 * builds the tree and bind looks the five children up in that order, returning a binding only when
 * all are present and otherwise throwing with the name of the first missing one.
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

import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;
import com.velvefen.focus.views.MaxHeightRecyclerView;

public final class CancelDeliveryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnSelectAll;

  /**
   * Declared as the custom MaxHeightRecyclerView class, so the view under this ID must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Kept as a plain View because bind only needs it to exist; its concrete class is not checked.
   */
  @NonNull
  public final View viewEmpty;

  private CancelDeliveryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnSelectAll, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnSelectAll = btnSelectAll;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDeliveryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelDeliveryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_delivery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelDeliveryDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      MaterialButton btnSelectAll = rootView.findViewById(R.id.btn_select_all);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Checked last, so when both recycler_view and view_empty are absent the error names
      // recycler_view.
      View viewEmpty = rootView.findViewById(R.id.view_empty);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; bind(View) can be called on any view, and
      // another root type throws ClassCastException here.
      return new CancelDeliveryDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnSelectAll, recyclerView, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
