/*
 * Wraps the account info screen's view tree in typed fields: inflate builds the tree and passes
 * its root to bind, which finds each required child by ID and returns a binding or throws a
 * NullPointerException naming the first child it could not find. The header child is handed to
 * HeadBarLayoutBinding.bind, so rlHead is a nested binding, not a plain view.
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

public final class AccountInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPersonalAccount;

  @NonNull
  public final LinearLayout llTeamAccount;

  @NonNull
  public final HeadBarLayoutBinding rlHead;

  private AccountInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPersonalAccount, @NonNull LinearLayout llTeamAccount,
      @NonNull HeadBarLayoutBinding rlHead) {
    this.rootView = rootView;
    this.llPersonalAccount = llPersonalAccount;
    this.llTeamAccount = llTeamAccount;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so the root gets layout params
    // suited to that parent, while adding it stays under attachToParent; passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.account_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it at the missing view's ID; with
    // ll_personal_account found and ll_team_account absent, the error names ll_team_account and
    // rl_head is never looked up.
    missingId: {
      id = R.id.ll_personal_account;
      LinearLayout llPersonalAccount = rootView.findViewById(R.id.ll_personal_account);
      if (llPersonalAccount == null) {
        break missingId;
      }

      id = R.id.ll_team_account;
      LinearLayout llTeamAccount = rootView.findViewById(R.id.ll_team_account);
      if (llTeamAccount == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }
      HeadBarLayoutBinding binding_rlHead = HeadBarLayoutBinding.bind(rlHead);

      return new AccountInfoActivityBinding((LinearLayout) rootView, llPersonalAccount,
          llTeamAccount, binding_rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
