/*
 * Binds the team_info_activity layout. Both inflate overloads inflate it detached, attach it to
 * parent on request, and pass the root to bind, which finds rl_head, builds a HeadBarLayoutBinding
 * for that nested head bar, and returns it together with the root LinearLayout.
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

/**
 * Binding for team_info_activity. Only the head bar is exposed.
 */
public final class TeamInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private TeamInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself; with true the call would return parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.team_info_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamInfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the return to the throw below; id is set just before each lookup,
    // so the exception names the missing id.
    missingId: {
      id = R.id.rl_head;
      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      // rootView must be the layout's root LinearLayout, or this cast throws ClassCastException.
      return new TeamInfoActivityBinding((LinearLayout) rootView, binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
