/*
 * Binds the web_page_activity layout to typed fields. inflate creates the view tree detached, adds
 * it to parent when asked, and hands the root to bind. bind looks up the head bar and the web view
 * in turn, wrapping the head bar in a HeadBarLayoutBinding, and builds the binding only once both
 * are found.
 */
package com.velvefen.focus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvefen.focus.R;

/**
 * Binding for web_page_activity, with the shared head bar and a web view.
 */
public final class WebPageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  @NonNull
  public final WebView webView;

  private WebPageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBarLayoutBinding rlHead, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rlHead = rlHead;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root; attaching, if requested, follows
    // with addView.
    View root = inflater.inflate(R.layout.web_page_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break reports the view that was missing; for example,
    // if rl_head is found but web_view is not, id is R.id.web_view when the block is left and the
    // message names web_view.
    missingId: {
      id = R.id.rl_head;
      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }
      // The head bar is bound before the web view is looked up, so a missing web view is reported
      // only after the head bar was found.
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      id = R.id.web_view;
      WebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WebPageActivityBinding((LinearLayout) rootView, binding_rlHead, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
