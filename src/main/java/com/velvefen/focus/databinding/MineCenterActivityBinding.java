/*
 * Gives typed access to the views of the mine_center_activity layout under a LinearLayout root: an
 * ImageButton, a CircleImageView, three LinearLayout rows and three TextViews. The inflate
 * overloads create the tree and delegate to bind. bind resolves eight ids in order and either
 * returns a fully populated instance or throws naming the first id it could not find. The fields
 * are final and set once in the private constructor.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MineCenterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llAccountInfo;

  @NonNull
  public final LinearLayout llDataStatistics;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVersion;

  private MineCenterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llAccountInfo, @NonNull LinearLayout llDataStatistics,
      @NonNull LinearLayout llVersion, @NonNull TextView tvName, @NonNull TextView tvTel,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.llAccountInfo = llAccountInfo;
    this.llDataStatistics = llDataStatistics;
    this.llVersion = llVersion;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater, so a true flag with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.mine_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCenterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // ivAvatar is typed as the library's CircleImageView, so the view under iv_avatar must be
      // that class or a subclass; otherwise the typed assignment throws a ClassCastException.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_account_info;
      LinearLayout llAccountInfo = rootView.findViewById(id);
      if (llAccountInfo == null) {
        break missingId;
      }

      id = R.id.ll_data_statistics;
      LinearLayout llDataStatistics = rootView.findViewById(id);
      if (llDataStatistics == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // tv_version is checked last, so it is reported only when all seven earlier ids were found.
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MineCenterActivityBinding((LinearLayout) rootView, btnBack, ivAvatar,
          llAccountInfo, llDataStatistics, llVersion, tvName, tvTel, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example one ending
    // in id/tv_tel when tv_tel is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
