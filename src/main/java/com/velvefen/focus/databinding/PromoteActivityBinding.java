/*
 * Holds references into the promote_activity layout: a save button, an image view, a content
 * container, two text views, and a nested header binding built from the rl_head view. inflate
 * creates the tree, and bind resolves each child by id in a fixed order. At the first absent child
 * it throws with that view's resource name. The header field is typed as HeadBarLayoutBinding
 * rather than as a raw View.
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

import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;

public final class PromoteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Built from the rl_head view by HeadBarLayoutBinding.bind during bind below.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  private PromoteActivityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llContent,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull TextView tvCode, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivQrCode = ivQrCode;
    this.llContent = llContent;
    this.rlHead = rlHead;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promote_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoteActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View because it is passed straight to HeadBarLayoutBinding.bind
      // instead of being stored.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs before tv_code and tv_copy are looked up, so the nested bind call happens first.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      return new PromoteActivityBinding((LinearLayout) rootView, btnSave, ivQrCode, llContent,
          binding_rlHead, tvCode, tvCopy);
    }
    // Only reached via break; id then names the first missing view. For example, it names rl_head
    // if the header is absent, even when tv_copy is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
