/*
 * Wraps the no_order_ll layout, whose root LinearLayout has no child views to look up, so bind
 * only checks the root and casts it.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

public final class NoOrderLlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoOrder;

  private NoOrderLlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoOrder) {
    this.rootView = rootView;
    this.llNoOrder = llNoOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoOrderLlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoOrderLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_order_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoOrderLlBinding bind(@NonNull View rootView) {
    // This explicit guard is needed because bind makes no lookups that would otherwise fail on a
    // null root. It throws with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the llNoOrder view, so getRoot() and llNoOrder return the same object. A
    // root that is not a LinearLayout throws a ClassCastException here.
    LinearLayout llNoOrder = (LinearLayout) rootView;

    return new NoOrderLlBinding((LinearLayout) rootView, llNoOrder);
  }
}
