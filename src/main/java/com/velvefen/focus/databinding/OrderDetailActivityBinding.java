/*
 * Gives typed, final references to the views of the order_detail_activity layout, resolved once so
 * callers never search for them again. Either inflate overload creates the view tree and hands its
 * root to bind, and bind can also be called on a tree inflated some other way. bind looks up each
 * id in a fixed order, stops at the first id absent from the tree, and throws with that id's
 * resource name. Only when every view is found does it call the private constructor. The rl_head
 * entry differs from the rest: its view is wrapped in a nested HeadBarLayoutBinding instead of
 * being stored as a view.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;

public final class OrderDetailActivityBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout, so a layout whose root has any other type fails
   * in bind before this is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers read these fields directly; each is set once in the constructor
   * to a view that bind has already checked is non-null.
   */
  @NonNull
  public final MaterialButton btnBlackStroke;

  @NonNull
  public final MaterialButton btnDeleteOrder;

  @NonNull
  public final MaterialButton btnMain;

  @NonNull
  public final MaterialButton btnMainStroke;

  /**
   * The only button typed as ImageButton rather than MaterialButton; bind narrows the found view
   * to this type, so changing the widget class in the layout means changing it here and in bind
   * too.
   */
  @NonNull
  public final ImageButton btnNavigationEnd;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCustomerPrice;

  @NonNull
  public final LinearLayout llDeliverType;

  @NonNull
  public final LinearLayout llDeliveryNo;

  @NonNull
  public final LinearLayout llMerchantPayFee;

  @NonNull
  public final LinearLayout llMerchantPrice;

  @NonNull
  public final LinearLayout llOrderNo;

  @NonNull
  public final LinearLayout llOrderNote;

  @NonNull
  public final LinearLayout llPayFee;

  @NonNull
  public final LinearLayout llPreTimes;

  @NonNull
  public final LinearLayout llSendTimes;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTradeNo;

  /**
   * Not a view but the binding of the header layout, built in bind from the view with id rl_head;
   * the header's own views are reached through this object.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final RecyclerView rvOrderContent;

  @NonNull
  public final TableLayout tlNameTel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCustomerPrice;

  @NonNull
  public final TextView tvDeliverType;

  @NonNull
  public final TextView tvDeliveryNo;

  @NonNull
  public final TextView tvGrey;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvMerchantPayFee;

  @NonNull
  public final TextView tvMerchantPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNote;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvPreTimes;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvSendTimes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTradeNo;

  /**
   * Takes views that bind has already checked. The argument order must match the call at the end
   * of bind exactly: many parameters share a type, so a swap there would still compile and
   * silently wire the wrong view to a field.
   */
  private OrderDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBlackStroke, @NonNull MaterialButton btnDeleteOrder,
      @NonNull MaterialButton btnMain, @NonNull MaterialButton btnMainStroke,
      @NonNull ImageButton btnNavigationEnd, @NonNull MaterialButton btnPrint,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llButtons, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCustomerPrice, @NonNull LinearLayout llDeliverType,
      @NonNull LinearLayout llDeliveryNo, @NonNull LinearLayout llMerchantPayFee,
      @NonNull LinearLayout llMerchantPrice, @NonNull LinearLayout llOrderNo,
      @NonNull LinearLayout llOrderNote, @NonNull LinearLayout llPayFee,
      @NonNull LinearLayout llPreTimes, @NonNull LinearLayout llSendTimes,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llTradeNo,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull RecyclerView rvOrderContent,
      @NonNull TableLayout tlNameTel, @NonNull TextView tvAddress, @NonNull TextView tvContact,
      @NonNull TextView tvCustomerPrice, @NonNull TextView tvDeliverType,
      @NonNull TextView tvDeliveryNo, @NonNull TextView tvGrey, @NonNull TextView tvMain,
      @NonNull TextView tvMerchantPayFee, @NonNull TextView tvMerchantPrice,
      @NonNull TextView tvName, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderNote,
      @NonNull TextView tvPayFee, @NonNull TextView tvPreTimes, @NonNull TextView tvRed,
      @NonNull TextView tvSendTimes, @NonNull TextView tvStatus, @NonNull TextView tvTel,
      @NonNull TextView tvTradeNo) {
    this.rootView = rootView;
    this.btnBlackStroke = btnBlackStroke;
    this.btnDeleteOrder = btnDeleteOrder;
    this.btnMain = btnMain;
    this.btnMainStroke = btnMainStroke;
    this.btnNavigationEnd = btnNavigationEnd;
    this.btnPrint = btnPrint;
    this.ivArrow = ivArrow;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.llCustomerPrice = llCustomerPrice;
    this.llDeliverType = llDeliverType;
    this.llDeliveryNo = llDeliveryNo;
    this.llMerchantPayFee = llMerchantPayFee;
    this.llMerchantPrice = llMerchantPrice;
    this.llOrderNo = llOrderNo;
    this.llOrderNote = llOrderNote;
    this.llPayFee = llPayFee;
    this.llPreTimes = llPreTimes;
    this.llSendTimes = llSendTimes;
    this.llStatus = llStatus;
    this.llTradeNo = llTradeNo;
    this.rlHead = rlHead;
    this.rvOrderContent = rvOrderContent;
    this.tlNameTel = tlNameTel;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvCustomerPrice = tvCustomerPrice;
    this.tvDeliverType = tvDeliverType;
    this.tvDeliveryNo = tvDeliveryNo;
    this.tvGrey = tvGrey;
    this.tvMain = tvMain;
    this.tvMerchantPayFee = tvMerchantPayFee;
    this.tvMerchantPrice = tvMerchantPrice;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNote = tvOrderNote;
    this.tvPayFee = tvPayFee;
    this.tvPreTimes = tvPreTimes;
    this.tvRed = tvRed;
    this.tvSendTimes = tvSendTimes;
    this.tvStatus = tvStatus;
    this.tvTel = tvTel;
    this.tvTradeNo = tvTradeNo;
  }

  /**
   * Returns the same object bind received; this is the view to place in a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that need a parent are not turned into layout params,
    // and the tree is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, and
    // bind needs that root; attaching happens afterwards.
    View root = inflater.inflate(R.layout.order_detail_activity, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and that contains every id below. findViewById
   * searches the root and all its descendants, so each view may sit at any depth; if an id occurs
   * more than once, the first match reached is used.
   */
  @NonNull
  public static OrderDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first failure wins: if btn_main and tv_tel were
      // both absent, the exception would name btn_main and tv_tel would never be searched.
      id = R.id.btn_black_stroke;
      // Each assignment narrows findViewById's result to the declared type, so a view that exists
      // but has another widget class throws ClassCastException instead of the missing-view
      // exception.
      MaterialButton btnBlackStroke = rootView.findViewById(id);
      if (btnBlackStroke == null) {
        break missingId;
      }

      id = R.id.btn_delete_order;
      MaterialButton btnDeleteOrder = rootView.findViewById(id);
      if (btnDeleteOrder == null) {
        break missingId;
      }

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

      id = R.id.btn_print;
      MaterialButton btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_customer_price;
      LinearLayout llCustomerPrice = rootView.findViewById(id);
      if (llCustomerPrice == null) {
        break missingId;
      }

      id = R.id.ll_deliver_type;
      LinearLayout llDeliverType = rootView.findViewById(id);
      if (llDeliverType == null) {
        break missingId;
      }

      id = R.id.ll_delivery_no;
      LinearLayout llDeliveryNo = rootView.findViewById(id);
      if (llDeliveryNo == null) {
        break missingId;
      }

      id = R.id.ll_merchant_pay_fee;
      LinearLayout llMerchantPayFee = rootView.findViewById(id);
      if (llMerchantPayFee == null) {
        break missingId;
      }

      id = R.id.ll_merchant_price;
      LinearLayout llMerchantPrice = rootView.findViewById(id);
      if (llMerchantPrice == null) {
        break missingId;
      }

      id = R.id.ll_order_no;
      LinearLayout llOrderNo = rootView.findViewById(id);
      if (llOrderNo == null) {
        break missingId;
      }

      id = R.id.ll_order_note;
      LinearLayout llOrderNote = rootView.findViewById(id);
      if (llOrderNote == null) {
        break missingId;
      }

      id = R.id.ll_pay_fee;
      LinearLayout llPayFee = rootView.findViewById(id);
      if (llPayFee == null) {
        break missingId;
      }

      id = R.id.ll_pre_times;
      LinearLayout llPreTimes = rootView.findViewById(id);
      if (llPreTimes == null) {
        break missingId;
      }

      id = R.id.ll_send_times;
      LinearLayout llSendTimes = rootView.findViewById(id);
      if (llSendTimes == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_trade_no;
      LinearLayout llTradeNo = rootView.findViewById(id);
      if (llTradeNo == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View because only its presence is checked here; a missing rl_head is
      // reported by this method like any other id.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs before rv_order_content and the later ids are checked, so any exception from
      // HeadBarLayoutBinding.bind surfaces ahead of a later missing view.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.rv_order_content;
      RecyclerView rvOrderContent = rootView.findViewById(id);
      if (rvOrderContent == null) {
        break missingId;
      }

      id = R.id.tl_name_tel;
      TableLayout tlNameTel = rootView.findViewById(id);
      if (tlNameTel == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_customer_price;
      TextView tvCustomerPrice = rootView.findViewById(id);
      if (tvCustomerPrice == null) {
        break missingId;
      }

      id = R.id.tv_deliver_type;
      TextView tvDeliverType = rootView.findViewById(id);
      if (tvDeliverType == null) {
        break missingId;
      }

      id = R.id.tv_delivery_no;
      TextView tvDeliveryNo = rootView.findViewById(id);
      if (tvDeliveryNo == null) {
        break missingId;
      }

      id = R.id.tv_grey;
      TextView tvGrey = rootView.findViewById(id);
      if (tvGrey == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = rootView.findViewById(id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_merchant_pay_fee;
      TextView tvMerchantPayFee = rootView.findViewById(id);
      if (tvMerchantPayFee == null) {
        break missingId;
      }

      id = R.id.tv_merchant_price;
      TextView tvMerchantPrice = rootView.findViewById(id);
      if (tvMerchantPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_note;
      TextView tvOrderNote = rootView.findViewById(id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_pay_fee;
      TextView tvPayFee = rootView.findViewById(id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tv_pre_times;
      TextView tvPreTimes = rootView.findViewById(id);
      if (tvPreTimes == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_send_times;
      TextView tvSendTimes = rootView.findViewById(id);
      if (tvSendTimes == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_trade_no;
      TextView tvTradeNo = rootView.findViewById(id);
      if (tvTradeNo == null) {
        break missingId;
      }

      // Every local is non-null at this point, so the cast of the root is the only step left that
      // can fail.
      return new OrderDetailActivityBinding((LinearLayout) rootView, btnBlackStroke,
          btnDeleteOrder, btnMain, btnMainStroke, btnNavigationEnd, btnPrint, ivArrow, llButtons,
          llContent, llCustomerPrice, llDeliverType, llDeliveryNo, llMerchantPayFee, llMerchantPrice,
          llOrderNo, llOrderNote, llPayFee, llPreTimes, llSendTimes, llStatus, llTradeNo,
          binding_rlHead, rvOrderContent, tlNameTel, tvAddress, tvContact, tvCustomerPrice,
          tvDeliverType, tvDeliveryNo, tvGrey, tvMain, tvMerchantPayFee, tvMerchantPrice, tvName,
          tvOrderNo, tvOrderNote, tvPayFee, tvPreTimes, tvRed, tvSendTimes, tvStatus, tvTel,
          tvTradeNo);
    }
    // id still holds the value assigned just before the break that failed, and getResourceName
    // turns it into package:type/entry text; with tv_status missing, for example, the message ends
    // in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
