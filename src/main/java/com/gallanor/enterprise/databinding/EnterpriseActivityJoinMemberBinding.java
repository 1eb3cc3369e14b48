/*
 * Wraps the join-member layout, holding its LinearLayout root and the ImageView iv_member_avatar.
 * inflate produces the view tree and bind resolves the avatar. bind returns the holder only when
 * the avatar is found, and otherwise throws NullPointerException carrying the id's resource name.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

public final class EnterpriseActivityJoinMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberAvatar;

  private EnterpriseActivityJoinMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMemberAvatar) {
    this.rootView = rootView;
    this.ivMemberAvatar = ivMemberAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityJoinMemberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityJoinMemberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so root is the layout's root, and attaching
    // happens separately just below.
    View root = inflater.inflate(R.layout.enterprise_activity_join_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityJoinMemberBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception after the block names iv_member_avatar when it
    // is absent.
    missingId: {
      id = R.id.iv_member_avatar;
      // Assignment casts the found view to ImageView, so another view type under this id throws
      // ClassCastException.
      ImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      return new EnterpriseActivityJoinMemberBinding((LinearLayout) rootView, ivMemberAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
