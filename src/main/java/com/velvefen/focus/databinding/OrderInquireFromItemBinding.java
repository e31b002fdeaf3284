/*
 * Wraps the order_inquire_from_item layout, whose root is a single TextView, so the binding's root
 * and its tvName field are the same object. inflate creates the view and passes it to bind, which
 * only checks for null and then casts.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

public final class OrderInquireFromItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private OrderInquireFromItemBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInquireFromItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInquireFromItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_inquire_from_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInquireFromItemBinding bind(@NonNull View rootView) {
    // bind makes no findViewById call that would fail on a null root, so null is rejected
    // explicitly, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself is cast; passing a view that is not a
    // TextView throws ClassCastException.
    TextView tvName = (TextView) rootView;

    return new OrderInquireFromItemBinding((TextView) rootView, tvName);
  }
}
