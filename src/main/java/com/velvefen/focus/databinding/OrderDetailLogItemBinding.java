/*
 * Gives typed references to the views of one order_detail_log_item row: a RelativeLayout, three
 * TextViews and a plain View. bind checks the five ids in order and throws, naming the first that
 * is missing. Both inflate overloads end in bind, and the one-argument overload leaves the row
 * unattached so its caller decides where it goes.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

public final class OrderDetailLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMainDot;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvRiderInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private OrderDetailLogItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlMainDot, @NonNull TextView tvCreateTime,
      @NonNull TextView tvRiderInfo, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rlMainDot = rlMainDot;
    this.tvCreateTime = tvCreateTime;
    this.tvRiderInfo = tvRiderInfo;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but with attach set to false still lets the parent turn the root's
    // layout attributes into layout params, while the returned view remains the row root.
    View root = inflater.inflate(R.layout.order_detail_log_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call repeats all five lookups and returns a new binding object, even for a row it has
   * bound before.
   */
  @NonNull
  public static OrderDetailLogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so a row missing both rl_main_dot and view_line reports only
      // rl_main_dot.
      id = R.id.rl_main_dot;
      RelativeLayout rlMainDot = rootView.findViewById(id);
      if (rlMainDot == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_rider_info;
      TextView tvRiderInfo = rootView.findViewById(id);
      if (tvRiderInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs the row root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five ids were found.
      return new OrderDetailLogItemBinding((LinearLayout) rootView, rlMainDot, tvCreateTime,
          tvRiderInfo, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
