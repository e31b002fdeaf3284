/*
 * Gives typed access to the mine_info_activity layout under a LinearLayout root: two LinearLayout
 * rows plus an included head bar, exposed as a nested HeadBarLayoutBinding. bind checks the two
 * rows and the root of the include by id, then builds the nested binding from that root. The outer
 * binding therefore holds no raw view for rl_head.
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

public final class MineInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llTeamInfo;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private MineInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangePassword, @NonNull LinearLayout llTeamInfo,
      @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.llChangePassword = llChangePassword;
    this.llTeamInfo = llTeamInfo;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches through addView, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.mine_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_change_password;
      LinearLayout llChangePassword = rootView.findViewById(id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_team_info;
      LinearLayout llTeamInfo = rootView.findViewById(id);
      if (llTeamInfo == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved by HeadBarLayoutBinding.bind.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives a real view. Any exception
      // thrown inside this call comes from HeadBarLayoutBinding, not from the message built below.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new MineInfoActivityBinding((LinearLayout) rootView, llChangePassword, llTeamInfo,
          binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
