/*
 * Binds the send_order_activity layout to typed fields, one per required view, plus a nested
 * HeadBarLayoutBinding for the view found under rl_head. inflate builds the layout and defers to
 * bind. bind checks twenty-eight IDs in field declaration order and wraps the rl_head view in its
 * own binding. Only then does it cast the root to LinearLayout and call the private constructor.
 * Any absent ID ends the search at once with a NullPointerException carrying that ID's resource
 * name, and no object is returned.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import at.blogc.android.views.ExpandableTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.velvefen.focus.R;

public final class SendOrderActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not looked up by ID but is the view passed
   * to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNavigationEnd;

  @NonNull
  public final MaterialButton btnSendDelivery;

  @NonNull
  public final EditText etSelfPick;

  @NonNull
  public final ImageView ivOrderFromImg;

  @NonNull
  public final ImageView ivOrderNote;

  @NonNull
  public final LinearLayout llOrderNote;

  @NonNull
  public final LinearLayout llPreTime;

  @NonNull
  public final LinearLayout llSelfPick;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final MaterialRadioButton rbDelivery;

  @NonNull
  public final MaterialRadioButton rbSelfPick;

  @NonNull
  public final RadioGroup rgPickType;

  /**
   * Holds a binding object rather than a view: bind finds the rl_head view and passes it to
   * HeadBarLayoutBinding.bind, so that binding's fields are reached through this one.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final RecyclerView rvDelivertFee;

  @NonNull
  public final TableLayout tlNameTel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as the library's ExpandableTextView; the view under tv_order_note must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvOrderNote;

  @NonNull
  public final TextView tvOrderNoteExpand;

  @NonNull
  public final TextView tvOverTime;

  @NonNull
  public final TextView tvOverTimeDesc;

  @NonNull
  public final TextView tvPreTime;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeStatus;

  @NonNull
  public final TextView tvTips;

  /**
   * Private and called only from bind after every lookup has succeeded, so each argument is
   * non-null; the fields are final and never reassigned.
   */
  private SendOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNavigationEnd, @NonNull MaterialButton btnSendDelivery,
      @NonNull EditText etSelfPick, @NonNull ImageView ivOrderFromImg,
      @NonNull ImageView ivOrderNote, @NonNull LinearLayout llOrderNote,
      @NonNull LinearLayout llPreTime, @NonNull LinearLayout llSelfPick,
      @NonNull LinearLayout llTips, @NonNull MaterialRadioButton rbDelivery,
      @NonNull MaterialRadioButton rbSelfPick, @NonNull RadioGroup rgPickType,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull RecyclerView rvDelivertFee,
      @NonNull TableLayout tlNameTel, @NonNull TextView tvAddress, @NonNull TextView tvMark,
      @NonNull TextView tvMerchantName, @NonNull TextView tvName,
      @NonNull ExpandableTextView tvOrderNote, @NonNull TextView tvOrderNoteExpand,
      @NonNull TextView tvOverTime, @NonNull TextView tvOverTimeDesc, @NonNull TextView tvPreTime,
      @NonNull TextView tvTel, @NonNull TextView tvTime, @NonNull TextView tvTimeStatus,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnNavigationEnd = btnNavigationEnd;
    this.btnSendDelivery = btnSendDelivery;
    this.etSelfPick = etSelfPick;
    this.ivOrderFromImg = ivOrderFromImg;
    this.ivOrderNote = ivOrderNote;
    this.llOrderNote = llOrderNote;
    this.llPreTime = llPreTime;
    this.llSelfPick = llSelfPick;
    this.llTips = llTips;
    this.rbDelivery = rbDelivery;
    this.rbSelfPick = rbSelfPick;
    this.rgPickType = rgPickType;
    this.rlHead = rlHead;
    this.rvDelivertFee = rvDelivertFee;
    this.tlNameTel = tlNameTel;
    this.tvAddress = tvAddress;
    this.tvMark = tvMark;
    this.tvMerchantName = tvMerchantName;
    this.tvName = tvName;
    this.tvOrderNote = tvOrderNote;
    this.tvOrderNoteExpand = tvOrderNoteExpand;
    this.tvOverTime = tvOverTime;
    this.tvOverTimeDesc = tvOverTimeDesc;
    this.tvPreTime = tvPreTime;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
    this.tvTimeStatus = tvTimeStatus;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is built without parent layout params and left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent, when given, only shapes the root's
    // layout params, and the explicit addView below does the attaching. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.send_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendOrderActivityBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so whichever lookup breaks out of the block leaves its own
    // ID here for the error message.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw; the block returns normally only when all twenty-eight lookups
    // succeed.
    missingId: {
      id = R.id.btn_navigation_end;
      // findViewById searches the root and its descendants, and its result is cast to the declared
      // type on assignment. A view with the right ID but the wrong class therefore throws
      // ClassCastException instead of reaching the missing-view error.
      ImageButton btnNavigationEnd = rootView.findViewById(id);
      if (btnNavigationEnd == null) {
        break missingId;
      }

      id = R.id.btn_send_delivery;
      MaterialButton btnSendDelivery = rootView.findViewById(id);
      if (btnSendDelivery == null) {
        break missingId;
      }

      id = R.id.et_self_pick;
      EditText etSelfPick = rootView.findViewById(id);
      if (etSelfPick == null) {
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

      id = R.id.ll_order_note;
      LinearLayout llOrderNote = rootView.findViewById(id);
      if (llOrderNote == null) {
        break missingId;
      }

      id = R.id.ll_pre_time;
      LinearLayout llPreTime = rootView.findViewById(id);
      if (llPreTime == null) {
        break missingId;
      }

      id = R.id.ll_self_pick;
      LinearLayout llSelfPick = rootView.findViewById(id);
      if (llSelfPick == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rb_delivery;
      MaterialRadioButton rbDelivery = rootView.findViewById(id);
      if (rbDelivery == null) {
        break missingId;
      }

      id = R.id.rb_self_pick;
      MaterialRadioButton rbSelfPick = rootView.findViewById(id);
      if (rbSelfPick == null) {
        break missingId;
      }

      id = R.id.rg_pick_type;
      RadioGroup rgPickType = rootView.findViewById(id);
      if (rgPickType == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View because the field stores its binding, not the view itself.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Called only after the null check, so HeadBarLayoutBinding.bind never receives null here;
      // nothing in this method catches an exception from it.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.rv_delivert_fee;
      RecyclerView rvDelivertFee = rootView.findViewById(id);
      if (rvDelivertFee == null) {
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
      ExpandableTextView tvOrderNote = rootView.findViewById(id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_order_note_expand;
      TextView tvOrderNoteExpand = rootView.findViewById(id);
      if (tvOrderNoteExpand == null) {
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

      id = R.id.tv_pre_time;
      TextView tvPreTime = rootView.findViewById(id);
      if (tvPreTime == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast last, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every ID has been found.
      return new SendOrderActivityBinding((LinearLayout) rootView, btnNavigationEnd,
          btnSendDelivery, etSelfPick, ivOrderFromImg, ivOrderNote, llOrderNote, llPreTime,
          llSelfPick, llTips, rbDelivery, rbSelfPick, rgPickType, binding_rlHead, rvDelivertFee,
          tlNameTel, tvAddress, tvMark, tvMerchantName, tvName, tvOrderNote, tvOrderNoteExpand,
          tvOverTime, tvOverTimeDesc, tvPreTime, tvTel, tvTime, tvTimeStatus, tvTips);
    }
    // Reached only by a break. For example, if tv_mark alone is absent, the lookups through
    // tv_address succeed, id is left at R.id.tv_mark, and the exception message names tv_mark's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
