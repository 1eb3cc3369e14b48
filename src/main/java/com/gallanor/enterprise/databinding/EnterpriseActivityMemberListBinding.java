/*
 * Wraps the member-list layout, exposing a LinearLayout root and the RecyclerView rv_member_list.
 * inflate hands the new tree to bind, which builds the holder once the list is found and otherwise
 * throws NullPointerException with the id's resource name.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

public final class EnterpriseActivityMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMemberList;

  private EnterpriseActivityMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMemberList) {
    this.rootView = rootView;
    this.rvMemberList = rvMemberList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityMemberListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityMemberListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's root rather than the parent, and
    // bind casts that root.
    View root = inflater.inflate(R.layout.enterprise_activity_member_list, parent, false);
    // parent must be non-null whenever this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityMemberListBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, leaving the block always means rv_member_list was not found under rootView.
    missingId: {
      id = R.id.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new EnterpriseActivityMemberListBinding((LinearLayout) rootView, rvMemberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
