/*
 * Holds typed references to the views of the order_inquire_activity layout, so callers do not have
 * to look each view up again. An instance comes either from inflate, which inflates the layout and
 * passes its root to bind, or from bind called directly on a tree that is already inflated. bind
 * resolves each required child ID in a fixed order and throws on the first one that is absent. The
 * no-order section is kept as its own NoOrderLlBinding rather than as a raw view. Every reference
 * is final and set once, so a binding describes one view tree for its whole life.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;

/**
 * Instances are created only by bind, because the constructor is private; implementing ViewBinding
 * lets generic code reach the tree through getRoot.
 */
public final class OrderInquireActivityBinding implements ViewBinding {
  /**
   * The top view of the inflated tree; it is private and reachable only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * Holds the binding for the included no-order section, not its root view; bind builds it from
   * the view found under ll_no_order.
   */
  @NonNull
  public final NoOrderLlBinding llNoOrder;

  @NonNull
  public final LinearLayout llOrders;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvFrom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDateToday;

  @NonNull
  public final TextView tvDateWeek;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus20;

  @NonNull
  public final TextView tvStatus21;

  @NonNull
  public final TextView tvStatus7;

  @NonNull
  public final TextView tvStatus8;

  @NonNull
  public final TextView tvStatusAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View because bind looks it up without a narrower type, so only View methods
   * are available on it.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Private so that every instance passes through bind's null checks; each argument is stored
   * unchanged in the field of the same name.
   */
  private OrderInquireActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull ImageButton btnSearch, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull LinearLayout llFilter, @NonNull NoOrderLlBinding llNoOrder,
      @NonNull LinearLayout llOrders, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHead,
      @NonNull RecyclerView rvFrom, @NonNull TextView tvDate, @NonNull TextView tvDateMonth,
      @NonNull TextView tvDateRange, @NonNull TextView tvDateToday, @NonNull TextView tvDateWeek,
      @NonNull TextView tvOrderCount, @NonNull TextView tvStatus1, @NonNull TextView tvStatus20,
      @NonNull TextView tvStatus21, @NonNull TextView tvStatus7, @NonNull TextView tvStatus8,
      @NonNull TextView tvStatusAll, @NonNull TextView tvTitle, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llFilter = llFilter;
    this.llNoOrder = llNoOrder;
    this.llOrders = llOrders;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.rvFrom = rvFrom;
    this.tvDate = tvDate;
    this.tvDateMonth = tvDateMonth;
    this.tvDateRange = tvDateRange;
    this.tvDateToday = tvDateToday;
    this.tvDateWeek = tvDateWeek;
    this.tvOrderCount = tvOrderCount;
    this.tvStatus1 = tvStatus1;
    this.tvStatus20 = tvStatus20;
    this.tvStatus21 = tvStatus21;
    this.tvStatus7 = tvStatus7;
    this.tvStatus8 = tvStatus8;
    this.tvStatusAll = tvStatusAll;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout and returns the same object that was given to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with null and false: there is no parent to resolve the
   * root's layout_ attributes against, and nothing is attached.
   */
  @NonNull
  public static OrderInquireActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout parameters during inflation. Passing
   * attachToParent as true with a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static OrderInquireActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with attach true the inflater would return the parent
    // instead of the layout root, and bind needs the layout root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.order_inquire_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing itself and accepts any tree whose root is a LinearLayout containing every
   * listed ID at or below the root. Example: if tv_order_count is absent, the lookups stop there
   * and the exception names that resource, even when later IDs are missing too.
   */
  @NonNull
  public static OrderInquireActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out with id still holding the ID
    // that was not found, and only a full pass reaches the return inside.
    missingId: {
      // id is assigned before each lookup so that the error path after the block can report
      // exactly which view was missing.
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton btnSearch = rootView.findViewById(id);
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

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_no_order;
      // Looked up as a plain View because it is not stored directly; it is passed to
      // NoOrderLlBinding.bind, and the returned binding is kept instead.
      View llNoOrder = rootView.findViewById(id);
      if (llNoOrder == null) {
        break missingId;
      }
      NoOrderLlBinding binding_llNoOrder = NoOrderLlBinding.bind(llNoOrder);

      id = R.id.ll_orders;
      LinearLayout llOrders = rootView.findViewById(id);
      if (llOrders == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rv_from;
      RecyclerView rvFrom = rootView.findViewById(id);
      if (rvFrom == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_month;
      TextView tvDateMonth = rootView.findViewById(id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = rootView.findViewById(id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_date_today;
      TextView tvDateToday = rootView.findViewById(id);
      if (tvDateToday == null) {
        break missingId;
      }

      id = R.id.tv_date_week;
      TextView tvDateWeek = rootView.findViewById(id);
      if (tvDateWeek == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_status_1;
      TextView tvStatus1 = rootView.findViewById(id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_status_20;
      TextView tvStatus20 = rootView.findViewById(id);
      if (tvStatus20 == null) {
        break missingId;
      }

      id = R.id.tv_status_21;
      TextView tvStatus21 = rootView.findViewById(id);
      if (tvStatus21 == null) {
        break missingId;
      }

      id = R.id.tv_status_7;
      TextView tvStatus7 = rootView.findViewById(id);
      if (tvStatus7 == null) {
        break missingId;
      }

      id = R.id.tv_status_8;
      TextView tvStatus8 = rootView.findViewById(id);
      if (tvStatus8 == null) {
        break missingId;
      }

      id = R.id.tv_status_all;
      TextView tvStatusAll = rootView.findViewById(id);
      if (tvStatusAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with
      // ClassCastException, after every ID check has passed.
      return new OrderInquireActivityBinding((LinearLayout) rootView, btnBack, btnCancel,
          btnConfirm, btnSearch, etSearch, ivClear, llFilter, binding_llNoOrder, llOrders,
          llSearch, recyclerView, rlHead, rvFrom, tvDate, tvDateMonth, tvDateRange, tvDateToday,
          tvDateWeek, tvOrderCount, tvStatus1, tvStatus20, tvStatus21, tvStatus7, tvStatus8,
          tvStatusAll, tvTitle, viewEmpty);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as a NullPointerException, so no field ever
    // ends up holding null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
