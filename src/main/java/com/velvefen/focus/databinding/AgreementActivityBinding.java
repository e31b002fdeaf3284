/*
 * Gives typed access to the agreement screen's back button, content text and title text: inflate
 * creates the tree from its layout and bind resolves the three children by ID, in the order back
 * button, content, title.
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

public final class AgreementActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton; if the view under this ID is of some other class, the assignment from
   * findViewById in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private AgreementActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agreement_activity, parent, false);
    // The root is added only after inflation has finished, so with the flag set bind runs on a
    // tree already attached; the parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new AgreementActivityBinding((LinearLayout) rootView, btnBack, tvContent, tvTitle);
    }
    // Turns the numeric ID into a readable name of the form package:id/entry, for example
    // com.velvefen.focus:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means every binding bind hands back has all three fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
