/*
 * Binds R.layout.keep_alive_setting_activity: four LinearLayout rows and an included head bar.
 * bind checks the four rows, then finds rl_head as a plain View and hands it to
 * HeadBarLayoutBinding.bind. That nested call checks the head bar's own required views inside that
 * subtree. The result nests one binding in the other, reached through rlHead.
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

public final class KeepAliveSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHuawei;

  @NonNull
  public final LinearLayout llOppo;

  @NonNull
  public final LinearLayout llVivo;

  @NonNull
  public final LinearLayout llXiaomi;

  /**
   * A nested binding rather than a view. Its root is the rl_head view, and its fields reach
   * btn_back and tv_title inside it.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private KeepAliveSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHuawei, @NonNull LinearLayout llOppo, @NonNull LinearLayout llVivo,
      @NonNull LinearLayout llXiaomi, @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.llHuawei = llHuawei;
    this.llOppo = llOppo;
    this.llVivo = llVivo;
    this.llXiaomi = llXiaomi;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeepAliveSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeepAliveSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keep_alive_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeepAliveSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_huawei;
      LinearLayout llHuawei = rootView.findViewById(id);
      if (llHuawei == null) {
        break missingId;
      }

      id = R.id.ll_oppo;
      LinearLayout llOppo = rootView.findViewById(id);
      if (llOppo == null) {
        break missingId;
      }

      id = R.id.ll_vivo;
      LinearLayout llVivo = rootView.findViewById(id);
      if (llVivo == null) {
        break missingId;
      }

      id = R.id.ll_xiaomi;
      LinearLayout llXiaomi = rootView.findViewById(id);
      if (llXiaomi == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Fetched as a plain View because its type is only checked when HeadBarLayoutBinding.bind
      // casts it to RelativeLayout.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Any failure here comes from the nested bind. A missing btn_back or tv_title throws a
      // NullPointerException naming that inner ID, not rl_head, because the nested call searches
      // only within rlHead.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new KeepAliveSettingActivityBinding((LinearLayout) rootView, llHuawei, llOppo, llVivo,
          llXiaomi, binding_rlHead);
    }
    // Reached only through a break in this method. A failure in the nested bind throws directly
    // and skips this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
