/*
 * Binds one delivery fee row: a selection image, fee text, fee description text and name text.
 * inflate builds the row under a LinearLayout root and bind collects the four children in that
 * order, returning them together or throwing a NullPointerException that names the first absent
 * one.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

public final class DeliveryFeeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeDesc;

  @NonNull
  public final TextView tvName;

  private DeliveryFeeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvFee, @NonNull TextView tvFeeDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvFee = tvFee;
    this.tvFeeDesc = tvFeeDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_fee_item, parent, false);
    // When attaching, the row is added after the parent's existing children, as addView with no
    // index does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFeeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(R.id.tv_fee);
      if (tvFee == null) {
        break missingId;
      }

      // If tv_fee_desc is the only missing view, the first two checks pass, id becomes the
      // tv_fee_desc ID, the break fires and tv_name is never searched.
      id = R.id.tv_fee_desc;
      TextView tvFeeDesc = rootView.findViewById(R.id.tv_fee_desc);
      if (tvFeeDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new DeliveryFeeItemBinding((LinearLayout) rootView, ivSelect, tvFee, tvFeeDesc,
          tvName);
    }
    // getResourceName gives package:id/entry, for example com.velvefen.focus:id/tv_fee_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with a null field, so callers can use every
    // field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
