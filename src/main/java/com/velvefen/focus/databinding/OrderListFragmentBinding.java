/*
 * Holds the three views of order_list_fragment under a RelativeLayout root: a SwipeRefreshLayout,
 * a RecyclerView and the included no-order section. inflate inflates the layout, attaches it only
 * on request and then calls bind, which resolves each ID in order and throws on the first one
 * missing. The no-order section is exposed as a NoOrderLlBinding built from its view, not as a raw
 * view.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

public final class OrderListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoOrderLlBinding llNoOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private OrderListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull NoOrderLlBinding llNoOrder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llNoOrder = llNoOrder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root; if attachToParent is true and parent
    // is null, the later addView call throws.
    View root = inflater.inflate(R.layout.order_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_no_order;
      View llNoOrder = rootView.findViewById(id);
      if (llNoOrder == null) {
        break missingId;
      }
      // The nested binding is built right after its own null check, so NoOrderLlBinding.bind runs
      // even when a later lookup then fails.
      NoOrderLlBinding binding_llNoOrder = NoOrderLlBinding.bind(llNoOrder);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check on its type.
      return new OrderListFragmentBinding((RelativeLayout) rootView, binding_llNoOrder, recyclerView,
          refreshLayout);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
