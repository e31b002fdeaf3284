/*
 * Gives typed access to the views of the main_activity layout under a LinearLayout root: a
 * TextView, a MaterialButton, two ImageButtons, a ViewPager and a SlidingTabLayout. bind resolves
 * the six ids in a fixed order and throws on the first one missing. Both inflate overloads end in
 * bind, so every public field of a returned instance is set. The pager and tabLayout are only
 * exposed here, and nothing in this class links them.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.velvefen.focus.R;
import com.velvefen.focus.views.FlycoTabLayout.SlidingTabLayout;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCreateOrder;

  @NonNull
  public final ImageButton btnMine;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  private MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCreateOrder, @NonNull ImageButton btnMine,
      @NonNull ImageButton btnSearch, @NonNull ViewPager pager, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateOrder = btnCreateOrder;
    this.btnMine = btnMine;
    this.btnSearch = btnSearch;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params here. With attachToParent true, addView then
    // does the attaching, so parent may not be null in that case.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_create_order;
      MaterialButton btnCreateOrder = rootView.findViewById(id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.btn_mine;
      ImageButton btnMine = rootView.findViewById(id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // R.id.pager is read as a ViewPager. A view with that id of another class causes a
      // ClassCastException at this typed assignment rather than taking the missing-view path.
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MainActivityBinding((LinearLayout) rootView, btnCreateOrder, btnMine, btnSearch,
          pager, tabLayout, tvTitle);
    }
    // Example: in a layout lacking only tab_layout, the first four lookups succeed and id holds
    // R.id.tab_layout, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
