/*
 * Binds the customer point screen's map view and header: inflate creates the LinearLayout tree and
 * bind returns a binding once it finds the MapView and the rl_head view, wrapping the latter with
 * HeadBarLayoutBinding.bind.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.velvefen.focus.R;

public final class CustomerPointActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as com.amap.api.maps.MapView; a view under this ID of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private CustomerPointActivityBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView,
      @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_point_activity, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerPointActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.map_view;
      MapView mapView = rootView.findViewById(R.id.map_view);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }
      // The nested bind runs only after rl_head is known to exist, so a missing header is reported
      // by this class; anything HeadBarLayoutBinding.bind throws passes straight out of this
      // method.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new CustomerPointActivityBinding((LinearLayout) rootView, mapView, binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
