/*
 * Holds typed references to the search_order_activity layout: back, clear-history and search
 * buttons, a search EditText with a clear icon, history and result containers, a RecyclerView, a
 * TagContainerLayout and an order-count TextView. One entry, llNoOrder, is not a view but a nested
 * NoOrderLlBinding over an included layout. Both inflate overloads create the layout and pass its
 * root to bind. bind finds the eleven views in field-name order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;

public final class SearchOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClearHistory;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llHistoryOrders;

  /**
   * Wraps the view found under R.id.ll_no_order; that view's children are reached through this
   * nested binding, not through fields here.
   */
  @NonNull
  public final NoOrderLlBinding llNoOrder;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagContainerLayout tagLayout;

  @NonNull
  public final TextView tvOrderCount;

  private SearchOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnClearHistory,
      @NonNull MaterialButton btnSearch, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull LinearLayout llHistoryOrders, @NonNull NoOrderLlBinding llNoOrder,
      @NonNull LinearLayout llSearchHistory, @NonNull RecyclerView recyclerView,
      @NonNull TagContainerLayout tagLayout, @NonNull TextView tvOrderCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearHistory = btnClearHistory;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llHistoryOrders = llHistoryOrders;
    this.llNoOrder = llNoOrder;
    this.llSearchHistory = llSearchHistory;
    this.recyclerView = recyclerView;
    this.tagLayout = tagLayout;
    this.tvOrderCount = tvOrderCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no
   * LayoutParams until a caller adds it somewhere.
   */
  @NonNull
  public static SearchOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind requires;
    // attachToParent set to true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.search_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout, since the constructor call casts
   * it; the lookups search only rootView and its descendants.
   */
  @NonNull
  public static SearchOrderActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      ImageButton btnClearHistory = rootView.findViewById(id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_search;
      MaterialButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_history_orders;
      LinearLayout llHistoryOrders = rootView.findViewById(id);
      if (llHistoryOrders == null) {
        break missingId;
      }

      id = R.id.ll_no_order;
      // Fetched as a plain View, checked for null, and only then passed to NoOrderLlBinding.bind,
      // so an absent include is reported as ll_no_order; anything that nested bind throws
      // propagates before ll_search_history is looked up.
      View llNoOrder = rootView.findViewById(id);
      if (llNoOrder == null) {
        break missingId;
      }
      NoOrderLlBinding binding_llNoOrder = NoOrderLlBinding.bind(llNoOrder);

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagContainerLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      return new SearchOrderActivityBinding((LinearLayout) rootView, btnBack, btnClearHistory,
          btnSearch, etSearch, ivClear, llHistoryOrders, binding_llNoOrder, llSearchHistory,
          recyclerView, tagLayout, tvOrderCount);
    }
    // Reached only after a break, when id still holds the failed lookup; for example, an absent
    // tag_layout gives a message ending in id/tag_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
