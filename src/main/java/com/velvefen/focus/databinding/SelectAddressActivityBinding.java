/*
 * Caches typed references to every view the select_address_activity layout must contain, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each required ID in a fixed order and either
 * hands all results to the private constructor or throws a NullPointerException naming the first
 * absent view. The root must be a CoordinatorLayout, and the fields are final, so once built the
 * object never changes its references.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;

public final class SelectAddressActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very object that clRoot also holds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Not found by ID: bind assigns the root itself here, so clRoot and getRoot() return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNoAddress;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton myLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final View topView;

  /**
   * Private, so bind is the single way in; it only runs after bind has confirmed every view
   * exists, which is what keeps the NonNull fields true.
   */
  private SelectAddressActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnConfirm,
      @NonNull CoordinatorLayout clRoot, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull LinearLayout llBottomSheet, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llNoAddress, @NonNull MapView mapView, @NonNull ImageButton myLocation,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHead, @NonNull View topView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.clRoot = clRoot;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llBottomSheet = llBottomSheet;
    this.llContent = llContent;
    this.llNoAddress = llNoAddress;
    this.mapView = mapView;
    this.myLocation = myLocation;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.topView = topView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching happens below by hand. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.select_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This cast happens before the remaining lookups, so a root of any other type fails with
      // ClassCastException even if later views are also missing.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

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

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = rootView.findViewById(id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_no_address;
      LinearLayout llNoAddress = rootView.findViewById(id);
      if (llNoAddress == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageButton myLocation = rootView.findViewById(id);
      if (myLocation == null) {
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

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      return new SelectAddressActivityBinding((CoordinatorLayout) rootView, btnBack, btnConfirm,
          clRoot, etSearch, ivClear, llBottomSheet, llContent, llNoAddress, mapView, myLocation,
          recyclerView, rlHead, topView);
    }
    // For example, if et_search is absent the block exits with id equal to R.id.et_search, and the
    // message ends with its full resource name, such as com.velvefen.focus:id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
