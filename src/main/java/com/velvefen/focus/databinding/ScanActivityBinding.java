/*
 * Binds the scan_activity layout, a RelativeLayout that holds a back ImageButton and a ZXingView
 * from the imported QR code library, to typed fields. inflate creates the layout and hands its
 * root to bind. bind looks up both views in order and throws a NullPointerException naming the
 * first missing id.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velvefen.focus.R;

public final class ScanActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as ZXingView, so a view under R.id.z_bar_view of another type makes bind fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ZXingView zBarView;

  private ScanActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ZXingView zBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.zBarView = zBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.z_bar_view;
      ZXingView zBarView = rootView.findViewById(id);
      if (zBarView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout for this cast to
      // pass.
      return new ScanActivityBinding((RelativeLayout) rootView, btnBack, zBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
