/*
 * Holds typed references to the views inside one order_item layout, whose root is a
 * MaterialCardView, so callers can fill the card without searching for each child. inflate
 * inflates the layout, adds it to a parent only on request, and delegates to bind. bind looks up
 * twenty-one child IDs in a fixed order, stops at the first one missing and reports it by resource
 * name. Once construction succeeds, every reference is final and non-null, so one binding belongs
 * to exactly one card view.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import at.blogc.android.views.ExpandableTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvefen.focus.R;

/**
 * Constructed only through bind, because the constructor is private; getRoot exposes the card as
 * the ViewBinding root.
 */
public final class OrderItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as MaterialCardView rather than View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnMain;

  @NonNull
  public final MaterialButton btnMainStroke;

  @NonNull
  public final ImageButton btnNavigationEnd;

  @NonNull
  public final ImageView ivOrderFromImg;

  @NonNull
  public final ImageView ivOrderNote;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llOrderNote;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvName;

  /**
   * Declared with the at.blogc ExpandableTextView type, so that class's own methods can be called
   * without a cast.
   */
  @NonNull
  public final ExpandableTextView tvOrderNote;

  @NonNull
  public final TextView tvOrderNoteExpand;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOverTime;

  @NonNull
  public final TextView tvOverTimeDesc;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeStatus;

  /**
   * Private: bind has already checked every argument for null, and each one is stored in the field
   * of the same name.
   */
  private OrderItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnMain,
      @NonNull MaterialButton btnMainStroke, @NonNull ImageButton btnNavigationEnd,
      @NonNull ImageView ivOrderFromImg, @NonNull ImageView ivOrderNote,
      @NonNull ImageView ivOrderStatus, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llOrderNote, @NonNull LinearLayout llOrderStatus,
      @NonNull TextView tvAddress, @NonNull TextView tvMark, @NonNull TextView tvMerchantName,
      @NonNull TextView tvName, @NonNull ExpandableTextView tvOrderNote,
      @NonNull TextView tvOrderNoteExpand, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOverTime, @NonNull TextView tvOverTimeDesc, @NonNull TextView tvTel,
      @NonNull TextView tvTime, @NonNull TextView tvTimeStatus) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnMainStroke = btnMainStroke;
    this.btnNavigationEnd = btnNavigationEnd;
    this.ivOrderFromImg = ivOrderFromImg;
    this.ivOrderNote = ivOrderNote;
    this.ivOrderStatus = ivOrderStatus;
    this.llButtons = llButtons;
    this.llOrderNote = llOrderNote;
    this.llOrderStatus = llOrderStatus;
    this.tvAddress = tvAddress;
    this.tvMark = tvMark;
    this.tvMerchantName = tvMerchantName;
    this.tvName = tvName;
    this.tvOrderNote = tvOrderNote;
    this.tvOrderNoteExpand = tvOrderNoteExpand;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOverTime = tvOverTime;
    this.tvOverTimeDesc = tvOverTimeDesc;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
    this.tvTimeStatus = tvTimeStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the card is created detached, with no parent
   * from which to derive layout parameters.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so root is always the card itself
    // and not the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a MaterialCardView containing all listed IDs; a lookup can
   * match the root itself or any descendant.
   */
  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the error path, and at that
    // point id still holds the ID whose lookup returned null.
    missingId: {
      id = R.id.btn_main;
      MaterialButton btnMain = rootView.findViewById(id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btn_main_stroke;
      MaterialButton btnMainStroke = rootView.findViewById(id);
      if (btnMainStroke == null) {
        break missingId;
      }

      id = R.id.btn_navigation_end;
      ImageButton btnNavigationEnd = rootView.findViewById(id);
      if (btnNavigationEnd == null) {
        break missingId;
      }

      id = R.id.iv_order_from_img;
      ImageView ivOrderFromImg = rootView.findViewById(id);
      if (ivOrderFromImg == null) {
        break missingId;
      }

      id = R.id.iv_order_note;
      ImageView ivOrderNote = rootView.findViewById(id);
      if (ivOrderNote == null) {
        break missingId;
      }

      id = R.id.iv_order_status;
      ImageView ivOrderStatus = rootView.findViewById(id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_order_note;
      LinearLayout llOrderNote = rootView.findViewById(id);
      if (llOrderNote == null) {
        break missingId;
      }

      id = R.id.ll_order_status;
      LinearLayout llOrderStatus = rootView.findViewById(id);
      if (llOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = rootView.findViewById(id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_note;
      // The lookup result is cast to ExpandableTextView, so a view with this ID but of another
      // class throws ClassCastException instead of taking the missing-ID path.
      ExpandableTextView tvOrderNote = rootView.findViewById(id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_order_note_expand;
      TextView tvOrderNoteExpand = rootView.findViewById(id);
      if (tvOrderNoteExpand == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_over_time;
      TextView tvOverTime = rootView.findViewById(id);
      if (tvOverTime == null) {
        break missingId;
      }

      id = R.id.tv_over_time_desc;
      TextView tvOverTimeDesc = rootView.findViewById(id);
      if (tvOverTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_status;
      TextView tvTimeStatus = rootView.findViewById(id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      // The root is cast only after every ID has been found, so a root that is not a card throws
      // ClassCastException here.
      return new OrderItemBinding((MaterialCardView) rootView, btnMain, btnMainStroke,
          btnNavigationEnd, ivOrderFromImg, ivOrderNote, ivOrderStatus, llButtons, llOrderNote,
          llOrderStatus, tvAddress, tvMark, tvMerchantName, tvName, tvOrderNote, tvOrderNoteExpand,
          tvOrderStatus, tvOverTime, tvOverTimeDesc, tvTel, tvTime, tvTimeStatus);
    }
    // Example: if tv_tel is absent, id equals R.id.tv_tel at the break, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
