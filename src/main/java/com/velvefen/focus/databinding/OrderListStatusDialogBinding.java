/*
 * Holds the views of order_list_status_dialog under a LinearLayout root: an ImageButton, a list of
 * the project's MaxHeightRecyclerView type and a plain view. inflate inflates the layout, attaches
 * it only when asked and passes the root to bind. bind checks three IDs in order and throws
 * NullPointerException naming the first one that is absent.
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

import com.velvefen.focus.R;
import com.velvefen.focus.views.MaxHeightRecyclerView;

public final class OrderListStatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  /**
   * Typed as the project's MaxHeightRecyclerView, so the lookup in bind casts to that class.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final View viewEmpty;

  private OrderListStatusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_list_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view with this ID that is not a MaxHeightRecyclerView throws ClassCastException here
      // instead of reaching the missing-ID message.
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the only check on its type.
      return new OrderListStatusDialogBinding((LinearLayout) rootView, btnCancel, recyclerView,
          viewEmpty);
    }
    // id still holds whichever of the three IDs failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
