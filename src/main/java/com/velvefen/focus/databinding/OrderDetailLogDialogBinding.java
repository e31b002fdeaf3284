/*
 * Gives typed references to the three views of the order_detail_log_dialog layout: an ImageButton,
 * a MaxHeightRecyclerView and a plain View. The inflate overloads build the tree and pass its root
 * to bind. bind finds each id in order and either constructs the binding or throws, naming the
 * first missing id.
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

public final class OrderDetailLogDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast; bind requires
   * only that some view carries view_empty.
   */
  @NonNull
  public final View viewEmpty;

  private OrderDetailLogDialogBinding(@NonNull LinearLayout rootView,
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
  public static OrderDetailLogDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailLogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the dialog root rather than the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.order_detail_log_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailLogDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is narrowed to MaxHeightRecyclerView, so a view with this id but another type
      // throws ClassCastException rather than the missing-view exception.
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new OrderDetailLogDialogBinding((LinearLayout) rootView, btnCancel, recyclerView,
          viewEmpty);
    }
    // Names the id from the last assignment before the failing break, for example the
    // recycler_view entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
