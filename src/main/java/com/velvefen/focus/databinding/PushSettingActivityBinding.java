/*
 * Gives typed access to the push_setting_activity layout: three MaterialButtons, a
 * connection-state TextView, and the included header, whose views sit behind a nested
 * HeadBarLayoutBinding. Either inflate overload builds the layout and passes its root to bind.
 * bind finds each view by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;

public final class PushSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnIntoSetting;

  @NonNull
  public final MaterialButton btnReconnect;

  @NonNull
  public final MaterialButton btnUploadLogs;

  /**
   * A binding rather than a view: it wraps the view found under R.id.rl_head, so the header's own
   * views are read through this object.
   */
  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final TextView tvConnectionState;

  private PushSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnIntoSetting, @NonNull MaterialButton btnReconnect,
      @NonNull MaterialButton btnUploadLogs, @NonNull HeadBarLayoutBinding rlHead,
      @NonNull TextView tvConnectionState) {
    this.rootView = rootView;
    this.btnIntoSetting = btnIntoSetting;
    this.btnReconnect = btnReconnect;
    this.btnUploadLogs = btnUploadLogs;
    this.rlHead = rlHead;
    this.tvConnectionState = tvConnectionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root, which is cast when the binding is built; after a failed lookup,
   * id still holds that lookup's id for the message below.
   */
  @NonNull
  public static PushSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_into_setting;
      MaterialButton btnIntoSetting = rootView.findViewById(id);
      if (btnIntoSetting == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      MaterialButton btnReconnect = rootView.findViewById(id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.btn_upload_logs;
      MaterialButton btnUploadLogs = rootView.findViewById(id);
      if (btnUploadLogs == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // Looked up as a plain View because only the nested binding uses it; the null check runs
      // before HeadBarLayoutBinding.bind, so a missing header is reported under its rl_head id.
      View rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }
      // Runs before tv_connection_state is looked up, so anything this call throws surfaces first.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.tv_connection_state;
      TextView tvConnectionState = rootView.findViewById(id);
      if (tvConnectionState == null) {
        break missingId;
      }

      return new PushSettingActivityBinding((LinearLayout) rootView, btnIntoSetting, btnReconnect,
          btnUploadLogs, binding_rlHead, tvConnectionState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
