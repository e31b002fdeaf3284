/*
 * Holds direct references to the three text views of one order content row, so callers can set the
 * name, price and quantity text without looking the views up again. Both inflate overloads end in
 * bind. bind either builds the binding or throws, naming the first required id it could not find.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

public final class OrderContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private OrderContentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params that depend on a parent are not applied, and the row is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the row root rather than the parent, and
    // bind needs that root; attaching is done separately below.
    View root = inflater.inflate(R.layout.order_content_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      return new OrderContentItemBinding((LinearLayout) rootView, tvName, tvPrice, tvQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
