/*
 * Binds the fragment_team_share layout, rooted at a RelativeLayout, to an object holding the root,
 * the Button btn_team_manage and the RecyclerView shared_team_list. inflate builds the view tree
 * and passes it to bind. bind looks up both children in order and either returns a binding with
 * all three fields non-null or throws, naming the first id it could not find.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class FragmentTeamShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTeamManage;

  @NonNull
  public final RecyclerView sharedTeamList;

  private FragmentTeamShareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTeamManage, @NonNull RecyclerView sharedTeamList) {
    this.rootView = rootView;
    this.btnTeamManage = btnTeamManage;
    this.sharedTeamList = sharedTeamList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than the inflater, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_team_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_team_manage;
      Button btnTeamManage = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamManage == null) {
        break missingId;
      }

      // id is reassigned before each lookup. If btn_team_manage is present but shared_team_list is
      // not, the break leaves id at R.id.shared_team_list, and the message names that view.
      id = R.id.shared_team_list;
      RecyclerView sharedTeamList = ViewBindings.findChildViewById(rootView, id);
      if (sharedTeamList == null) {
        break missingId;
      }

      return new FragmentTeamShareBinding((RelativeLayout) rootView, btnTeamManage, sharedTeamList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
